/*
 * Reduces a JSON reply to one message string: the body's "message" goes to onSuccess when "status"
 * is true, and through RequestApi.returnFailed to onFailed when it is false. HTTP errors and
 * transport failures also end in onFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransferCallback (private val onFailed: (String) -> Unit, private val onSuccess: (String) ->Unit,) :
        Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            if (response.body()!!["status"].asBoolean) {
                // onSuccess gets the raw message text, unlike the failure path, which passes it
                // through returnFailed.
                onSuccess(response.body()!!["message"].asString)
            } else{
                onFailed(RequestApi.returnFailed(response.body()!!["message"].asString))
            }
        } else {
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
