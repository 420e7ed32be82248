/*
 * Lets the user enter a deposit amount, pick a payment method from a list fetched from the server,
 * confirm in a bottom sheet, and submit the deposit. onCreate reads the access token from shared
 * preferences, binds the activity and sheet views, then builds the list and loads payment methods
 * through RequestApi.listPayment. Tapping a method checks the entered amount against that method's
 * minimum and maximum. If the amount is in range, the method is stored in payment and the sheet
 * opens in confirmation mode. The sheet's confirm button calls doDeposit, which either navigates
 * away on success or turns the sheet into a failure view through transactionDone.
 */
package id.lanmerio.sp630.focus

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.DataDeposit
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponsePayment
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

class FocusHomeDepositActivity : AppCompatActivity() {

    private var tag = "FocusHomeDeposit"
    private lateinit var adapter : AdapterProduk
    private lateinit var bottomSheetDialog : BottomSheetDialog
    private lateinit var txvNominal : EditText
    private lateinit var txvBankTransfer : TextView
    private lateinit var sheetCancelButton : Button
    private lateinit var sheetBuyButton : Button
    private lateinit var orderProgress : LottieAnimationView
    private lateinit var layInfoOrder : ConstraintLayout
    private lateinit var sheetConstraintLayout : ConstraintLayout
    private lateinit var layInfoOrderStatus : ConstraintLayout
    private lateinit var sheetCardResponseTransaction : CardView
    private lateinit var cardProduct : CardView
    private lateinit var loader : CardView
    private lateinit var sharedPref: SharedPreferences
    /**
     * Read once in onCreate and passed with both the payment-list request and the deposit request.
     */
    private lateinit var token : String
    private lateinit var recyclerView : RecyclerView
    private lateinit var txvNominalValidation : TextView
    private lateinit var txvProductEmpty : TextView
    /**
     * Assigned only in the item click handler once the amount passes validation, and doDeposit
     * reads it. The confirm button is reachable only after bottomSheetDialog.show(), which runs
     * after this assignment.
     */
    private lateinit var payment : ResponsePayment
    private lateinit var txvTitleDialog : TextView
    private lateinit var txvSheetNominalTransfer : TextView
    private lateinit var txvSheetMetodePembayaran : TextView
    private lateinit var txvStatusOrder : TextView
    private lateinit var imgvStatus : ImageView
    private lateinit var txvResponseMessage : TextView
    private lateinit var txvResponseMessageStatus : TextView

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_focus_home_deposit)
        sharedPref = this.getSharedPreferences(
            this.getString(R.string.secretUserPreferences), MODE_PRIVATE)
        token = sharedPref.getString(this.getString(R.string.accessTokenUserPreferences), "").toString()

        val iconBack = findViewById<ImageButton>(R.id.icon_back)
        txvNominal = findViewById(R.id.txvNominal)
        txvNominalValidation = findViewById(R.id.txvNominalValidation)
        txvProductEmpty = findViewById(R.id.txvProduct_empty)
        txvBankTransfer = findViewById(R.id.txvBankTransfer)
        cardProduct = findViewById(R.id.cardProduct)
        loader = findViewById(R.id.load)
        recyclerView = findViewById(R.id.recyclerView)

        // One sheet is created here and reused for both the confirmation state and the failure
        // state. Its child views are looked up with !!, so an id missing from sheet_deposit
        // crashes onCreate.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.sheet_deposit)

        sheetConstraintLayout = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.sheetConstraintLayout)!!
        layInfoOrder = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.layInfoOrder)!!
        txvTitleDialog = bottomSheetDialog.findViewById<TextView>(R.id.txvTitleDialog)!!
        txvSheetNominalTransfer = bottomSheetDialog.findViewById<TextView>(R.id.txvSheetNominalTransfer)!!
        txvSheetMetodePembayaran = bottomSheetDialog.findViewById<TextView>(R.id.txvSheetMetodePembayaran)!!
        layInfoOrderStatus = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.layInfoOrderStatus)!!
        sheetCardResponseTransaction = bottomSheetDialog.findViewById<CardView>(R.id.sheetCardResponseTransaction)!!
        imgvStatus = bottomSheetDialog.findViewById<ImageView>(R.id.imgvStatus)!!
        txvStatusOrder = bottomSheetDialog.findViewById<TextView>(R.id.txvStatusOrder)!!
        txvResponseMessage = bottomSheetDialog.findViewById<TextView>(R.id.txvResponseMessage)!!
        txvResponseMessageStatus = bottomSheetDialog.findViewById<TextView>(R.id.txvResponseMessageStatus)!!

        sheetCancelButton = bottomSheetDialog.findViewById<Button>(R.id.batal)!!
        sheetCancelButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        sheetBuyButton = bottomSheetDialog.findViewById<Button>(R.id.ok)!!
        sheetBuyButton.setOnClickListener {
            doDeposit()
        }

        orderProgress = bottomSheetDialog.findViewById<LottieAnimationView>(R.id.orderProgress)!!
        // Stays hidden until doDeposit starts a request; transactionDone hides it again on
        // failure.
        orderProgress.visibility = View.GONE

        iconBack.setOnClickListener {
            finish()
        }

        // setupUIPayment must run first, because the list callback in getListPayment uses the
        // lateinit adapter.
        setupUIPayment()
        getListPayment()
    }

    private fun setupUIPayment() {

        // The divider orientation comes from a throwaway vertical LinearLayoutManager, so the
        // dividers are horizontal lines between rows.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayoutManager(this@FocusHomeDepositActivity, LinearLayoutManager.VERTICAL, false).orientation))
        recyclerView.layoutManager = LinearLayoutManager(this@FocusHomeDepositActivity, LinearLayoutManager.VERTICAL, false)
        adapter = AdapterProduk(arrayListOf(), this@FocusHomeDepositActivity)
        adapter.setOnItemClickListener(object : AdapterProduk.OnItemClickListener {
            @SuppressLint("ResourceAsColor")
            override fun onItemClick(product: ResponsePayment) {

                // Starts in the failure colour with the default prompt. Only the in-range branch
                // switches to the success colour, so an empty field and both out-of-range cases
                // keep the failure colour.
                var status = FSHelpers.getColor(this@FocusHomeDepositActivity, R.color.colorFailed)
                var messageString = "Masukkan nominal deposit berupa angka"

                // The limits go through Long to BigInteger, so comparing them with input of any
                // length cannot overflow. For example, with min 10000 and max 5000000, an input of
                // 2500 takes the first branch and shows the range message.
                val maxNominal = product.max_topup.toLong().toBigInteger()
                val minNominal = product.min_topup.toLong().toBigInteger()

                if (txvNominal.text.isEmpty()) {
                    txvNominal.requestFocus()
                }
                else {
                    if (txvNominal.text.isNotEmpty()) {
                        if (txvNominal.text.toString().toBigInteger() < minNominal) {
                            messageString = "Nominal deposit minimal Rp $minNominal - $maxNominal"
                            txvNominal.requestFocus()
                        }
                        else if (txvNominal.text.toString().toBigInteger() > maxNominal) {
                            messageString = "Nominal deposit minimal Rp $minNominal - $maxNominal"
                            txvNominal.requestFocus()
                        }
                        else {
                            payment = product
                            status = FSHelpers.getColor(this@FocusHomeDepositActivity, R.color.colorSuccess)
                            // Adds locale grouping separators, so 1500000 becomes "1,500,000" in a
                            // comma-grouping locale. toLong fits because the value is already at
                            // most maxNominal, which came from a Long.
                            val nominalFormat = String.format("%,d", txvNominal.text.toString().toLong())
                            txvSheetNominalTransfer.text = "Rp $nominalFormat"
                            txvSheetMetodePembayaran.text = product.payment_name
                            txvTitleDialog.text = "Konfirmasi Deposit"
                            sheetBuyButton.visibility = View.VISIBLE
                            sheetCancelButton.text = "Batal"

                            // Moves the cancel button's end constraint to guideline21 while the
                            // buy button is visible. transactionDone moves it to guideline20 when
                            // the buy button is hidden. Because the sheet is reused, each state
                            // must set its own constraint.
                            ConstraintSet().apply {
                                clone(sheetConstraintLayout)
                                connect(R.id.batal, ConstraintSet.END, R.id.guideline21, ConstraintSet.START, 8)
                                applyTo(sheetConstraintLayout)
                            }

                            // Resets the sections that an earlier failed attempt left changed: the
                            // order info hidden and the status views shown.
                            layInfoOrder.visibility = View.VISIBLE
                            layInfoOrderStatus.visibility = View.GONE
                            sheetCardResponseTransaction.visibility = View.GONE
                            bottomSheetDialog.show()
                        }
                    }
                }

                // Runs on every tap, so the validation label always reflects the latest attempt.
                txvNominalValidation.text = messageString
                txvNominalValidation.setTextColor(status)
            }
        })

        recyclerView.adapter = adapter
    }

    private fun getListPayment() {
        // The loader replaces the product card until one of the two callbacks runs.
        loader.visibility = View.VISIBLE
        cardProduct.visibility = View.GONE

        RequestApi.listPayment(
            token,
            fun(res: List<ResponsePayment>) {

                loader.visibility = View.GONE
                cardProduct.visibility = View.VISIBLE

                // An empty result only shows the empty label; the adapter keeps whatever rows it
                // already held.
                if (res.isNotEmpty()) {
                    txvProductEmpty.visibility = View.GONE

                    adapter.addData(res)
                    adapter.notifyDataSetChanged()
                }
                else {
                    txvProductEmpty.visibility = View.VISIBLE
                }
            },
            fun(msg: String) {

                // The server message is compared literally, and a match logs the user out through
                // NavigationUtils. Any other message is shown in the empty label in place of the
                // list.
                if (msg == "Unauthenticated.") {
                    NavigationUtils.logout(this)
                }
                else {
                    txvProductEmpty.text = msg
                    loader.visibility = View.GONE
                    cardProduct.visibility = View.VISIBLE
                    txvProductEmpty.visibility = View.VISIBLE
                }
            }
        )

    }

    private fun doDeposit() {

        // The amount is the field's text at the moment of confirmation, and the method is the one
        // from the last tap that passed validation.
        val nominal = txvNominal.text.toString()
        val payment_id = payment.id
        val payment_name = payment.payment_name

        // Both sheet buttons are hidden while the request is in flight, so the deposit cannot be
        // resubmitted from the sheet.
        orderProgress.visibility = View.VISIBLE
        sheetCancelButton.visibility = View.GONE
        sheetBuyButton.visibility = View.GONE

        RequestApi.doDeposit(
            nominal,
            payment_id,
            payment_name,
            token,
            fun(res: DataDeposit) {

                // On success, the new deposit id goes into a bundle with nav 1 and tab 2, and
                // NavigationUtils.moveReset opens FocusActivity with it.
                Log.i(tag, res.id.toString())
                val bundle = Bundle()
                bundle.putInt("nav", 1)
                bundle.putInt("tab", 2)
                bundle.putInt("id", res.id.toInt())
                NavigationUtils.moveReset(this, FocusActivity::class.java, bundle)
            },
            fun(msg: String) {
                // On failure, the server message and the failed label are filled in before
                // transactionDone switches the layout.
                txvResponseMessage.text = msg
                txvStatusOrder.text = getString(R.string.labelGagal)
                sheetCardResponseTransaction.visibility = View.VISIBLE
                transactionDone()
            }
        )
    }

    /**
     * Switches the sheet into its failure view. The title is always the failed-deposit label, and
     * the cancel button becomes a close button that keeps the same dismiss listener. The progress,
     * order info and buy button stay hidden until the next valid tap resets them.
     */
    private fun transactionDone() {
        orderProgress.visibility = View.GONE
        layInfoOrder.visibility = View.GONE
        layInfoOrderStatus.visibility = View.VISIBLE
        txvTitleDialog.text = getString(R.string.labelStatusDepositFailed)
        sheetCancelButton.text = "Tutup"
        sheetCancelButton.visibility = View.VISIBLE

        ConstraintSet().apply {
            clone(sheetConstraintLayout)
            connect(R.id.batal, ConstraintSet.END, R.id.guideline20, ConstraintSet.START, 8)
            applyTo(sheetConstraintLayout)
        }
    }

    /**
     * Renders the payment methods from menuHome, a list the adapter edits in place. addData
     * replaces the contents without notifying, so the caller must call notifyDataSetChanged, as
     * getListPayment does.
     */
    class AdapterProduk(
        private val menuHome: ArrayList<ResponsePayment>,
        private val context: Context
    ): RecyclerView.Adapter<AdapterProduk.DataViewHolder>() {

        private val baseApi = "https://api.payments.example/"
        /**
         * Must be set before any row is tapped, or reading it throws
         * UninitializedPropertyAccessException. setupUIPayment sets it before attaching the
         * adapter.
         */
        private lateinit var onItemClickListener: OnItemClickListener

        inner class DataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
            private val paymentName: TextView = itemView.findViewById(R.id.payment_name)
            private val paymentFee: TextView = itemView.findViewById(R.id.payment_fee)
            private val paymentLogo: ImageView = itemView.findViewById(R.id.payment_logo)

            @SuppressLint("SetTextI18n")
            fun bind(menu: ResponsePayment) {
                paymentName.text = menu.payment_name
                // The fee is tested by its string form against "0". A fee of 2500 shows "Biaya
                // Layanan Rp 2,500", and a fee of 0 shows the free-fee text.
                paymentFee.text = if (menu.biaya_layanan.toString() != "0") {
                    val feeFormat = String.format("%,d", menu.biaya_layanan.toLong())
                    "Biaya Layanan Rp $feeFormat"
                }
                else {
                    "Gratis Biaya Layanan"
                }

                // The logo URL is baseApi plus the img/payment path and the item's logo file name.
                // thumbnail(0.4f) first shows a copy at 40 percent size while the full image
                // loads.
                Glide.with(paymentLogo.context)
                    .load("$baseApi" + "img/payment/${menu.payment_logo}")
                    .thumbnail(0.4f)
                    .into(paymentLogo)

                // The listener is set again on each bind, so a recycled row reports the item it
                // currently shows.
                itemView.setOnClickListener {
                    onItemClickListener.onItemClick(menu)
                }
            }
        }

        interface OnItemClickListener {
            fun onItemClick(product: ResponsePayment)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun addData(list: List<ResponsePayment>) {
            // Clears before adding, so each call replaces the list instead of appending to it.
            menuHome.clear()
            menuHome.addAll(list)
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            return DataViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_payment, parent, false)
            )
        }

        override fun getItemCount() = menuHome.size

        /**
         * Reads from menuHome directly, so the positions match the list only after the caller's
         * notify following addData.
         */
        override fun onBindViewHolder(holder: DataViewHolder, position: Int) = holder.bind(menuHome[position])
    }
}
