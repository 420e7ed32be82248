/*
 * Callback for an inquiry response: it hides the activity's inquiry loader, shows the inquiry
 * card, and fills the name and tariff views from the response's data object.
 */
package id.lanmerio.sp630.focus

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import id.lanmerio.sp630.R

internal class FocusTransaksiInquiryHandler(
    private val activity : FocusTransaksiActivity,
) : (JsonObject) -> Unit {

    override fun invoke(response : JsonObject) {
        activity.loadInquirt.visibility = View.GONE
        activity.cardInquiry.visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.txvNama).text = response.getAsJsonObject("data").get("nama_pelanggan").asString
        activity.findViewById<TextView>(R.id.txvTarifDaya).text = response.getAsJsonObject("data").get("tarif_daya").asString
    }
}
