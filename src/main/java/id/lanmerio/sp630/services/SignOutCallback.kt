/*
 * Retrofit callback for a ResponseJsonVerifyOTP reply. It forwards the body to onSuccess when the
 * reply is 2xx and status is true. Otherwise it sends onFailed either the body's message or, for
 * non-2xx codes, the error body text read by RequestApi.errorMessage.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignOutCallback(private val onFailed:(String)->Unit,private val onSuccess:(ResponseJsonVerifyOTP) -> Unit):
    Callback<ResponseJsonVerifyOTP> {
    override fun onFailure(call: Call<ResponseJsonVerifyOTP>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(
        call: Call<ResponseJsonVerifyOTP>,
        response: Response<ResponseJsonVerifyOTP>
    ) {
        if(response.isSuccessful){

            // A null body or a null status throws a NullPointerException here instead of calling
            // either lambda.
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
