package id.lanmerio.sp630.services

import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListBannerCallback(
    val onFailed: (message: String) -> Unit,
    val onSuccess: (List<DataBanner>) -> Unit
): Callback<ResponseBanner> {

    override fun onFailure(call: Call<ResponseBanner>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<ResponseBanner>, response: Response<ResponseBanner>) {
        if(response.isSuccessful) {
            // A false body status counts as failure even on HTTP success. Only the data list
            // reaches onSuccess.
            if(response.body()?.status!!) {
                onSuccess(response.body()!!.data)
            }
            else {
                onFailed(RequestApi.returnFailed(response.body()?.message!!))
            }
        }
        else {
            // A non-2xx reply must carry a JSON body with a string "message" field.
            val jObjError = JSONObject(response.errorBody()!!.string())
            onFailed(RequestApi.returnFailed(jObjError.getString("message")))
        }
    }

}
