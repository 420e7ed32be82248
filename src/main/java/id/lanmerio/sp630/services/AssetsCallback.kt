/*
 * Adapts a Retrofit JSON callback into two lambdas: a body whose "status" is true reaches
 * onSuccess whole, while a false status, an HTTP error or a transport failure each reach onFailed
 * as text passed through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssetsCallback (private val onFailed: (String) -> Unit, private val onSuccess: (JsonObject) ->Unit) :
        Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // A 2xx code alone is not enough here; the boolean "status" in the body decides, so a
            // 200 reply with status false still ends in onFailed.
            if (response.body()!!["status"].asBoolean) {
                onSuccess(response.body()!!)
            } else{
                onFailed(RequestApi.returnFailed(response.body()!!["message"].asString))
            }
        } else {
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
