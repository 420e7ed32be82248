/*
 * Parses a raw JsonObject response into an AppInfo. Unlike the list callbacks, the whole body is
 * bound to AppInfo, with no data wrapper to unwrap. Transport errors and non-2xx statuses go to
 * onFailed, after passing through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetListInfoCallback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (AppInfo) -> Unit
): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // A throwable without a message yields the text "null" here.
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful) {
            val gson = Gson()
            // The body is re-serialized to text so that Gson can bind it. A successful response
            // must carry a body.
            val result = gson.fromJson(response.body()!!.toString(), AppInfo::class.java)
            onSuccess(result)
        }
        else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
