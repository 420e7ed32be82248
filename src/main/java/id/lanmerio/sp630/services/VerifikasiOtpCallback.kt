/*
 * Turns a Retrofit ResponseJsonVerifyOTP result into a call to one of two lambdas. Success needs
 * both an HTTP 2xx response and a body status of true. Every other outcome hands onFailed a text
 * built by RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifikasiOtpCallback(
    private val onFailed: (String) -> Unit,
    private val onSuccess: (ResponseJsonVerifyOTP) -> Unit,
) : Callback<ResponseJsonVerifyOTP> {

    override fun onFailure(call: Call<ResponseJsonVerifyOTP>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseJsonVerifyOTP>,
        response: Response<ResponseJsonVerifyOTP>
    ) {
        if (response.isSuccessful) {
            // An HTTP 2xx whose body status is false still goes to onFailed, carrying the body's
            // own message.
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
