/*
 * Parses a successful JSON reply in full into a Question for onSuccess; transport failures and
 * HTTP error codes become a string for onFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdatePasswordCallback (private val onFailed: (String) -> Unit, private val onSuccess: (Question) ->Unit) :
    Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val jsonResponse = Gson().fromJson(response.body()!!.toString(),
                Question::class.java)
            onSuccess(jsonResponse)
        } else {
            // The whole error body text is passed on without RequestApi.errorMessage, so onFailed
            // may receive raw JSON rather than a single message; string() consumes the body, so it
            // can be read only once.
            onFailed(RequestApi.returnFailed(response.errorBody()!!.string()))
        }
    }
}
