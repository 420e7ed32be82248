/*
 * Routes a ResponseMenuHomeFocus call result to two lambdas, giving onSuccess the whole body with
 * its status, message and data.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryPrabayarV2Callback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: ResponseMenuHomeFocus) -> Unit,
): Callback<ResponseMenuHomeFocus> {
    override fun onFailure(call: Call<ResponseMenuHomeFocus>, t: Throwable) {
        // Retrofit calls this when no response arrived, such as on a network failure; error status
        // codes go to onResponse instead.
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseMenuHomeFocus>,
        response: Response<ResponseMenuHomeFocus>
    ) {
        if (response.isSuccessful) {
            // A 2xx reply with status false still ends in onFailed, with the body's message.
            if (response.body()?.status!!) {
                this.onSuccess(response.body()!!)
            } else {
                val message = response.body()?.message!!
                this.onFailed(RequestApi.returnFailed(message))
            }
        } else {
            // The failure text is the "message" of the JSON error body.
            this.onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
