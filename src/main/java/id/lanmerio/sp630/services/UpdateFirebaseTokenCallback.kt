/*
 * Routes a Retrofit ResponseJson result to one of two lambdas. A 2xx response whose body has
 * status true hands the whole body to onSuccess. A false status, a non-2xx response or a transport
 * failure each pass a text through RequestApi.returnFailed to onFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateFirebaseTokenCallback(
    private val onFailed: (String) -> Unit,
    private val onSuccess: (ResponseJson) -> Unit,
) : Callback<ResponseJson> {
    override fun onFailure(call: Call<ResponseJson>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseJson>, response: Response<ResponseJson>) {
        if (response.isSuccessful) {
            if (response.body()?.status!!) {
                onSuccess.invoke(response.body()!!)
            } else {
                onFailed.invoke(RequestApi.returnFailed(response.body()?.message!!))
            }
        } else {
            onFailed.invoke(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
