/*
 * Retrofit callback that parses a raw JSON reply into ResponseJsonVerf with Gson. It passes the
 * result to onSuccess whenever the HTTP code is 2xx, without checking any status field in the
 * body.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestVerificationCallback(private val onFailed:(String)->Unit,private val onSuccess:(ResponseJsonVerf) -> Unit):Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(message = "${t.message}"))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful){

            val gson:Gson = Gson()

            val obj:ResponseJsonVerf = gson.fromJson(response.body()!!.toString(),ResponseJsonVerf::class.java)

            onSuccess.invoke(obj)

        }else{
            // The error body is read as a raw string with string() and is not passed through
            // RequestApi.errorMessage.
            onFailed.invoke(RequestApi.returnFailed(message = response.errorBody()!!.string()))
        }
    }
}
