/*
 * Parses a raw JsonObject response into terms-of-service entries. On a successful status the body
 * is bound by Gson to ResponseTos, and its data list goes to onSuccess. Transport errors and
 * non-2xx statuses go to onFailed after passing through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetListTosCallback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (List<DataTos>) -> Unit
): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // When the throwable has no message, the text passed on is "null".
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful) {
            val gson = Gson()
            // The body is re-serialized to text so Gson can bind it. A successful response must
            // carry a body.
            val result = gson.fromJson(response.body()!!.toString(), ResponseTos::class.java)
            onSuccess(result.data)
        }
        else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
