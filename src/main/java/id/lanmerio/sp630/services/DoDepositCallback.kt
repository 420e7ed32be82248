/*
 * Reads a generic JsonObject reply: on 2xx with status true, Gson maps it to ResponseDeposit and
 * only its data goes to onSuccess, while a false status sends the body's message, and transport or
 * HTTP errors their derived text, to onFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoDepositCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (deposit: DataDeposit) -> Unit
) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // The status is read straight from the JsonObject before any Gson mapping, so a false
            // flag never reaches fromJson; a missing status key makes get return null and the call
            // throws.
            if ((response.body()!!.get("status").asBoolean)) {
                onSuccess.invoke(
                    Gson().fromJson(
                        response.body()!!.toString(),
                        ResponseDeposit::class.java
                    ).data
                )
            } else {
                onFailed.invoke(RequestApi.returnFailed((response.body()!!.get("message").asString)))
            }
        } else {
            onFailed.invoke(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
