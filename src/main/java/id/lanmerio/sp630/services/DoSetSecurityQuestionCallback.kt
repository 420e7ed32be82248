/*
 * Maps the JsonObject of a 2xx reply onto Question with Gson, with no status check, for onSuccess;
 * transport errors reach onFailed as their message, and non-2xx replies as raw error body text.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoSetSecurityQuestionCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (data: Question) -> Unit
) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            onSuccess.invoke(
                Gson().fromJson(
                    response.body()!!.toString(),
                    Question::class.java
                )
            )
        } else {
            // string() reads and closes the error body, so the body can be consumed only once.
            onFailed.invoke(RequestApi.returnFailed(response.errorBody()!!.string()))
        }
    }
}
