/*
 * Routes a ResponseOperator call result to two lambdas: the body's list of DataOperator on any 2xx
 * reply, and otherwise a message for onFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OperatorCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: List<DataOperator>) -> Unit,
): Callback<ResponseOperator> {
    override fun onFailure(call: Call<ResponseOperator>, t: Throwable) {
        // On transport errors, a throwable without a message yields the text "null".
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseOperator>, response: Response<ResponseOperator>) {
        if (response.isSuccessful) {
            this.onSuccess(response.body()!!.data)
        } else {
            // The failure text is the "message" of the JSON error body.
            this.onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
