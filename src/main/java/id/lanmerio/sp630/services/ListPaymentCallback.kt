/*
 * Retrofit callback that turns a raw JSON reply into a list of ResponsePayment for onSuccess, or
 * into a message passed through RequestApi.returnFailed for onFailed. A 2xx reply is checked by
 * its "status" field first, and only then is the whole body parsed again with Gson as
 * ResponseObjListPayment.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListPaymentCallback(private val onFailed:(String)->Unit,private val onSuccess:(List<ResponsePayment>) -> Unit):
    Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful){

            val gson: Gson  = Gson()

            // A null body, or a body without a "status" field, throws a NullPointerException here
            // instead of reaching onFailed.
            if(response.body()!!.get("status").asBoolean){

                val obj : ResponseObjListPayment = gson.fromJson(
                    response.body()!!.toString(),
                    ResponseObjListPayment::class.java)

                onSuccess.invoke(obj.data)

            }else{
                onFailed.invoke(RequestApi.returnFailed(message = response.body()!!["message"].asString))
            }
        }else{

            // For non-2xx replies, the message comes from RequestApi.errorMessage reading the
            // error body.
            onFailed.invoke(RequestApi.returnFailed(message = RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
