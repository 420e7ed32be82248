/*
 * Hands onSuccess the body of a 2xx reply re-serialized by Gson into a JSON string, leaving any
 * parsing to the caller; network and HTTP errors reach onFailed as text from
 * RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailTransactionCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (data: String) -> Unit
) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<JsonObject>,
        response: Response<JsonObject>
    ) {
        if (response.isSuccessful) {
            onSuccess.invoke(
                Gson().toJson(response.body()!!)
            )
        } else {
            onFailed.invoke(
                RequestApi.returnFailed(
                    RequestApi.errorMessage(response.errorBody()!!)
                )
            )
        }
    }
}
