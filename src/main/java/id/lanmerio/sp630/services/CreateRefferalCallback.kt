/*
 * Takes a Retrofit reply as a generic JsonObject and, on 2xx, turns it into ResponseCreateDownline
 * by serializing it to text and parsing that with Gson; failures reach onFailed through
 * RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateRefferalCallback(
    private val onFailed : (message: String) -> Unit,
    private val onSuccess: (data : ResponseCreateDownline) -> Unit
) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            onSuccess.invoke(
                Gson().fromJson(
                    response.body()!!.toString(),
                    ResponseCreateDownline::class.java
                )
            )
        } else {
            // The raw error body text is passed on whole, without going through
            // RequestApi.errorMessage as most sibling callbacks do.
            onFailed.invoke(RequestApi.returnFailed(response.errorBody()!!.string()))
        }
    }
}
