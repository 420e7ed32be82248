/*
 * Handles a typed ResponseJsonVerf response, which Retrofit has already converted. A 2xx response
 * is still checked: its status flag decides between the two callbacks. On true the whole body goes
 * to onSuccess; on false the body's message goes to onFailed. Non-2xx statuses and transport
 * errors also reach onFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InfoCostumerCallback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (ResponseJsonVerf) -> Unit
): Callback<ResponseJsonVerf> {
    override fun onFailure(call: Call<ResponseJsonVerf>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseJsonVerf>, response: Response<ResponseJsonVerf>) {
        if(response.isSuccessful) {
            // Both the body and its status field must be present here.
            if(response.body()?.status!!) {
                onSuccess(response.body()!!)
            }
            else {
                // An HTTP success with status false is reported as a failure using the server's
                // message, which must not be null.
                onFailed(RequestApi.returnFailed(response.body()?.message!!))
            }
        }
        else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
