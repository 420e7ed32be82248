/*
 * Feeds a Retrofit ResponseObjCheckBiil call into two lambdas: any 2xx reply sends its data
 * straight to onSuccess with no status test, and other outcomes reach onFailed as text.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckPascabayarBillCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (data: DataBill) -> Unit
) : Callback<ResponseObjCheckBiil> {
    override fun onFailure(call: Call<ResponseObjCheckBiil>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseObjCheckBiil>,
        response: Response<ResponseObjCheckBiil>
    ) {
        if (response.isSuccessful) {
            onSuccess.invoke(
                response.body()!!.data
            )
        } else {
            // The lambda given to errorMessage reads the description string inside the data
            // object; org.json throws a JSONException if either key is missing.
            onFailed.invoke(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!) { it.getJSONObject("data").getString("description") }))
        }
    }
}
