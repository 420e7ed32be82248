/*
 * Routes a Retrofit ResponseJsonVerf call to two lambdas: onSuccess receives the whole body when
 * the reply is 2xx and its status is true, and every other outcome reaches onFailed as text from
 * RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckAkunCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: ResponseJsonVerf) -> Unit
) : Callback<ResponseJsonVerf> {
    override fun onFailure(call: Call<ResponseJsonVerf>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseJsonVerf>,
        response: Response<ResponseJsonVerf>
    ) {
        if (response.isSuccessful) {
            // On a 2xx reply with a null body or a null status, the !! throws instead of reaching
            // either lambda.
            if (response.body()?.status!!) {
                onSuccess.invoke(
                    response.body()!!
                )
            } else {
                onFailed.invoke(RequestApi.returnFailed((response.body()?.message!!)))
            }
        } else {
            onFailed.invoke(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
