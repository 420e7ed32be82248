package id.lanmerio.sp630.services

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Any 2xx reply passes its data list to onSuccess, because no status flag is checked.
 */
class OperatorCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: List<DataOperator>) -> Unit,
): Callback<ResponseOperator> {
    override fun onFailure(call: Call<ResponseOperator>, t: Throwable) {
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseOperator>, response: Response<ResponseOperator>) {
        if (response.isSuccessful) {
            this.onSuccess(response.body()!!.data)
        } else {
            // The error body must be JSON holding a "message" string.
            val jsonObject = JSONObject(response.errorBody()!!.string())
            this.onFailed(RequestApi.returnFailed(jsonObject.getString("message")))
        }
    }
}
