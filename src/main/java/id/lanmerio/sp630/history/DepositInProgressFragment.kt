/*
 * Shows payment instructions for a deposit that is still waiting for its transfer. onCreate copies
 * the string arguments into fields, and onCreateView fills the layout from them: the deposit id,
 * expiry time, payment logo and name, account number, owner, amount to transfer, and instructions
 * built from description. Two buttons put the account number or the transfer amount on the system
 * clipboard and confirm with a toast. The fragment casts its activity to DetailDepositActivity to
 * get the clipboard service and the toast context, so it must be hosted by that activity.
 */
package id.lanmerio.sp630.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import id.lanmerio.sp630.R
import id.lanmerio.sp630.utils.FSHelpers

@Suppress("DEPRECATION")
class DepositInProgressFragment : Fragment() {
    /**
     * These mirror the complete-screen fields, plus payment_logo and payment_owner. Each one holds
     * the argument under its same-named key and stays null when that key is missing.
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
    private var payment_logo: String? = null
    private var payment_number: String? = null
    private var payment_owner: String? = null
    private var saldo_after: String? = null
    private var saldo_before: String? = null
    private var status: String? = null
    private var unique_topup: String? = null
    private var updated_at: String? = null
    private var updated_by: String? = null


    /**
     * The fields must be filled here because onCreateView runs later in the lifecycle and reads
     * them directly.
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
            payment_logo = it.getString("payment_logo")
            payment_number = it.getString("payment_number")
            payment_owner = it.getString("payment_owner")
            saldo_after = it.getString("saldo_after")
            saldo_before = it.getString("saldo_before")
            status = it.getString("status")
            unique_topup = it.getString("unique_topup")
            updated_at = it.getString("updated_at")
            updated_by = it.getString("updated_by")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_deposit_in_progress, container, false)

        // Find Views
        val txvIdDeposit = view.findViewById<TextView>(R.id.txvIdDeposit)
        val txvExpireTime = view.findViewById<TextView>(R.id.txvExpireTime)
        val imgvLogo = view.findViewById<ImageView>(R.id.imgvLogo)
        val txvPaymentName = view.findViewById<TextView>(R.id.txvPaymentName)
        val textNomorAccount = view.findViewById<EditText>(R.id.textNomorAccount)
        val txvOwner = view.findViewById<TextView>(R.id.txvOwner)
        val textNominalBayar = view.findViewById<EditText>(R.id.textNominalBayar)
        val txvCaraBayar = view.findViewById<TextView>(R.id.txvCaraBayar)
        val btnSalinNomor = view.findViewById<Button>(R.id.btnSalinNomor)
        val btnSalinNominal = view.findViewById<Button>(R.id.btnSalinNominal)

        // Set Texts
        txvIdDeposit.text = "ID Deposit #$id"
        txvExpireTime.text = expired_time
        // The logo is fetched by the file name held in payment_logo. thumbnail(0.4f) makes Glide
        // load a version at 40 percent of the size alongside the full image, so something appears
        // sooner.
        Glide.with(imgvLogo.context)
            .load("https://app-api.example/img/payment/$payment_logo")
            .thumbnail(0.4f)
            .into(imgvLogo)
        txvPaymentName.text = "Nomor Akun Pembayaran $payment_name"
        textNomorAccount.setText(payment_number)
        txvOwner.text = "Atas Nama $payment_owner"
        textNominalBayar.setText(nominal_transfer)
        // The link movement method makes links inside the spanned instructions respond to taps.
        txvCaraBayar.movementMethod = LinkMovementMethod.getInstance()
        // When description is null, the instructions text keeps whatever text the layout defines.
        description?.let { desc -> txvCaraBayar.text = FSHelpers.htmlToSpanned(desc) }

        //Buttons action
        val clipboard = (activity as DetailDepositActivity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        btnSalinNomor.setOnClickListener {
            // This copies the payment_number field, the same value first placed in
            // textNomorAccount. It does not copy the edit text's current content, so anything the
            // user types into that field is not copied.
            val clip = ClipData.newPlainText("Copied Text", payment_number)
            clipboard.setPrimaryClip(clip)
            Toast.makeText((activity as DetailDepositActivity).applicationContext, "Berhasil disalin", Toast.LENGTH_SHORT).show()
        }
        btnSalinNominal.setOnClickListener {
            // In the same way, this copies the nominal_transfer field rather than whatever is
            // currently in textNominalBayar.
            val clip = ClipData.newPlainText("Copied Text", nominal_transfer)
            clipboard.setPrimaryClip(clip)
            Toast.makeText((activity as DetailDepositActivity).applicationContext, "Berhasil disalin", Toast.LENGTH_SHORT).show()
        }


        return view
    }

}
