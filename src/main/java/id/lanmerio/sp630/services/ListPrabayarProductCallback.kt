/*
 * Retrofit callback for a typed ResponseProduk reply. Any 2xx reply hands its data list straight
 * to onSuccess without checking a status flag. Transport failures and non-2xx replies go to
 * onFailed as text shaped by RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListPrabayarProductCallback(private val onFailed:(String)->Unit,private val onSuccess:(List<DataProduk>)->Unit):Callback<ResponseProduk> {
    override fun onFailure(call: Call<ResponseProduk>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(call: Call<ResponseProduk>, response: Response<ResponseProduk>) {
        if(response.isSuccessful){
            // A 2xx reply with an empty body throws a NullPointerException here.
            onSuccess.invoke(response.body()!!.data)

        }else{
            onFailed.invoke(RequestApi.returnFailed(message = RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
