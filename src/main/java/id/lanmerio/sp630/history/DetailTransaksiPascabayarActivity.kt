/*
 * Shows the details of one postpaid transaction and lets the user print it or send a payment
 * summary to a phone number through a chosen sender. `onCreate` reads the stored token and
 * customer role, wires the print button and the bottom sheet, and then requests the detail by type
 * and id. The success callback fills the views and stores the raw JSON in `detailTransaksi` and
 * the default number in `destination`. It also reveals the share icon, but only for status PAID.
 * That icon opens `initWASender`, which resets the sheet and loads senders into the spinner;
 * `onItemSelected` turns the spinner position into `idWaSender`, and `btnSend` validates the input
 * and calls `sendWA`. Both lateinit fields are set only in the detail callback, so the sheet
 * depends on that callback having run first.
 */
package id.lanmerio.sp630.history

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import id.lanmerio.sp630.OfflineActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.print.PrintActivity
import id.lanmerio.sp630.print.PrintReadonlyActivity
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseDetailTransaksiPascabayar
import id.lanmerio.sp630.services.ResponseWASender
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

class DetailTransaksiPascabayarActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {

    /**
     * Customer number up to its first dot, set in the detail callback and used by initWASender to
     * prefill the destination field; for example "123456.01" becomes "123456".
     */
    private lateinit var destination: String
    /**
     * Raw JSON of the detail response, kept so sendWA can parse it again when building the
     * message.
     */
    private lateinit var detailTransaksi: String

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var layInfoOrder: ConstraintLayout
    private lateinit var layInfoOrderStatus: ConstraintLayout
    private lateinit var inputDestination: EditText
    private lateinit var inputSender: Spinner
    private lateinit var labelSenderValidation: TextView
    private lateinit var labelDestinationValidation: TextView
    private lateinit var sheetCardResponseTransaction: CardView
    private lateinit var txvStatusOrder: TextView
    private lateinit var txvResponseMessageStatus: TextView
    private lateinit var txvResponseMessage: TextView
    private lateinit var imgvStatus: ImageView
    private lateinit var btnSend: Button
    private lateinit var senderProgress: LottieAnimationView

    /**
     * Sender list from the latest listWeSender success; onItemSelected indexes its data one below
     * the spinner position because of the placeholder entry.
     */
    lateinit var listWaSender: ResponseWASender
    /**
     * -1 means no sender is selected; initWASender resets it, the placeholder selection restores
     * it, and btnSend refuses to continue while it holds.
     */
    var idWaSender = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_transaksi_pascabayar)

        findViewById<ImageButton>(R.id.icon_back).setOnClickListener {
            finish()
        }

        val iconShered = findViewById<ImageButton>(R.id.icon_shered)
        // Stays hidden until the detail reports PAID, which also ensures destination is
        // initialized before initWASender reads it.
        iconShered.visibility = View.GONE
        iconShered.setOnClickListener {
            initWASender()
        }

        val imgStatus = findViewById<ImageView>(R.id.imgvStatus)
        val txvStatus = findViewById<TextView>(R.id.txvStatus)

        val txvId = findViewById<TextView>(R.id.txvId)
        val txvTanggal = findViewById<TextView>(R.id.txvTanggal)
        val txvProduk = findViewById<TextView>(R.id.txvProduk)
        val txvNoPelanggan = findViewById<TextView>(R.id.txvNoPelanggan)
        val txvNamaPelanggan = findViewById<TextView>(R.id.txvNamaPelanggan)
        val txvPriode = findViewById<TextView>(R.id.txvPriode)
        val txvJumlahTagihan = findViewById<TextView>(R.id.txvJumlahTagihan)
        val txvBiayaAdmin = findViewById<TextView>(R.id.txvBiayaAdmin)
        val txvTotalTagihan = findViewById<TextView>(R.id.txvTotalTagihan)
        val txvFee = findViewById<TextView>(R.id.txvFee)
        val txvTotalBayar = findViewById<TextView>(R.id.txvTotalBayar)
        val txvSerialNumber = findViewById<TextView>(R.id.txvSerialNumber)
        val txvPesan = findViewById<TextView>(R.id.txvPesan)

        val cardViewBottom = findViewById<CardView>(R.id.cardViewBottom)

        val btnPrint = findViewById<TextView>(R.id.btnPrint)

        val layInfo = findViewById<NestedScrollView>(R.id.layInfo)
        val layLoad = findViewById<ConstraintLayout>(R.id.layLoad)

        val sharedPref = getSharedPreferences(
            getString(R.string.secretUserPreferences),
            Context.MODE_PRIVATE
        )
        // Falls back to an empty string when no token is stored; the value is passed unchanged to
        // every request below.
        val token = sharedPref.getString(getString(R.string.accessTokenUserPreferences), "").toString()
        val costumerinfo = FSHelpers.getCostumerInfo(this)
        // Throws if no customer info is stored.
        val costumerRole = costumerinfo!!.role

        // Both extras are required; a missing bundle, missing key or wrong type throws here. The
        // Number id goes to the API as is and to the print screens as text.
        val id = intent.extras!!.get("id") as Number
        val type = intent.extras!!.get("type") as String

        //print
        btnPrint.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("token", token)
            bundle.putString("type", type)
            bundle.putString("id", id.toString())

            // Only the exact role "Member" gets the read-only print screen; any other role,
            // including a different letter case, opens PrintActivity.
            if(costumerRole=="Member"){
                NavigationUtils.move(this,PrintReadonlyActivity::class.java, bundle)
            } else {
                NavigationUtils.move(this, PrintActivity::class.java, bundle)
            }
        }

        //bottom sheet
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.sheet_send_report_transaksi)

        // Each of these views must exist in the sheet layout, or the non-null assertion throws
        // while the screen is created.
        layInfoOrder = bottomSheetDialog.findViewById(R.id.layInfoOrder)!!
        layInfoOrderStatus = bottomSheetDialog.findViewById(R.id.layInfoOrderStatus)!!
        inputDestination = bottomSheetDialog.findViewById(R.id.inputDestination)!!
        inputSender = bottomSheetDialog.findViewById(R.id.inputSender)!!
        labelSenderValidation = bottomSheetDialog.findViewById(R.id.labelSenderValidation)!!
        labelDestinationValidation = bottomSheetDialog.findViewById(R.id.labelDestinationValidation)!!
        sheetCardResponseTransaction = bottomSheetDialog.findViewById(R.id.sheetCardResponseTransaction)!!
        txvStatusOrder = bottomSheetDialog.findViewById(R.id.txvStatusOrder)!!
        txvResponseMessageStatus = bottomSheetDialog.findViewById(R.id.txvResponseMessageStatus)!!
        imgvStatus = bottomSheetDialog.findViewById(R.id.imgvStatus)!!
        txvResponseMessage = bottomSheetDialog.findViewById(R.id.txvResponseMessage)!!
        btnSend = bottomSheetDialog.findViewById(R.id.btnSend)!!
        senderProgress = bottomSheetDialog.findViewById(R.id.senderProgress)!!



        // The sheet starts in its form state, with only the order form and the send button
        // showing.
        layInfoOrderStatus.visibility = View.GONE
        labelDestinationValidation.visibility = View.GONE
        labelSenderValidation.visibility = View.GONE
        sheetCardResponseTransaction.visibility = View.GONE
        senderProgress.visibility = View.GONE

        // This one button both sends and closes: "Kirim" sends and switches the label, and a later
        // press on "Tutup" dismisses the sheet and restores "Kirim". Validation runs first in both
        // cases, so closing also needs a destination and a selected sender.
        btnSend.setOnClickListener {
            labelDestinationValidation.visibility = View.GONE
            labelSenderValidation.visibility = View.GONE

            if (inputDestination.text.toString() == ""){
                labelDestinationValidation.visibility = View.VISIBLE
                return@setOnClickListener
            }

            if (idWaSender == -1){
                labelSenderValidation.visibility = View.VISIBLE
                return@setOnClickListener
            }

            // The label switches to "Tutup" before the send request finishes, so the button offers
            // closing whatever the outcome.
            if(btnSend.text =="Tutup"){
                bottomSheetDialog.dismiss()
                btnSend.text = "Kirim"
            } else {
                btnSend.text = "Tutup"
                sendWA(token)
            }

        }

        //api call
        RequestApi.detailTransaction(
            type,
            id,
            token,
            {

            detailTransaksi = it

            val hasil = Gson().fromJson(it, ResponseDetailTransaksiPascabayar::class.java)
            Log.i("Detail", hasil.data.status)
            // Failure is the default look; only the statuses checked below override it, so any
            // other value, such as "FAILED", shows "Gagal" with the cancel icon.
            imgStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
            txvStatus.text = "Gagal"
            if(hasil.data.status=="INQ"){
                imgStatus.setImageResource(R.drawable.ic_baseline_history_toggle_24)
                txvStatus.text = "Pending"
            } else if(hasil.data.status=="PENDING"){
                imgStatus.setImageResource(R.drawable.ic_baseline_history_toggle_24)
                txvStatus.text = "Pending"
            } else if(hasil.data.status=="HOLDON"){
                imgStatus.setImageResource(R.drawable.ic_baseline_history_toggle_24)
                txvStatus.text = "Pending"
            }else if(hasil.data.status=="PAID"){
                // Only PAID reveals the share icon and, if the add-on flag for shared printing is
                // set, the bottom print card.
                iconShered.visibility = View.VISIBLE
                imgStatus.setImageResource(R.drawable.ic_baseline_check_24)
                txvStatus.text = "Berhasil"
                val env = AppEnv()
                val isAddOn = FSHelpers.getAddOn(this, env.addOnSharedPrint)
                if(isAddOn) cardViewBottom.visibility = View.VISIBLE
            }

            txvId.text = hasil.data.id.toString()
            txvTanggal.text = hasil.data.created_at
            txvProduk.text = hasil.data.product_name
            txvNoPelanggan.text = hasil.data.no_pelanggan
            txvNamaPelanggan.text = hasil.data.nama_pelanggan
            txvPriode.text = hasil.data.bill_periode
            // Amounts are shown as received, with a "Rp. " prefix and no number formatting.
            txvJumlahTagihan.text = "Rp. " + hasil.data.bill_tagihan
            txvBiayaAdmin.text = "Rp. " + hasil.data.bill_admin
            txvTotalTagihan.text = "Rp. " + hasil.data.bill_total_tagihan
            txvFee.text = "Rp. " + hasil.data.bill_fee
            txvTotalBayar.text = "Rp. " + hasil.data.bill_total_bayar
            txvSerialNumber.text = hasil.data.serial_number
            txvPesan.text = hasil.data.message

            // The loading view is swapped for the content only after every field has been filled.
            layLoad.visibility = View.GONE
            layInfo.visibility = View.VISIBLE

            // A number with no dot yields a single piece, so the whole number becomes the
            // destination.
            val arrDestination = hasil.data.no_pelanggan.split(".")
            destination = arrDestination[0]

        }, {
            // Any failure to load the detail replaces this screen with OfflineActivity.
            NavigationUtils.moveFinish(this, OfflineActivity::class.java)
        })



    }

    /**
     * Resets the sheet to its form state on every opening, so the result of an earlier send is
     * cleared. The sheet is shown at once while the sender list loads asynchronously, so the
     * spinner keeps its previous adapter or stays empty until the callback arrives.
     */
    private fun initWASender(){
        // Stops a sender chosen during an earlier opening from being reused before the new list
        // arrives.
        idWaSender = -1
        layInfoOrder.visibility = View.VISIBLE
        layInfoOrderStatus.visibility = View.GONE
        labelDestinationValidation.visibility = View.GONE
        labelSenderValidation.visibility = View.GONE
        sheetCardResponseTransaction.visibility = View.GONE
        senderProgress.visibility = View.GONE

        inputDestination.setText(destination)
        senderProgress.visibility = View.GONE
        btnSend.visibility = View.VISIBLE
        btnSend.text = "Kirim"
        var spinnerArray: ArrayList<String>

        RequestApi.listWeSender({
            listWaSender = it
            // The listener is attached only after listWaSender is assigned, because onItemSelected
            // reads that list.
            inputSender.onItemSelectedListener = this

            spinnerArray = ArrayList()
            // The placeholder at index 0 shifts each sender one position down, which
            // onItemSelected undoes.
            spinnerArray.add("- - Pilih - -")
            for (data in listWaSender.data){
                spinnerArray.add(data.name)
            }

            inputSender.adapter = ArrayAdapter(this, R.layout.layout_spinner, spinnerArray)

        }, {
            NavigationUtils.moveFinish(this, OfflineActivity::class.java)
        })

        bottomSheetDialog.show()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 gives -1, and position 2 gives the id of listWaSender.data[1].
        idWaSender = if(position>0)listWaSender.data[position-1].id.toInt() else -1
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Rebuilds the parsed detail from the stored JSON and sends a summary made of the product,
     * customer number, total bill, serial number and creation time to the number typed in the
     * sheet.
     */
    private fun sendWA(token: String) {
        val hasil = Gson().fromJson(detailTransaksi, ResponseDetailTransaksiPascabayar::class.java)

        val data = hasil.data
        // This local value hides the field of the same name, so the message goes to whatever the
        // user typed rather than to the prefilled default.
        val destination = inputDestination.text.toString()
        val message = "Pembayaran ${data.product_name} ke ${data.no_pelanggan} senilai ${data.bill_total_tagihan} telah berhasil dengan No. Refrensi : ${data.serial_number} pada ${data.created_at}"

        // Hiding the button during the request blocks a second send; both callbacks show it again.
        btnSend.visibility = View.GONE
        senderProgress.visibility = View.VISIBLE

        // The sender id is sent as text. On success the response message appears under the status;
        // on failure the error string appears in the response card instead.
        RequestApi.waSender(destination, message, idWaSender.toString(), token, {
            senderProgress.visibility = View.GONE
            layInfoOrder.visibility = View.GONE
            layInfoOrderStatus.visibility = View.VISIBLE
            txvStatusOrder.text = "Berhasil"
            txvResponseMessageStatus.visibility = View.VISIBLE
            txvResponseMessageStatus.text = it.message
            imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)
            btnSend.visibility = View.VISIBLE
        },{
            senderProgress.visibility = View.GONE
            layInfoOrder.visibility = View.GONE
            layInfoOrderStatus.visibility = View.VISIBLE
            sheetCardResponseTransaction.visibility = View.VISIBLE
            txvStatusOrder.text = "Gagal"
            txvResponseMessageStatus.visibility = View.GONE
            txvResponseMessage.text = it
            imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
            btnSend.visibility = View.VISIBLE
        })
    }


}
