/*
 * Turns the outcome of a Retrofit call returning ResponseMenuHomeFocus into one of two lambdas:
 * onSuccess receives the whole body, and onFailed receives a message wrapped by
 * RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryPascabayarV2Callback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: ResponseMenuHomeFocus) -> Unit,
): Callback<ResponseMenuHomeFocus> {
    override fun onFailure(call: Call<ResponseMenuHomeFocus>, t: Throwable) {
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseMenuHomeFocus>,
        response: Response<ResponseMenuHomeFocus>
    ) {
        if (response.isSuccessful) {
            // A 2xx code is not enough on its own: the body's status flag decides between
            // onSuccess and onFailed, which gets the body's own message.
            if (response.body()?.status!!) {
                this.onSuccess(response.body()!!)
            } else {
                val message = response.body()?.message!!
                this.onFailed(RequestApi.returnFailed(message))
            }
        } else {
            this.onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
