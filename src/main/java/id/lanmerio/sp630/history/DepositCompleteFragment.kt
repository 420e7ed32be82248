/*
 * Shows the result screen of a finished deposit. onCreate copies the string arguments supplied
 * through the navigation graph into fields, and onCreateView then reads those fields into the
 * layout. The activity opens this screen when the deposit status is anything other than WAITING,
 * so here the icon and label are chosen between success and expiry. The screen also shows the id,
 * creation time, payment method, service fee and transferred amount.
 */
package id.lanmerio.sp630.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import id.lanmerio.sp630.R

@Suppress("DEPRECATION")
class DepositCompleteFragment : Fragment() {
    /**
     * Each field holds the argument under its same-named key, and it stays null when that key is
     * missing. onCreateView reads only id, status, created_at, payment_name, biaya_layanan and
     * nominal_transfer.
     */
    private var id: String? = null
    private var biaya_layanan: String? = null
    private var created_at: String? = null
    private var customer_id: String? = null
    private var description: String? = null
    private var expired_time: String? = null
    private var nominal_request: String? = null
    private var nominal_transfer: String? = null
    private var payment_id: String? = null
    private var payment_name: String? = null
    private var payment_number: String? = null
    private var saldo_after: String? = null
    private var saldo_before: String? = null
    private var status: String? = null
    private var unique_topup: String? = null
    private var updated_at: String? = null
    private var updated_by: String? = null


    /**
     * The fields are filled here because onCreate runs before onCreateView, which reads them. When
     * there are no arguments at all, every field stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the arguments
        arguments?.let {
            biaya_layanan = it.getString("biaya_layanan")
            created_at = it.getString("created_at")
            customer_id = it.getString("customer_id")
            description = it.getString("description")
            expired_time = it.getString("expired_time")
            id = it.getString("id")
            nominal_request = it.getString("nominal_request")
            nominal_transfer = it.getString("nominal_transfer")
            payment_id = it.getString("payment_id")
            payment_name = it.getString("payment_name")
            payment_number = it.getString("payment_number")
            saldo_after = it.getString("saldo_after")
            saldo_before = it.getString("saldo_before")
            status = it.getString("status")
            unique_topup = it.getString("unique_topup")
            updated_at = it.getString("updated_at")
            updated_by = it.getString("updated_by")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_deposit_complete, container, false)

        // Find Views
        val imgvStatus = view.findViewById<ImageView>(R.id.imgvStatus)
        val txvStatus = view.findViewById<TextView>(R.id.txvStatus)
        val txvId = view.findViewById<TextView>(R.id.txvId)
        val txvTanggal = view.findViewById<TextView>(R.id.txvTanggal)
        val txvMetodePembayaran = view.findViewById<TextView>(R.id.txvMetodePembayaran)
        val txvBiayaLayanan = view.findViewById<TextView>(R.id.txvBiayaLayanan)
        val txvNominalBayar = view.findViewById<TextView>(R.id.txvNominalBayar)

        // Only the exact string SUCCESS counts as success. Any other value, for example FAILED or
        // null, takes the else branch and shows the cancel icon with the Expired label.
        if (status == "SUCCESS"){
            imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)
            txvStatus.text = "Berhasil"
        }
        else{
            imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
            txvStatus.text = "Expired"
        }
        txvId.text = id
        txvTanggal.text = created_at
        txvMetodePembayaran.text = payment_name
        // Amounts are shown as received, with no number formatting, so a fee argument of 2500
        // appears as Rp. 2500.
        txvBiayaLayanan.text = "Rp. $biaya_layanan"
        txvNominalBayar.text = "Rp. $nominal_transfer"

        return view
    }
}
