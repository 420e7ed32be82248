/*
 * Shows one transaction fetched from the server and offers a print screen plus, for successful
 * transactions, a bottom sheet that sends a summary message through a sender picked from a server
 * list. onCreate reads the stored token and role, requests the detail, and its callback fills the
 * screen, stores the raw JSON in detailTransaksi and a trimmed destination in destination. The
 * share button becomes visible only in that same callback, so initWASender, which reads
 * destination, runs only after it is set. The sheet's views are bound once in onCreate and reset
 * by initWASender. onItemSelected turns the spinner choice into idWaSender, and btnSend checks it
 * before sendWA reparses detailTransaksi and posts the message.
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
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import id.lanmerio.sp630.OfflineActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.print.PrintActivity
import id.lanmerio.sp630.print.PrintReadonlyActivity
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseDetailTransaksi
import id.lanmerio.sp630.services.ResponseWASender
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

class DetailTransaksiActivity: AppCompatActivity(), AdapterView.OnItemSelectedListener  {

    /**
     * Created once in onCreate and reused each time the share button is tapped, so its views keep
     * whatever state the last send left until initWASender resets them.
     */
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
    private lateinit var imgvStatus: ImageView
    private lateinit var txvResponseMessage: TextView
    private lateinit var btnSend: Button
    private lateinit var senderProgress: LottieAnimationView
    /**
     * -1 means no sender chosen; btnSend refuses to send while it is -1, and both initWASender and
     * the spinner placeholder put it back to -1.
     */
    var idWaSender: Int = -1

    /**
     * Assigned only inside the list callback; the spinner listener is attached after this
     * assignment, so onItemSelected never reads it uninitialised.
     */
    lateinit var listWaSender: ResponseWASender

    /**
     * Text of the transaction destination before its first dot, used to prefill the sheet's
     * destination field.
     */
    private lateinit var destination: String
    /**
     * Raw JSON of the detail response, kept so sendWA can rebuild the message later.
     */
    private lateinit var detailTransaksi: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_transaksi)

        val backButton: ImageButton = findViewById(R.id.icon_back)
        backButton.setOnClickListener {
            finish()
        }

        val sheredButton: ImageButton = findViewById(R.id.icon_shered)
        // Stays hidden unless the detail status is SUCCESS.
        sheredButton.visibility = View.GONE
        sheredButton.setOnClickListener {
            initWASender()
        }

        val imgStatus: ImageView = findViewById(R.id.imgvStatus)
        val txvStatus: TextView = findViewById(R.id.txvStatus)
        val txvid: TextView = findViewById(R.id.txvId)
        val txvTanggal: TextView = findViewById(R.id.txvTanggal)
        val txvProduk: TextView = findViewById(R.id.txvProduk)
        val txvNoPengisian: TextView = findViewById(R.id.txvNoPengisian)
        val txvHargaModal: TextView = findViewById(R.id.txvHargaModal)
        val txvCashback: TextView = findViewById(R.id.txvCashback)
        val txvSerialNumber: TextView = findViewById(R.id.txvSerialNumber)
        val txvPesan: TextView = findViewById(R.id.txvPesan)
        val cardViewBottom: CardView = findViewById(R.id.cardViewBottom)
        val btnPrint: MaterialButton = findViewById(R.id.btnPrint)

        val layInfo: NestedScrollView = findViewById(R.id.layInfo)
        val layLoad: ConstraintLayout = findViewById(R.id.layLoad)
        val sp = this.getSharedPreferences(
            this.getString(R.string.secretUserPreferences),
            Context.MODE_PRIVATE
        )
        // Falls back to an empty string when no token is stored; the same token goes to the detail
        // request, the print screens and the send call.
        val token =
            sp.getString(this.getString(R.string.accessTokenUserPreferences), "").toString()

        val dataCostumer = FSHelpers.getCostumerInfo(this)

        // Throws if no customer info has been saved.
        val role = dataCostumer!!.role

        // The launching intent must carry "id" as a Number and "type" as a String, otherwise these
        // casts throw.
        val id = intent.extras!!.get("id") as Number
        val type = intent.extras!!.get("type") as String

        btnPrint.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("token", token)
            bundle.putString("type", type)
            bundle.putString("id", id.toString())
            // Only the exact role "Member" opens the read-only print screen; every other role
            // opens PrintActivity.
            if (role == "Member") {
                NavigationUtils.move(this, PrintReadonlyActivity::class.java, bundle)
            } else {
                NavigationUtils.move(this, PrintActivity::class.java, bundle)
            }
        }

        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.sheet_send_report_transaksi)

        // The !! makes a missing view id in the sheet layout fail at startup rather than on first
        // use.
        layInfoOrder = bottomSheetDialog.findViewById(R.id.layInfoOrder)!!
        layInfoOrderStatus = bottomSheetDialog.findViewById(R.id.layInfoOrderStatus)!!
        inputDestination = bottomSheetDialog.findViewById(R.id.inputDestination)!!
        inputSender = bottomSheetDialog.findViewById(R.id.inputSender)!!
        labelSenderValidation = bottomSheetDialog.findViewById(R.id.labelSenderValidation)!!
        labelDestinationValidation =
            bottomSheetDialog.findViewById(R.id.labelDestinationValidation)!!
        sheetCardResponseTransaction =
            bottomSheetDialog.findViewById(R.id.sheetCardResponseTransaction)!!
        txvStatusOrder = bottomSheetDialog.findViewById(R.id.txvStatusOrder)!!
        txvResponseMessageStatus = bottomSheetDialog.findViewById(R.id.txvResponseMessageStatus)!!
        imgvStatus = bottomSheetDialog.findViewById(R.id.imgvStatus)!!
        txvResponseMessage = bottomSheetDialog.findViewById(R.id.txvResponseMessage)!!
        btnSend = bottomSheetDialog.findViewById(R.id.btnSend)!!
        senderProgress = bottomSheetDialog.findViewById(R.id.senderProgress)!!

        layInfoOrderStatus.visibility = View.GONE
        labelDestinationValidation.visibility = View.GONE
        labelSenderValidation.visibility = View.GONE
        sheetCardResponseTransaction.visibility = View.GONE
        senderProgress.visibility = View.GONE

        // The button has two roles driven by its text: "Kirim" sends, "Tutup" closes the sheet and
        // restores "Kirim". Validation runs first and shows only one error at a time, destination
        // before sender.
        btnSend.setOnClickListener {
            labelDestinationValidation.visibility = View.GONE
            labelSenderValidation.visibility = View.GONE

            if (inputDestination.text.toString() == "") {
                labelDestinationValidation.visibility = View.VISIBLE
            }
            else if (idWaSender == -1) {
                labelSenderValidation.visibility = View.VISIBLE
            }
            else {
                if (btnSend.text == "Tutup") {
                    bottomSheetDialog.dismiss()
                    btnSend.text = "Kirim"
                }
                else {
                    // The label flips before the request starts, so once the result is shown the
                    // same button closes the sheet.
                    btnSend.text = "Tutup"
                    sendWA(token)
                }
            }
        }

        RequestApi.detailTransaction(type , id, token, { response ->
            detailTransaksi = response
            val data = Gson().fromJson(response,
                ResponseDetailTransaksi::class.java
            )

            Log.i("Detail", data.data.status)

            // Failure is the default look; only SUCCESS and PENDING override it, so any other
            // status reads "Gagal".
            imgStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
            txvStatus.text = "Gagal"

            if (data.data.status == "SUCCESS") {
                sheredButton.visibility = View.VISIBLE
                imgStatus.setImageResource(R.drawable.ic_baseline_check_24)
                txvStatus.text = "Berhasil"
                val env = AppEnv()
                val isAddOn = FSHelpers.getAddOn(this, env.addOnSharedPrint)
                // The print card appears only when the status is SUCCESS and the add-on flag is
                // set.
                if (isAddOn) {
                    cardViewBottom.visibility = View.VISIBLE
                }
            }
            else if (data.data.status == "PENDING") {
                imgStatus.setImageResource(R.drawable.ic_baseline_history_toggle_24)
                txvStatus.text = "Pending"
            }

            txvid.text = data.data.id.toString()
            txvTanggal.text = data.data.created_at
            txvProduk.text = data.data.product_name
            txvNoPengisian.text = data.data.destination
            // "%,d" groups thousands by the default locale, e.g. 15000 becomes "15,000" (or
            // "15.000" in an Indonesian locale), shown as "Rp 15,000"; toLong drops any fractional
            // part.
            val priceFormat = String.format("%,d", data.data.price.toLong())
            txvHargaModal.text = "Rp " +priceFormat
            val cashbackFormat = String.format("%,d", data.data.cashback.toLong())
            txvCashback.text = "Rp " +cashbackFormat
            txvSerialNumber.text = data.data.serial_number
            txvPesan.text = data.data.message
            layLoad.visibility = View.GONE
            layInfo.visibility = View.VISIBLE
            // With no dot the whole string is kept, e.g. "08123.1" gives "08123" and "08123" stays
            // "08123".
            val arrDestination =  data.data.destination.split(".")
            destination = arrDestination[0]
        }, { errorMsg ->
            NavigationUtils.moveFinish(this, OfflineActivity::class.java)
        })
    }

    /**
     * Puts the sheet back into its input state, prefills the destination, requests the sender list
     * and shows the sheet at once; the spinner stays empty until the list arrives.
     */
    private fun initWASender() {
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

        RequestApi.listWeSender({ response ->
            listWaSender = response
            inputSender.onItemSelectedListener = this
            val waSenderList = mutableListOf<String>()
            // The placeholder sits at index 0, so every sender is shifted one position in the
            // spinner relative to listWaSender.data.
            waSenderList.add("- - Pilih - -")

            for (i in 0 until listWaSender.data.size) {
                waSenderList.add(listWaSender.data[i].name)
            }

            // Setting the adapter usually triggers onItemSelected for position 0, which leaves
            // idWaSender at -1.
            inputSender.adapter = ArrayAdapter(this, R.layout.layout_spinner, waSenderList)
        }, { errorMsg ->
            NavigationUtils.moveFinish(this, OfflineActivity::class.java)
        })

        bottomSheetDialog.show()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        
    }

    /**
     * For example, position 3 maps to data[2].id.
     */
    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // Position 0 is the "- - Pilih - -" placeholder entry
        idWaSender = if (position > 0) listWaSender.data[position-1].id.toInt() else -1
    }

    /**
     * Reparses the stored detail JSON to build the message and sends it to whatever number is
     * typed in the field, which may differ from the prefilled one.
     */
    private fun sendWA(token: String) {
        val data = Gson().fromJson(detailTransaksi,
            ResponseDetailTransaksi::class.java
        )
        val destination: String = inputDestination.text.toString()
        // Uses the full stored destination rather than the trimmed one, e.g. product "Pulsa 10",
        // destination "08123.1", SN "ABC" gives "Pembelian Pulsa 10 ke 08123.1 telah berhasil
        // dengan SN : ABC pada " followed by created_at.
        val message: String =  "Pembelian " + data.data.product_name + " ke " + data.data.destination + " telah berhasil dengan SN : " + data.data.serial_number + " pada " + data.data.created_at

        // Hiding the button while the request runs keeps it from being tapped again.
        btnSend.visibility = View.GONE
        senderProgress.visibility = View.VISIBLE

        RequestApi.waSender(destination, message, idWaSender.toString(), token, { response ->

            senderProgress.visibility = View.GONE

            // On success the status panel shows the server's message and the error card stays
            // hidden.
            layInfoOrder.visibility = View.GONE
            layInfoOrderStatus.visibility = View.VISIBLE
            txvStatusOrder.text = "Berhasil"
            txvResponseMessageStatus.visibility = View.VISIBLE
            txvResponseMessageStatus.text = response.message
            imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)
            // The button returns labelled "Tutup", so the next tap closes the sheet.
            btnSend.visibility = View.VISIBLE
        }, { errorMsg ->

            senderProgress.visibility = View.GONE
            // On failure the error card carries the error text and the success message line is
            // hidden.
            layInfoOrder.visibility = View.GONE
            layInfoOrderStatus.visibility = View.VISIBLE
            sheetCardResponseTransaction.visibility = View.VISIBLE
            txvStatusOrder.text = "Gagal"
            txvResponseMessageStatus.visibility = View.GONE
            txvResponseMessage.text = errorMsg
            imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
            btnSend.visibility = View.VISIBLE
        })
    }
}
