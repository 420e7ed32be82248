/*
 * Binds a successful JSON reply in full to a Question for onSuccess, and sends transport failures
 * and HTTP error codes to onFailed as a string.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatePinCallback (private val onFailed: (String) -> Unit, private val onSuccess: (Question) ->Unit) :
        Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // The body is serialized and reparsed so that Gson can map it onto Question; any 2xx
            // reply is accepted without a status check.
            val jsonResponse = Gson().fromJson(response.body()!!.toString(),
                    Question::class.java)
            onSuccess(jsonResponse)
        } else {
            // The raw error body text is handed to returnFailed as it is, so any JSON in it
            // reaches onFailed unparsed.
            onFailed(RequestApi.returnFailed(response.errorBody()!!.string()))
        }
    }
}
