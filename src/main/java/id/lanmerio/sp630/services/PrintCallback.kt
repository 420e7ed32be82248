/*
 * Retrofit callback for a typed ResponseJson reply with three outcomes. A 2xx reply with status
 * true goes to onSuccess as the full body. A 2xx reply with status false reports the body's
 * message. A non-2xx reply or a transport failure reports its error text to onFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrintCallback(private val onFailed:(String)->Unit,private val onSuccess:(ResponseJson)->Unit):Callback<ResponseJson> {
    override fun onFailure(call: Call<ResponseJson>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(call: Call<ResponseJson>, response: Response<ResponseJson>) {
        if(response.isSuccessful){

            if(response.body()?.status!!){

                onSuccess.invoke(response.body()!!)

            }else{

                // A null message in a false-status body throws here rather than reaching onFailed.
                onFailed.invoke(RequestApi.returnFailed(message = response.body()?.message!!))
            }
        }else{
            onFailed.invoke(RequestApi.returnFailed(message = RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
