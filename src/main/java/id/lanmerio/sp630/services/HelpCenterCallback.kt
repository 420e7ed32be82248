/*
 * Routes a ResponseObjHelpCenter call result to two lambdas: onSuccess receives the body's list of
 * DataHelpCenter, and onFailed receives a message passed through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HelpCenterCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: List<DataHelpCenter>) -> Unit,
):Callback<ResponseObjHelpCenter> {
    override fun onFailure(call: Call<ResponseObjHelpCenter>, t: Throwable) {
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseObjHelpCenter>,
        response: Response<ResponseObjHelpCenter>
    ) {
        if (response.isSuccessful) {
            // This is a two-level check, HTTP success first and then the body's status flag; a
            // false flag forwards the body's message.
            if (response.body()?.status!!) {
                this.onSuccess(response.body()!!.data)
            } else {
                this.onFailed(RequestApi.returnFailed(response.body()!!.message))
            }
        } else {
            // Non-2xx replies take their text from the error body through RequestApi.errorMessage.
            this.onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
