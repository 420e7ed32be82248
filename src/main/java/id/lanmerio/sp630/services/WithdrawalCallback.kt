/*
 * Converts a successful JSON reply into a ResponseObjListDownline for onSuccess; transport
 * failures and HTTP error codes reach onFailed as text from RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WithdrawalCallback (private val onFailed: (String) -> Unit, private val onSuccess: (ResponseObjListDownline) ->Unit) :
        Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // The JsonObject is turned back into a string and reparsed by Gson to bind the typed
            // class; every 2xx body takes this path, since no status flag is checked.
            val jsonResponse = Gson().fromJson(response.body()!!.toString(),
                ResponseObjListDownline::class.java)
            onSuccess(jsonResponse)
        } else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
