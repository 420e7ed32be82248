/*
 * Parses a raw JsonObject response into FAQ entries. On a successful HTTP status the body is
 * parsed by Gson as ResponseFaq and only its data list reaches onSuccess. A transport error or a
 * non-2xx status instead reaches onFailed, after its text passes through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetListFaqCallback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (List<DataFaq>) -> Unit
): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // When the throwable has no message, toString() on the null gives the text "null".
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful) {
            val gson = Gson()
            // The JsonObject is turned back into text so that Gson can bind it to ResponseFaq. A
            // successful response must carry a body.
            val result = gson.fromJson(response.body()!!.toString(), ResponseFaq::class.java)
            onSuccess(result.data)
        }
        else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
