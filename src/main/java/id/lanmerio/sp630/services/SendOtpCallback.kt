/*
 * Retrofit callback that hands a typed ResponseJsonVerf body to onSuccess only for a 2xx reply
 * whose status is true. A false status reports the body's message to onFailed. A non-2xx reply
 * reports the error body text from RequestApi.errorMessage.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendOtpCallback(private val onFailed:(String)->Unit,private val onSuccess:(ResponseJsonVerf) -> Unit):Callback<ResponseJsonVerf> {
    override fun onFailure(call: Call<ResponseJsonVerf>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(call: Call<ResponseJsonVerf>, response: Response<ResponseJsonVerf>) {
        if(response.isSuccessful){

            // A missing body or a null status throws a NullPointerException here.
            if(response.body()?.status!!){

                onSuccess.invoke(response.body()!!)

            }else{

                onFailed.invoke(RequestApi.returnFailed(message = response.body()?.message!!))
            }
        }else{
            onFailed.invoke(RequestApi.returnFailed(message = RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
