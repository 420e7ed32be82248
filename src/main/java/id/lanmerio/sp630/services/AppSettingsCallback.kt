/*
 * Turns a Retrofit settings call into two lambdas: onSuccess gets only the data of a 2xx reply
 * whose status flag is true, while transport errors, non-2xx codes and a false flag all reach
 * onFailed as text passed through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppSettingsCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (settings: DataSettings) -> Unit
) : Callback<ResponseSettings> {
    override fun onFailure(call: Call<ResponseSettings>, t: Throwable) {
        // A throwable with no message yields the text "null" here.
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseSettings>,
        response: Response<ResponseSettings>
    ) {
        if (response.isSuccessful) {
            if (response.body()?.status!!) {
                onSuccess.invoke(
                    response.body()!!.data
                )
            } else {
                onFailed.invoke(RequestApi.returnFailed((response.body()?.message!!)))
            }
        } else {
            onFailed.invoke(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
