/*
 * Converts a Retrofit JsonObject result into a typed Question for onSuccess. Non-2xx responses and
 * transport failures go to onFailed, each text passed through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WaSenderCallback(
    private val onFailed: (String) -> Unit,
    private val onSuccess: (Question) -> Unit,
) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val gson = Gson()
            // No status field is checked here, unlike the other callbacks, so any 2xx body is
            // parsed straight into a Question.
            onSuccess.invoke(gson.fromJson(response.body()!!.toString(), Question::class.java))
        } else {
            // The failure text is the "message" of the JSON error body.
            onFailed.invoke(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }

    }

}
