/*
 * Delivers a JsonObject response to onSuccess as a JSON string re-serialized with Gson, and
 * delivers failures to onFailed as text.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryTransactionCallback(
    private val onFailed: (message: String) -> Unit,
    private val onSuccess: (response: String) -> Unit,
): Callback<JsonObject> {
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        this.onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val gson = Gson()
            // The caller gets raw JSON text to parse itself; no status field is checked first.
            this.onSuccess(gson.toJson(response.body()))
        } else {
            this.onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }

}
