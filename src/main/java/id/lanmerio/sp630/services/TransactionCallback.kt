/*
 * Passes a ResponseOrder that Retrofit has already converted straight to onSuccess, and sends
 * transport failures and HTTP errors to onFailed as a string.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionCallback (private val onFailed: (String) -> Unit, private val onSuccess: (ResponseOrder) ->Unit) :
        Callback<ResponseOrder> {

    override fun onFailure(call: Call<ResponseOrder>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseOrder>, response: Response<ResponseOrder>) {
        if (response.isSuccessful) {
            // No Gson step and no status check happen here; a 2xx body is handed on exactly as
            // Retrofit converted it.
            onSuccess(response.body()!!)
        } else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
