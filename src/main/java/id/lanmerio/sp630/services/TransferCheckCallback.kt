/*
 * Adapts a Retrofit callback on a raw JsonObject into two lambdas. The body's "status" field is
 * read first. Only when it is true is the body turned into a typed ResponseTrasferCheck, whose
 * data goes to onSuccess. A false status sends the body's "message" to onFailed. Transport
 * failures and non-2xx responses also reach onFailed, each text passed through
 * RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransferCheckCallback(
    private val onFailed: (String) -> Unit,
    private val onSuccess: (DataTrasferCheck) -> Unit,
) : Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val gson = Gson()
            if (response.body()!!.get("status").asBoolean) {
                // The JsonObject is serialised back to a string and reparsed, because Gson builds
                // the typed model from that text.
                val bodyMdl = gson.fromJson(response.body()!!.toString(), ResponseTrasferCheck::class.java)
                onSuccess.invoke(bodyMdl.data)
            } else {
                val message = response.body()!!.get("message").asString;
                onFailed.invoke(RequestApi.returnFailed(message))
            }
        } else {
            onFailed.invoke(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }

    }

}
