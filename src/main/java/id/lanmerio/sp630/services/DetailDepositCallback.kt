package id.lanmerio.sp630.services

import org.json.JSONObject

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
        if (response.isSuccessful) {
            // Any 2xx reply passes on only its data, and no status flag is consulted.
            onSuccess.invoke(
                response.body()!!.data
            )
        } else {
            // Error bodies must hold a top-level "message" string, or getString throws before
            // onFailed runs.
            val jObjError = JSONObject(response.errorBody()!!.string())
            onFailed.invoke(
                RequestApi.returnFailed(
                    jObjError.getString("message")
                )
            )
        }
    }
}
