/*
 * Retrofit callback that passes the whole ResponseWASender body to onSuccess only when the reply
 * is 2xx and its status field is true. A false status sends the body's own message to onFailed. A
 * non-2xx reply sends the error body text from RequestApi.errorMessage instead.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListWeSenderCallback(private val onFailed:(String)->Unit,private val onSuccess:(ResponseWASender) -> Unit):
    Callback<ResponseWASender> {
    override fun onFailure(call: Call<ResponseWASender>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(
        call: Call<ResponseWASender>,
        response: Response<ResponseWASender>
    ) {
        if(response.isSuccessful){

            // A null body or a null status throws a NullPointerException here.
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
