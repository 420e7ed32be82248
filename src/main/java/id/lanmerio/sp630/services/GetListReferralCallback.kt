/*
 * Handles three kinds of referral list through one callback. The type given at construction picks
 * the Gson model for a successful body: withdrawal, komisi or downline. The parsed object is then
 * serialized back to a JSON string, so onSuccess always receives text that the caller must parse
 * again for the same type. Errors reach onFailed through RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetListReferralCallback(
    val onFailed: (message: String) -> Unit,
    val type: String,
    val onSuccess: (String) -> Unit
): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // A throwable without a message yields the text "null".
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful) {
            val gson = Gson()
            // Each branch parses and re-serializes the body. This round trip keeps only the fields
            // declared by the chosen model class.
            when(type) {
                "withdrawal" -> {
                    val result = gson.fromJson(response.body()!!.toString(), ResponseObjListWithdrawal::class.java)
                    onSuccess(gson.toJson(result))
                }
                "komisi" -> {
                    val result = gson.fromJson(response.body()!!.toString(), ResponseObjListKomisi::class.java)
                    onSuccess(gson.toJson(result))
                }
                "downline" -> {
                    val result = gson.fromJson(response.body()!!.toString(), ResponseObjListDownline::class.java)
                    onSuccess(gson.toJson(result))
                }
            }
        }
        else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
