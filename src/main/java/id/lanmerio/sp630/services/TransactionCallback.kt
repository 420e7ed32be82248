package id.lanmerio.sp630.services

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionCallback (private val onFailed: (String) -> Unit, private val onSuccess: (ResponseOrder) ->Unit) :
        Callback<ResponseOrder> {

    override fun onFailure(call: Call<ResponseOrder>, t: Throwable) {
        // A Throwable with no message passes the text "null".
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseOrder>, response: Response<ResponseOrder>) {
        if (response.isSuccessful) {
            val dataReseller = response.body()!!

            onSuccess(dataReseller)
        } else {
            // The error body must be a JSON object with a string "message" field, or the parse
            // throws here.
            val jObjError = JSONObject(response.errorBody()!!.string())
            onFailed(RequestApi.returnFailed(jObjError.getString("message")))
        }
    }
}
