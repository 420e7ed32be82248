/*
 * Delivers the DataHistoryDeposit held in a successful ResponseDetailDeposit reply to onSuccess;
 * network exceptions and non-2xx replies reach onFailed as text from RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailDepositCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (deposit: DataHistoryDeposit) -> Unit
) : Callback<ResponseDetailDeposit> {
    override fun onFailure(call: Call<ResponseDetailDeposit>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseDetailDeposit>,
        response: Response<ResponseDetailDeposit>
    ) {
        // Only the HTTP code decides the branch, and the body is not checked for a status field.
        if (response.isSuccessful) {
            onSuccess.invoke(
                response.body()!!.data
            )
        } else {
            // The failure text is the "message" of the JSON error body.
            onFailed.invoke(
                RequestApi.returnFailed(
                    RequestApi.errorMessage(response.errorBody()!!)
                )
            )
        }
    }
}
