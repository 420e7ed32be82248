/*
 * Shows the user's commission and a list of fixed withdrawal amounts, and sends a withdrawal
 * request for the amount the user picks. Tapping an amount opens a bottom sheet that asks for a
 * password, and confirming calls RequestApi.doWithdrawal with the stored access token. The same
 * sheet layout serves both the confirmation step and the result step: its sections are shown or
 * hidden, and the cancel button is re-anchored with a ConstraintSet. The chosen amount is kept in
 * nominal between the list tap and doTransfer, and onCreate must run first because it looks up
 * every sheet view the other methods use.
 */
package id.lanmerio.sp630.downline

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.lanmerio.sp630.R
import id.lanmerio.sp630.databinding.ActivityDownlineWithdrawalBinding
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseObjListDownline

class DownlineWithdrawalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDownlineWithdrawalBinding
    private lateinit var token: String
    /**
     * Amount chosen from the list. The row listener sets it, doTransfer sends it, and it goes back
     * to 0 only after a successful withdrawal.
     */
    private var nominal = 0

    private lateinit var sharedPref: SharedPreferences
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sheetConstraintLayout: ConstraintLayout
    private lateinit var layInfoOrder: ConstraintLayout
    private lateinit var layInfoOrderStatus: ConstraintLayout
    private lateinit var sheetCardResponseTransaction: CardView
    private lateinit var txvTitleDialog: TextView
    private lateinit var txvSheetNomor: TextView
    private lateinit var txvSheetNama: TextView
    private lateinit var txvSheetNominalTransfer: TextView
    private lateinit var txvStatusOrder: TextView
    private lateinit var labeLNoHp: TextView
    private lateinit var labeLNamaPenerima: TextView
    private lateinit var labeLNominal: TextView
    private lateinit var textKataSandi: EditText
    private lateinit var txvResponseMessage: TextView
    private lateinit var txvResponseMessageStatus: TextView
    private lateinit var sheetCancelButton: Button
    private lateinit var sheetBuyButton: Button
    private lateinit var orderProgress: ProgressBar
    private lateinit var imgvStatus: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownlineWithdrawalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sharedPref = getSharedPreferences(getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)
        // The token is read once here and passed unchanged to every withdrawal request, so a token
        // stored later is not seen until the activity is created again.
        token = sharedPref.getString(getString(R.string.accessTokenUserPreferences), "").toString()
        bottomSheetDialog = BottomSheetDialog(this@DownlineWithdrawalActivity, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.sheet_tranfer_saldo)

        // Every lookup uses !!, so if the sheet layout lacks any of these ids, onCreate throws a
        // NullPointerException.
        sheetConstraintLayout = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.sheetConstraintLayout)!!
        layInfoOrder = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.layInfoOrder)!!
        txvTitleDialog = bottomSheetDialog.findViewById<TextView>(R.id.txvTitleDialog)!!
        txvSheetNomor = bottomSheetDialog.findViewById<TextView>(R.id.txvSheetNomor)!!
        txvSheetNama = bottomSheetDialog.findViewById<TextView>(R.id.txvSheetNama)!!
        txvSheetNominalTransfer = bottomSheetDialog.findViewById<TextView>(R.id.txvSheetNominalTransfer)!!
        textKataSandi = bottomSheetDialog.findViewById<EditText>(R.id.textKataSandi)!!
        layInfoOrderStatus = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.layInfoOrderStatus)!!
        sheetCardResponseTransaction = bottomSheetDialog.findViewById<CardView>(R.id.sheetCardResponseTransaction)!!
        imgvStatus = bottomSheetDialog.findViewById<ImageView>(R.id.imgvStatus)!!
        txvStatusOrder = bottomSheetDialog.findViewById<TextView>(R.id.txvStatusOrder)!!
        txvResponseMessage = bottomSheetDialog.findViewById<TextView>(R.id.txvResponseMessage)!!
        txvResponseMessageStatus = bottomSheetDialog.findViewById<TextView>(R.id.txvResponseMessageStatus)!!
        sheetCancelButton = bottomSheetDialog.findViewById<Button>(R.id.batal)!!

        // These labels have generic ids. The confirmation step reuses textView13 for the
        // withdrawal text and hides the other two.
        labeLNamaPenerima = bottomSheetDialog.findViewById<TextView>(R.id.textView17)!!
        labeLNoHp = bottomSheetDialog.findViewById<TextView>(R.id.textView13)!!
        labeLNominal = bottomSheetDialog.findViewById<TextView>(R.id.textView25)!!


        sheetCancelButton.setOnClickListener { bottomSheetDialog.dismiss() }
        sheetBuyButton = bottomSheetDialog.findViewById<Button>(R.id.ok)!!
        sheetBuyButton.setOnClickListener {
            doTransfer()
        }

        // The label is set only once. doTransfer hides this button and nothing but the next list
        // tap shows it again.
        sheetBuyButton.text = getString(R.string.label_tarik)


        orderProgress = bottomSheetDialog.findViewById<ProgressBar>(R.id.orderProgress)!!
        orderProgress.visibility = View.GONE

        binding.iconBack.setOnClickListener {
            finish()
        }

        val manager = LinearLayoutManager(this@DownlineWithdrawalActivity, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(binding.rvListPenarikanKomisi.context, manager.orientation)

        val extra = intent.extras
        // The activity throws if it is started without extras. A missing "komisi" key shows 0.
        // With comma grouping, 1500000 is shown as "Rp 1,500,000"; the separator follows the
        // default locale.
        val komisi = extra!!.getInt("komisi", 0)
        val kom_formatted = String.format("%,d", komisi.toLong())
        binding.txvKomisi.text = "Rp $kom_formatted"

        binding.rvListPenarikanKomisi.apply {
            addItemDecoration(dividerItemDecoration)
            layoutManager = manager
            // Each entry must parse as a number, because bindItem calls toLong and the tap
            // listener calls toInt. An entry above Int range still displays, but it throws when
            // tapped.
            val listPenarikan = resources.getStringArray(R.array.listPenarikan).toList()
            adapter = AdapterPenarikan(this@DownlineWithdrawalActivity, listPenarikan) {
                nominal = it.toInt()
                txvTitleDialog.text = getString(R.string.labelKonfirmasiPenariakn)
                // "$1" in the label is a placeholder for the chosen amount
                labeLNoHp.text = getString(R.string.label_penarikan).replace("$1",nominal.toString())
                labeLNamaPenerima.visibility = View.GONE
                labeLNominal.visibility = View.GONE

                txvSheetNomor.visibility = View.GONE
                txvSheetNama.visibility = View.GONE
                txvSheetNominalTransfer.visibility = View.GONE

                sheetBuyButton.visibility = View.VISIBLE
                sheetCancelButton.text = "Batal"
                // While both buttons are visible, the cancel button's end is tied to guideline21.
                // transactionDone ties it to guideline20 instead, once it is the only button.
                val constraintSet = ConstraintSet()
                constraintSet.clone(sheetConstraintLayout)
                constraintSet.connect(R.id.batal, ConstraintSet.END, R.id.guideline21, ConstraintSet.START, 8)
                constraintSet.applyTo(sheetConstraintLayout)

                layInfoOrder.visibility = View.VISIBLE
                layInfoOrderStatus.visibility = View.GONE
                sheetCardResponseTransaction.visibility = View.GONE
                // The password field is cleared on every open, so a password typed for an earlier
                // amount is not sent again.
                textKataSandi.setText("")
                bottomSheetDialog.show()

                textKataSandi.requestFocus()
            }
        }
    }

    /**
     * Binds one row per amount string and hands the raw string, not the formatted text, to the
     * listener when a row is tapped.
     */
    class AdapterPenarikan(private val context: Context,
                           private val items: List<String>,
                           private val listener: (String) -> Unit) : RecyclerView.Adapter<AdapterPenarikan.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_withdrawal, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(items[position],listener)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val txvWithdrawalName = itemView.findViewById<TextView>(R.id.withdrawal_name)
            private val txvWithdrawalFee = itemView.findViewById<TextView>(R.id.withdrawal_fee)


            /**
             * Both text views show the same formatted amount: "50000" becomes "Rp 50,000". The
             * click listener is set again on each bind, so a recycled row reports the item it now
             * shows.
             */
            fun bindItem(items: String, listener: (String) -> Unit) {
                val kom_formatted = String.format("%,d", items.toLong())
                txvWithdrawalName.text = "Rp $kom_formatted"
                txvWithdrawalFee.text =  "Rp $kom_formatted"
                itemView.setOnClickListener {
                    listener(items)
                }
            }
        }
    }




    /**
     * Both buttons are hidden and the progress bar is shown while the request is pending, so the
     * user cannot submit twice. The cancel button comes back only through transactionDone.
     */
    private fun doTransfer() {

        orderProgress.visibility = View.VISIBLE
        sheetCancelButton.visibility = View.GONE
        sheetBuyButton.visibility = View.GONE

        val katasandi = textKataSandi.text.toString()

        // The success callback receives a ResponseObjListDownline and shows its message. The
        // failure callback receives a plain message string.
        RequestApi.doWithdrawal(
            token,
            nominal,
            katasandi,
            { response: ResponseObjListDownline ->

                showSheetSucces(response.message)
            },
            { msg ->

                showSheetError(msg)

            }
        )
    }

    /**
     * On success, "Berhasil" becomes the main message and the server's message goes in the
     * secondary status line. Then the shared result layout is applied.
     */
    private fun showSheetSucces(msg: String) {

        txvResponseMessage.text = "Berhasil"
        txvResponseMessageStatus.visibility = View.VISIBLE
        txvResponseMessageStatus.text = msg
        txvStatusOrder.text = getString(R.string.labelPemesananDiproses)
        imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)

        transactionDone()
        // The amount is cleared only on success. After an error it is kept, but the confirm button
        // stays hidden, so a retry still goes through a list tap.
        nominal = 0
        // show() is called again in case the sheet was dismissed, for example by back or swipe,
        // while the request was pending. That way the result is still displayed.
        bottomSheetDialog.show()
    }


    /**
     * On failure, the error text replaces the main message, the secondary status line is hidden,
     * and the response card is made visible with a cancel icon.
     */
    private fun showSheetError(msg:String) {

        txvResponseMessage.text = msg
        txvStatusOrder.text = getString(R.string.labelGagal)
        sheetCardResponseTransaction.visibility = View.VISIBLE
        txvResponseMessageStatus.visibility = View.GONE
        imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)

        transactionDone()
        bottomSheetDialog.show()
    }

    /**
     * This is the common tail of both outcomes. It swaps the order-info section for the status
     * section and stops the progress bar. It also brings the cancel button back as "Tutup",
     * leaving closing the sheet as the only action.
     */
    private fun transactionDone() {

        txvTitleDialog.text = "Status Penarikan"
        orderProgress.visibility = View.GONE
        layInfoOrder.visibility = View.GONE
        layInfoOrderStatus.visibility = View.VISIBLE

        sheetCancelButton.text = "Tutup"
        sheetCancelButton.visibility = View.VISIBLE


        // clone copies the sheet's current constraints, so only the end constraint of batal
        // changes. The margin of 8 is in pixels.
        val constraintSet = ConstraintSet()
        constraintSet.clone(sheetConstraintLayout)
        constraintSet.connect(R.id.batal, ConstraintSet.END, R.id.guideline20, ConstraintSet.START, 8)
        constraintSet.applyTo(sheetConstraintLayout)



    }


}
