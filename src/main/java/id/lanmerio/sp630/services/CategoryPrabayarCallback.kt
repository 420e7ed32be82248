/*
 * Routes a ResponseMenuHomeFocus call result to two lambdas; unlike the V2 variant, onSuccess gets
 * only the body's data list, without status or message.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryPrabayarCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: List<DataMenuHomeFocus>) -> Unit,
): Callback<ResponseMenuHomeFocus>  {
    /**
     * Network and conversion errors arrive here; t.message.toString() yields the text "null" when
     * the throwable has no message.
     */
    override fun onFailure(call: Call<ResponseMenuHomeFocus>, t: Throwable) {
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseMenuHomeFocus>,
        response: Response<ResponseMenuHomeFocus>
    ) {
        if (response.isSuccessful) {
            // A false status sends the body's message to onFailed instead.
            if (response.body()?.status!!) {
                this.onSuccess(response.body()!!.data)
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
