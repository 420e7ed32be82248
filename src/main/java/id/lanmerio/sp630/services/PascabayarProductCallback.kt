/*
 * Routes a ResponseProductPascabayar call result to two lambdas: onSuccess gets the body's list of
 * DataProdukPascabayar, and onFailed gets a message from RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PascabayarProductCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: List<DataProdukPascabayar>) -> Unit,
): Callback<ResponseProductPascabayar>  {
    override fun onFailure(call: Call<ResponseProductPascabayar>, t: Throwable) {
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<ResponseProductPascabayar>,
        response: Response<ResponseProductPascabayar>
    ) {
        if (response.isSuccessful) {
            // Any 2xx reply counts as success; unlike the category callbacks, this one checks no
            // status flag in the body.
            this.onSuccess(response.body()!!.data)
        } else {
            this.onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
