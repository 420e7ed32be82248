/*
 * Delivers the postpaid category entries from a typed ResponseMenuHomeFocus. A 2xx response with a
 * true status flag passes its data list of DataMenuHomeFocus to onSuccess. A false flag sends the
 * body message to onFailed instead, and so do non-2xx statuses and transport errors, each through
 * RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListCategoryPascabayarCallback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (List<DataMenuHomeFocus>) -> Unit
): Callback<ResponseMenuHomeFocus> {

    override fun onFailure(call: Call<ResponseMenuHomeFocus>, t: Throwable) {
        // A throwable without a message yields the text "null".
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseMenuHomeFocus>, response: Response<ResponseMenuHomeFocus>) {
        if(response.isSuccessful) {
            // Both the body and its status field must be present.
            if(response.body()?.status!!) {
                onSuccess(response.body()!!.data)
            }
            else {
                // With status false, the server's message must be non-null; it becomes the failure
                // text.
                onFailed(RequestApi.returnFailed(response.body()?.message!!))
            }
        }
        else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
