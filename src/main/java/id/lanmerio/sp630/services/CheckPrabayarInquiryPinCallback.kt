/*
 * Passes the raw Gson JsonObject of a 2xx reply to onSuccess without checking any status field,
 * leaving parsing to the caller; network errors and non-2xx codes go to onFailed as text from
 * RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckPrabayarInquiryPinCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (data: JsonObject) -> Unit
) : Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed.invoke(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(
        call: Call<JsonObject>,
        response: Response<JsonObject>
    ) {
        // isSuccessful holds only for HTTP codes 200 through 299, so a 404 takes the else branch.
        if (response.isSuccessful) {
            onSuccess.invoke(
                response.body()!!
            )
        } else {
            onFailed.invoke(
                RequestApi.returnFailed(
                    RequestApi.errorMessage(response.errorBody()!!)
                )
            )
        }
    }
}
