/*
 * Follows the same flow as ListBannerCallback, but hands onSuccess the whole ResponseBanner rather
 * than only its data list. This lets the caller read the other fields of the response too. A false
 * status flag or a non-2xx status reaches onFailed instead.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListBannerV2Callback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (ResponseBanner) -> Unit
): Callback<ResponseBanner> {

    override fun onFailure(call: Call<ResponseBanner>, t: Throwable) {
        // A throwable without a message yields the text "null".
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseBanner>, response: Response<ResponseBanner>) {
        if(response.isSuccessful) {
            if(response.body()?.status!!) {
                // The full response is passed on, not just its data.
                onSuccess(response.body()!!)
            }
            else {
                onFailed(RequestApi.returnFailed(response.body()?.message!!))
            }
        }
        else {
            // An unsuccessful response must carry an error body for this text to be built.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
