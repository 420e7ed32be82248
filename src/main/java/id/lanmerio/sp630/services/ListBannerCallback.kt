/*
 * Delivers the banner list from a typed ResponseBanner. A 2xx response whose status flag is true
 * passes only its data list to onSuccess. Otherwise the failure text comes from the body message,
 * the error body or the throwable, and goes to onFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListBannerCallback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (List<DataBanner>) -> Unit
): Callback<ResponseBanner> {

    override fun onFailure(call: Call<ResponseBanner>, t: Throwable) {
        // A throwable without a message yields the text "null".
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseBanner>, response: Response<ResponseBanner>) {
        if(response.isSuccessful) {
            // Both the body and its status field must be present.
            if(response.body()?.status!!) {
                onSuccess(response.body()!!.data)
            }
            else {
                // With status false the server's message, which must be non-null, becomes the
                // failure text.
                onFailed(RequestApi.returnFailed(response.body()?.message!!))
            }
        }
        else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
