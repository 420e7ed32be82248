/*
 * Parses the whole of a successful JSON reply into a Question for onSuccess, and turns HTTP errors
 * or transport failures into a string for onFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateOutletNameCallback (private val onFailed: (String) -> Unit, private val onSuccess: (Question) ->Unit) :
        Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // The JsonObject is turned back into text so Gson can bind it to Question; there is no
            // status check, so every 2xx body takes this path.
            val jsonResponse = Gson().fromJson(response.body()!!.toString(),
                Question::class.java)
            onSuccess(jsonResponse)
        } else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
