/*
 * Loads the user's balance with a stored access token, shows a 3-column grid of preset amounts,
 * and regroups the typed amount with dots as the user types. The send button checks that both
 * fields are filled, strips the dots, and asks RequestApi.transferCheck to verify the transfer. On
 * success a bottom sheet confirms the recipient's name and amount, and its OK button submits the
 * transfer together with the password typed into the sheet. Success and failure both reuse that
 * sheet: transactionDone switches it from the confirm view to a status view, clears the recipient
 * name and re-anchors the cancel button.
 */
package id.lanmerio.sp630.focus

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

import id.lanmerio.sp630.OfflineActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils
import java.util.Locale

class FocusHomeTransferSaldoActivity : AppCompatActivity() {
    private var tag = "FocusHomeTransferSaldo"
    /**
     * Set from the name that transferCheck returns and sent by doTransfer; transactionDone blanks
     * it. The OK button is only made visible in the transferCheck success path, which assigns this
     * field first.
     */
    private lateinit var namaPenerima : String
    private lateinit var sharedPref: SharedPreferences
    /**
     * Read once in onCreate and passed to every RequestApi call on this screen.
     */
    private lateinit var token: String

    private lateinit var layInfoOrderStatus: ConstraintLayout
    private lateinit var sheetCardResponseTransaction: CardView
    private lateinit var imgvStatus: ImageView
    private lateinit var txvStatusOrder: TextView
    private lateinit var txvResponseMessage: TextView
    private lateinit var txvResponseMessageStatus: TextView

    private lateinit var loading: ShimmerFrameLayout
    private lateinit var txvSaldo: TextView

    private lateinit var textNoHandphonePenerima: EditText
    private lateinit var txvNoHandphonePenerimaValidation: TextView

    private lateinit var textNominal: EditText
    /**
     * Re-entry guard for the amount watcher: it holds the length of the text the watcher is
     * writing, so the nested afterTextChanged caused by its own setText sees an equal length and
     * skips reformatting.
     */
    var textCurrentLength = 0
    private lateinit var txvNominalValidation: TextView
    private lateinit var containerNominalTransferSaldo: RecyclerView

    private lateinit var btnSendTransferSaldo: Button

    private lateinit var layInfoOrder: ConstraintLayout
    private lateinit var sheetConstraintLayout: ConstraintLayout
    private lateinit var txvTitleDialog: TextView
    private lateinit var txvSheetNomor: TextView
    private lateinit var txvSheetNama: TextView
    private lateinit var txvSheetNominalTransfer: TextView
    private lateinit var textKataSandi: EditText
    private lateinit var sheetCancelButton: Button
    private lateinit var sheetBuyButton: Button
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var orderProgress: ProgressBar

    /**
     * Watches the amount field: it resets the label before each edit, caps the length, groups the
     * digits, and clears a lone zero.
     */
    private inner class GenericTextWatcher(private val currentView: EditText) : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            // Runs on every edit, including the ones the watcher makes itself, so an earlier limit
            // or empty-field warning is cleared as soon as the text changes.
            txvNominalValidation.setTextColor(
                FSHelpers.getColor(
                    this@FocusHomeTransferSaldoActivity,
                    R.color.colorText
                )
            )
            txvNominalValidation.text = getString(R.string.label_nominal)
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            val et: String = editable.toString()
            // Text of 20 or more characters is cut to its first 19. That setText re-enters the
            // watcher, which formats the shorter text. The warning is set after setText, so the
            // label reset that the nested edit triggers does not erase it.
            if (et.length >= 20){
                currentView.setText(et.subSequence(0, 19))
                txvNominalValidation.setTextColor(
                    FSHelpers.getColor(
                        this@FocusHomeTransferSaldoActivity,
                        R.color.colorFailed
                    )
                )
                txvNominalValidation.text = getString(R.string.label_nominal_limit)

            } else if (et.isNotEmpty() && textCurrentLength != et.length){
                // Dots are stripped so the text parses as a plain number. The grouping mark is the
                // Indonesian dot whatever the default locale, so the stripping always undoes it.
                val convertText = et.replace(".", "").toLong()
                // Example: typing "1234567" parses to 1234567, which is formatted as "1.234.567".
                // The guard becomes 9, and the nested call sees length 9 and leaves the text as it
                // is.
                val formattedString = String.format(Locale("in", "ID"), "%,d", convertText)
                textCurrentLength = formattedString.length
                currentView.setText(formattedString)
                // setText moves the cursor, so it is put back at the end for the next keystroke.
                currentView.setSelection(currentView.text.length)
                // The guard only has to last through the nested call above. It is reset so the
                // user's next edit is formatted whatever its length.
                textCurrentLength = 0
            } else if(et == "0"){
                // Typing "0" first goes through the branch above: the guard becomes 1 and
                // setText("0") re-enters with equal length, reaching this branch, so the field
                // ends up empty.
                currentView.setText("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_focus_home_transfer_saldo)
        sharedPref = getSharedPreferences(getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)
        token = sharedPref.getString(getString(R.string.accessTokenUserPreferences), "").toString()

        val btnBack = findViewById<ImageButton>(R.id.icon_back)
        btnBack.setOnClickListener {
            finish()
        }

        txvSaldo = findViewById(R.id.txvSaldo)
        textNoHandphonePenerima = findViewById(R.id.textNoHandphonePenerima)
        txvNoHandphonePenerimaValidation = findViewById(R.id.txvNoHandphonePenerimaValidation)

        textNominal = findViewById(R.id.textNominal)
        txvNominalValidation = findViewById(R.id.txvNominalValidation)
        containerNominalTransferSaldo = findViewById(R.id.containerNominalTransferSaldo)

        btnSendTransferSaldo = findViewById(R.id.btnSendTransferSaldo)

        //loading
        loading = findViewById(R.id.loading)

        // Preset taps also reach this field through setText, so the watcher formats them as well,
        // for example "50000" becomes "50.000".
        textNominal.addTextChangedListener(GenericTextWatcher(textNominal))

        // Three columns with vertical scrolling turned off, so the preset grid takes its full
        // height inside the page.
        containerNominalTransferSaldo.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        //list nominal
        val tempData = resources.getStringArray(R.array.nominalTransfer).toList()

        // An empty phone shows the phone error. An empty amount turns the amount label red. Only
        // when both are filled are the dots stripped ("1.500.000" becomes "1500000") and the check
        // request sent.
        btnSendTransferSaldo.setOnClickListener {

            if (textNoHandphonePenerima.text.isEmpty()){
                txvNoHandphonePenerimaValidation.visibility = View.VISIBLE
            } else {
                if (textNominal.text.isEmpty()){
                    txvNominalValidation.setTextColor(
                        FSHelpers.getColor(
                            this,
                            R.color.colorFailed
                        )
                    )
                } else {
                    txvNominalValidation.setTextColor(
                        FSHelpers.getColor(
                            this,
                            R.color.colorText
                        )
                    )
                    txvNoHandphonePenerimaValidation.visibility = View.GONE
                    val inputNominal = textNominal.text.toString().replace(".", "")
                    val inputPhone = textNoHandphonePenerima.text.toString()
                    // On success the sheet is put into confirm mode: the title, number, returned
                    // name and amount are filled, OK is shown, and the cancel button reads
                    // "Batal".
                    RequestApi.transferCheck("", inputNominal, "", inputPhone, token, {
                        txvTitleDialog.text = getString(R.string.labelKonfirmasiTransfer)
                        txvSheetNomor.text = inputPhone
                        namaPenerima = it.name
                        txvSheetNama.text = namaPenerima
                        // Uses the default locale's grouping mark, unlike the watcher, which
                        // always uses the Indonesian one.
                        txvSheetNominalTransfer.text = "Rp ${String.format("%,d", inputNominal.toLong())}"
                        sheetBuyButton.visibility = View.VISIBLE
                        sheetCancelButton.text = "Batal"

                        val sheetConstraintSet = ConstraintSet()
                        sheetConstraintSet.clone(sheetConstraintLayout)
                        // Anchors the cancel button's end to guideline21 for the two-button
                        // confirm layout. transactionDone moves it back to guideline20.
                        sheetConstraintSet.connect(R.id.batal, ConstraintSet.END, R.id.guideline21, ConstraintSet.START, 8)
                        sheetConstraintSet.applyTo(sheetConstraintLayout)

                        layInfoOrder.visibility = View.VISIBLE
                        // Hides the status part of the sheet left over from an earlier transfer,
                        // so only the confirm details show.
                        layInfoOrderStatus.visibility = View.GONE

                        txvNoHandphonePenerimaValidation.visibility = View.GONE

                        sheetCardResponseTransaction.visibility = View.GONE

                        bottomSheetDialog.show()
                    }, {
                        // Shows progress and hides both buttons. showSheetError then calls
                        // transactionDone, which hides the progress again and brings back the
                        // cancel button as "Tutup".
                        orderProgress.isVisible = true

                        sheetCancelButton.isVisible = false
                        sheetBuyButton.isVisible = false
                        showSheetError(it)
                    })
                }
            }
        }

        // Built after the send listener is registered, but a click cannot arrive before onCreate
        // returns, so every sheet view below is bound before a callback uses it.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.sheet_tranfer_saldo)

        // Each !! throws during onCreate if the sheet layout lacks that id.
        sheetConstraintLayout = bottomSheetDialog.findViewById(R.id.sheetConstraintLayout)!!
        layInfoOrder = bottomSheetDialog.findViewById(R.id.layInfoOrder)!!
        txvTitleDialog = bottomSheetDialog.findViewById(R.id.txvTitleDialog)!!
        txvSheetNomor = bottomSheetDialog.findViewById(R.id.txvSheetNomor)!!
        txvSheetNama = bottomSheetDialog.findViewById(R.id.txvSheetNama)!!
        txvSheetNominalTransfer = bottomSheetDialog.findViewById(R.id.txvSheetNominalTransfer)!!
        textKataSandi = bottomSheetDialog.findViewById(R.id.textKataSandi)!!

        layInfoOrderStatus = bottomSheetDialog.findViewById(R.id.layInfoOrderStatus)!!
        sheetCardResponseTransaction = bottomSheetDialog.findViewById(R.id.sheetCardResponseTransaction)!!
        imgvStatus = bottomSheetDialog.findViewById(R.id.imgvStatus)!!
        txvStatusOrder = bottomSheetDialog.findViewById(R.id.txvStatusOrder)!!
        txvResponseMessage = bottomSheetDialog.findViewById(R.id.txvResponseMessage)!!
        txvResponseMessageStatus = bottomSheetDialog.findViewById(R.id.txvResponseMessageStatus)!!

        sheetCancelButton = bottomSheetDialog.findViewById(R.id.batal)!!
        sheetCancelButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        sheetBuyButton = bottomSheetDialog.findViewById(R.id.ok)!!
        sheetBuyButton.setOnClickListener {
            doTransfer()
        }


        orderProgress = bottomSheetDialog.findViewById(R.id.orderProgress)!!
        orderProgress.isVisible = false


        // The shimmer runs until infoCostumer answers. Success hides it, shows the balance and
        // fills the preset grid. "Unauthenticated." logs the user out, and any other error goes to
        // OfflineActivity through NavigationUtils.moveFinish.
        loading.startShimmer()
        //info customer
        RequestApi.infoCostumer(token, {
            //hilangkan loading
            loading.visibility = View.GONE

            // tampilkan text saldo
            txvSaldo.text = "Rp ${String.format("%,d", it.data.balance.toLong())}"

            // The grid gets its adapter only after the balance loads, so presets cannot be tapped
            // before then.
            containerNominalTransferSaldo.adapter = AdapterNominal(this, tempData, {
                textNominal.setText(it)
            })
        }, {
            if (it.equals("Unauthenticated.")){
                NavigationUtils.logout(this)
            } else {
                NavigationUtils.moveFinish(this, OfflineActivity::class.java)
            }
        })
    }

    /**
     * Hides both buttons behind the progress bar while the request runs, then sends the confirmed
     * name, the amount without dots, the sheet password and the phone. The result goes to the
     * success or error sheet.
     */
    private fun doTransfer() {
        orderProgress.isVisible = true

        sheetCancelButton.isVisible = false
        sheetBuyButton.isVisible = false
        val inputNominal = textNominal.text.toString().replace(".", "")
        val inputKataSandi = textKataSandi.text.toString()
        val inputPhone = textNoHandphonePenerima.text.toString()
        RequestApi.doTransfer(namaPenerima, inputNominal, inputKataSandi, inputPhone, token, {
            showSheetSucces(it)
        }, {
            showSheetError(it)
        })
    }

    /**
     * Fills the status view with the server message and clears both inputs. Clearing the amount
     * passes through the watcher, whose empty-text case does nothing.
     */
    private fun showSheetSucces(message: String){
        txvResponseMessage.text = "Berhasil"
        sheetCardResponseTransaction.isVisible = true
        txvResponseMessageStatus.isVisible = true
        txvResponseMessageStatus.text = message
        txvStatusOrder.text = getString(R.string.labelPemesananDiproses)
        imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)
        transactionDone()
        textNoHandphonePenerima.setText("")
        textNominal.setText("")
        bottomSheetDialog.show()
    }

    /**
     * Shows the message in place of the success text and hides the detail line that success uses.
     */
    fun showSheetError(message: String){
        txvResponseMessage.text = message
        txvStatusOrder.text = getString(R.string.labelGagal)
        sheetCardResponseTransaction.isVisible = true
        txvResponseMessageStatus.isVisible = false
        imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
        transactionDone()
        bottomSheetDialog.show()
    }

    /**
     * Turns the sheet from confirm mode into status mode. Blanking the name means a later transfer
     * must pass transferCheck again before OK reappears.
     */
    private fun transactionDone(){
        txvTitleDialog.text = "Status Transfer"
        namaPenerima = ""
        orderProgress.isVisible = false
        layInfoOrder.isVisible = false
        layInfoOrderStatus.isVisible = true
        sheetCancelButton.text = "Tutup"
        sheetCancelButton.isVisible = true

        val sheetConstraintSet = ConstraintSet()
        sheetConstraintSet.clone(sheetConstraintLayout)
        // With OK hidden, the cancel button is re-anchored to guideline20 for the single-button
        // status layout.
        sheetConstraintSet.connect(R.id.batal, ConstraintSet.END, R.id.guideline20, ConstraintSet.START, 8)
        sheetConstraintSet.applyTo(sheetConstraintLayout)
    }

    /**
     * Shows each preset amount with an "Rp" prefix and hands the raw string to the listener when
     * tapped. Every item must parse as a Long, or binding throws.
     */
    class AdapterNominal(
        private val context: Context,
        private val items: List<String>,
        private val listener: (String) -> Unit
    ) : RecyclerView.Adapter<AdapterNominal.ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterNominal.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_transfer_saldo,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(items[position], listener)

        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Looks up the amount TextView once per holder, so rebinding only updates its text and
         * click listener.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
            private val txvNominalTransfer: TextView = itemView.findViewById(R.id.txvNominalTransfer)

            fun bindItem(items: String, listener: (String) -> Unit){
                // Example: "50000" is shown as "Rp 50,000" or "Rp 50.000", depending on the
                // default locale's grouping mark.
                txvNominalTransfer.text = "Rp ${String.format("%,d", items.toLong())}"
                // Passes the unformatted string, and the amount field's watcher adds the dots.
                itemView.setOnClickListener{
                    listener(items)
                }
            }
        }
    }
}
