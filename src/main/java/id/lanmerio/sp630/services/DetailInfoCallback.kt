/*
 * Turns a JSON reply into a DataInfo for onSuccess, or into an error string for onFailed when the
 * HTTP call fails or returns an error code.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailInfoCallback (private val onFailed: (String) -> Unit, private val onSuccess: (DataInfo) ->Unit) :
        Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // The throwable's message becomes the failure text, or the word "null" when it has none,
        // since toString is called on a nullable value.
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
           // Only the nested "info" object is read; it is written back to JSON text and reparsed
           // by Gson into DataInfo, with no "status" check, so any 2xx reply counts as success.
           val dataInfo = Gson().fromJson(response.body()!!["info"].toString(),
                DataInfo::class.java)

            onSuccess(dataInfo)
        } else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
