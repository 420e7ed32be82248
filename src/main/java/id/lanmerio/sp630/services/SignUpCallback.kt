/*
 * Retrofit callback that reads a raw JSON reply and checks its "status" field before parsing the
 * whole body again with Gson as ResponseJsonVerifyOTP for onSuccess. A false status reports the
 * "message" field to onFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignUpCallback(private val onFailed:(String)->Unit,private val onSuccess:(ResponseJsonVerifyOTP) -> Unit):
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful){
            // A missing body or a missing "status" field throws a NullPointerException here.
            if(response.body()!!.get("status").asBoolean){

                val gson:Gson = Gson()

                val obj: ResponseJsonVerifyOTP = gson.fromJson(response.body()!!.toString(),ResponseJsonVerifyOTP::class.java)

                onSuccess.invoke(obj)

            }else{
                onFailed.invoke(RequestApi.returnFailed(message = response.body()!!["message"].asString))
            }
        }else{
            // Non-2xx replies pass the raw error body string straight to returnFailed, without
            // RequestApi.errorMessage.
            onFailed.invoke(RequestApi.returnFailed(message = response.errorBody()!!.string()))
        }
    }
}
