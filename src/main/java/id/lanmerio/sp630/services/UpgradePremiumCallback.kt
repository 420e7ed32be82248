/*
 * Maps a successful JSON reply onto a ResponseUpgrade for onSuccess, and reports transport
 * failures or HTTP error codes to onFailed as a string built by RequestApi.returnFailed.
 */
package id.lanmerio.sp630.services

import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpgradePremiumCallback (private val onFailed: (String) -> Unit, private val onSuccess: (ResponseUpgrade) ->Unit) :
    Callback<JsonObject> {

    /**
     * A failure with no exception message yields the literal text "null", because toString is
     * called on a nullable string.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        onFailed(RequestApi.returnFailed(t.message.toString()))
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // The full body, not a nested field, is reparsed into ResponseUpgrade, and no status
            // field is checked before onSuccess runs.
            val jsonResponse = Gson().fromJson(response.body()!!.toString(),
                    ResponseUpgrade::class.java)
            onSuccess(jsonResponse)
        } else {
            // The failure text is the "message" of the JSON error body.
            onFailed(RequestApi.returnFailed(RequestApi.errorMessage(response.errorBody()!!)))
        }
    }
}
