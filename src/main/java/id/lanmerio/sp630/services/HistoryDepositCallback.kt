/*
 * Routes a ResponseHistoryDeposit call result to two lambdas, giving onSuccess the body's data of
 * type ListDataHistoryDeposit.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryDepositCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: ListDataHistoryDeposit) -> Unit,
): Callback<ResponseHistoryDeposit> {
    override fun onFailure(call: Call<ResponseHistoryDeposit>, t: Throwable) {
        // Reached on transport errors, not on error status codes.
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseHistoryDeposit>,
        response: Response<ResponseHistoryDeposit>
    ) {
        // No status flag is checked here: any 2xx reply counts as success, and its data is passed
        // on.
        if (response.isSuccessful) {
            this.onSuccess(response.body()!!.data)
        } else {
            // The failure text is the "message" of the JSON error body.
            this.onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
