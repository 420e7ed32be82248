/*
 * Fetches a receipt from RequestApi using the token, type and id intent extras, lays it out as
 * fixed-width text in monospace views, and sends that text to a Bluetooth printer over an RFCOMM
 * socket. On success, craftPrint fills the views and addPrintListener enables the print button.
 * print() writes bytes on a worker thread when connected is true, otherwise it calls scan().
 * scan() goes through enabling Bluetooth, location settings and DeviceListActivity, then
 * onActivityResult starts run() on a new thread to open the socket. mHandler reports success back
 * on the main thread, and mBluetoothSocket and connected are the state these steps share.
 */
package id.lanmerio.sp630.print

import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Handler.Callback
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import id.lanmerio.sp630.R
import id.lanmerio.sp630.data.Printable
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseJson
import id.lanmerio.sp630.utils.FSBottomSheetDialog
import id.lanmerio.sp630.utils.GpsUtils

import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

class PrintReadonlyActivity : AppCompatActivity(), Runnable {

    private lateinit var print_header : TextView
    private lateinit var print_data : TextView
    private lateinit var print_sn_title : TextView
    private lateinit var print_sn_body : TextView
    private lateinit var legal_footer : TextView
    private lateinit var print_footer : TextView


    private var printHeader = ""
    private var printData = ""
    private var printFooter = ""

    /* Class object declaration */
    var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothSocket: BluetoothSocket? = null
    private var mBluetoothConnectProgressDialog: ProgressDialog? = null
    var mBluetoothDevice: BluetoothDevice? = null

    private lateinit var btnPrint : Button
    private lateinit var layLoad : ConstraintLayout

    /**
     * Set by the GpsUtils callback, by a REQUEST_GPS result, or by scan() after it opens location
     * settings; while false, scan() opens location settings instead of the device list.
     */
    private var gps: Boolean = false
    /** UUID of the RFCOMM socket to the printer  */
    private val applicationUUID = UUID
        .fromString("00001101-0000-1000-8000-00805F9B34FB")
    /**
     * Gates print(): it becomes true only in mHandler after a socket connects, and closeSocket, a
     * failed connect or a failed print set it back to false.
     */
    private var connected : Boolean = false

    /**
     * run() connects on a worker thread, so success is posted here to dismiss the dialog and show
     * the Toast on the main looper; the message contents are ignored.
     */
    private val mHandler = Handler(Looper.getMainLooper(), Callback {
        mBluetoothConnectProgressDialog!!.dismiss()
        connected = true
        Toast.makeText(this@PrintReadonlyActivity, "DeviceConnected", Toast.LENGTH_SHORT).show()
        return@Callback true
    })

    companion object {
        protected val TAG = "TAG"
        private const val REQUEST_CONNECT_DEVICE = 1
        private const val REQUEST_ENABLE_BT = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print_readonly)

        // CLICKABLE COMPONENT
        findViewById<ImageButton>(R.id.icon_back).setOnClickListener { onBackPressed() }
        findViewById<ImageButton>(R.id.icon_bluetooth).setOnClickListener { scan() }

        // PARSE LAYOUT COMPONENT
        print_header = findViewById(R.id.print_header)
        print_data = findViewById(R.id.print_data)
        print_sn_title = findViewById(R.id.print_sn_title)
        print_sn_body = findViewById(R.id.print_sn_body)
        legal_footer = findViewById(R.id.legal_footer)
        print_footer = findViewById(R.id.print_footer)
        val cardViewBottom = findViewById<CardView>(R.id.cardViewBottom)
        btnPrint = findViewById(R.id.btnPrint)
        layLoad = findViewById(R.id.layLoad)

        // CHECK ENABLE GPS
        val gpsUtils = GpsUtils(this)
        gpsUtils.turnGPSOn(object : GpsUtils.onGpsListener {
            override fun gpsStatus(isGPSEnable: Boolean) {
                // remember GPS status
                gps = isGPSEnable
            }
        })

        // API - GET PRINT DATA
        val bundle = intent.extras
        // Without extras no request is made and the loading layout stays visible; on failure it is
        // hidden but the bottom card stays hidden.
        if (bundle != null) {
            val token = bundle.getString("token", "")
            val type = bundle.getString("type", "")
            val id = bundle.getString("id", "")
            RequestApi.print(
                token = token,
                product = type,
                id = id,
                onSuccess = {
                    craftPrint(it)
                    addPrintListener()

                    layLoad.visibility = View.GONE
                    cardViewBottom.visibility = View.VISIBLE
                },
                onFailed = {
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                    layLoad.visibility = View.GONE
                }
            )
        }
    }

    /**
     * Attached only after the data has loaded, so a tap on btnPrint before then does nothing.
     */
    private fun addPrintListener(){
        btnPrint.setOnClickListener { print() }
    }

    /**
     * Each tap moves one step forward: a missing adapter only shows a Toast, a disabled adapter
     * requests enabling (answered in the REQUEST_ENABLE_BT branch), and enabled Bluetooth checks
     * GPS before it opens the device list.
     */
    private fun scan(){
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Message1", Toast.LENGTH_SHORT).show()
        } else {
            if (!mBluetoothAdapter!!.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            } else {
                if (!gps){
                    val intent: Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                    // Marked on without checking the settings screen's outcome, so the next tap
                    // goes straight to the device list.
                    gps = true
                }else {
                    ListPairedDevices()
                    val connectIntent =
                        Intent(this, DeviceListActivity::class.java)
                    startActivityForResult(connectIntent, DeviceListActivity.SCANNING_FOR_PRINTER)
                }
            }
        }
    }

    /**
     * Sends only when a socket is already connected; otherwise it restarts the connect flow and
     * the user has to tap print again afterwards.
     */
    private fun print(){
        val mThread: Thread = object : Thread() {
            override fun run() {
                val printer: Printer = DefaultPrinter()
                // Each section is read from the text the views display, so the printout matches
                // the screen, and a newline is added to the first four sections.
                val header: String = this@PrintReadonlyActivity.print_header.text.toString() + "\n"
                val data: String = this@PrintReadonlyActivity.print_data.text.toString() + "\n"
                val snTitle: String = this@PrintReadonlyActivity.print_sn_title.text.toString() + "\n"
                val snBody: String = this@PrintReadonlyActivity.print_sn_body.text.toString() + "\n"
                val legal: String = this@PrintReadonlyActivity.legal_footer.text.toString()
                val footer: String = this@PrintReadonlyActivity.print_footer.text.toString()
                try {
                    val outputStream = mBluetoothSocket!!.outputStream
                    val printableHeader: Printable = TextPrintable.Builder()
                        .setText(header)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .build()
                    val printableData: Printable = TextPrintable.Builder()
                        .setText(data)
                        .setAlignment(DefaultPrinter.ALIGNMENT_LEFT)
                        .build()
                    val printableSNTitle: Printable = TextPrintable.Builder()
                        .setText(snTitle)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .build()
                    val printableSNBody: Printable = TextPrintable.Builder()
                        .setText(snBody)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .setFontSize(DefaultPrinter.EMPHASIZED_MODE_BOLD)
                        .setLineSpacing(20.toByte())
                        .build()
                    val printableLegal: Printable = TextPrintable.Builder()
                        .setText(legal)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .setNewLinesAfter(1)
                        .build()
                    val printableFooter: Printable = TextPrintable.Builder()
                        .setText(footer)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .setNewLinesAfter(2)
                        .build()
                    val separator: Printable = TextPrintable.Builder()
                        .setText("--------------------------------\n")
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .build()
                    // Print order is header, separator, data, separator, SN title, SN body,
                    // separator, legal text, footer; the separator object is reused three times.
                    val printables: ArrayList<Printable> = ArrayList()
                    printables.add(printableHeader)
                    printables.add(separator)
                    printables.add(printableData)
                    printables.add(separator)
                    printables.add(printableSNTitle)
                    printables.add(printableSNBody)
                    printables.add(separator)
                    printables.add(printableLegal)
                    printables.add(printableFooter)
                    for (printable in printables) {
                        // Each printable is turned into printer bytes by DefaultPrinter and
                        // written one byte at a time, then flushed once at the end.
                        val bytes = printable.getPrintableByteArray(printer)
                        for (b in bytes) {
                            outputStream.write(b)
                        }
                    }
                    outputStream.flush()
                } catch (e: Exception) {
                    // Any failure while building or writing closes the socket, marks the printer
                    // disconnected and restarts the connect flow on the main thread.
                    closeSocket(mBluetoothSocket)
                    this@PrintReadonlyActivity.connected = false
                    runOnUiThread { scan() }
                }
            }
        }
        if ( connected ) mThread.start()
        else scan()
    }

    /**
     * Builds the on-screen receipt from response.detail and keeps copies of the header, data and
     * uppercased footer in the string fields.
     */
    private fun craftPrint(response: ResponseJson){

        val detail = response.detail
        val mTitle = detail.name
        val mDatetime = detail.datetime
        val mBrand = detail.title
        val mSN = detail.sn
        val mFooter = detail.footer
        val mContentJson = detail.data

        // SET TYPEFACE
        val mTypeface =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // Roboto Mono is monospaced, so the space padding from String.format lines up into
                // columns.
                resources.getFont(R.font.roboto_mono)
            else
                ResourcesCompat.getFont(applicationContext, R.font.roboto_mono)

        // MAKE HEADER
        val header = "\n** $mTitle **\n$mDatetime\n\n$mBrand"

        print_header.text = header
        print_header.typeface = mTypeface

        // MAKE DATA
        val gson = Gson()
        // detail.data is a JSON object string, parsed into a key-to-value map where each entry
        // becomes one "key : value" row.
        val type = object : TypeToken<Map<String?, String?>?>() {}.type
        val map: Map<String, String> = gson.fromJson(mContentJson, type)

        var data = "" ;
        var max: Int = 0
        var total = 0
        val pageMax: Int = 18

        // First pass: max is the longest key length, used as the key column width, and total is
        // the entry count used to skip the trailing newline.
        for (singleData in map) {
            total++
            if (max < singleData.key.length) max = singleData.key.length
        }

        for ((i, singleData) in map.entries.withIndex()) {
            val item = singleData.key
            val content = singleData.value
            var lengthContent = content.length
            // Number of whole 18-character chunks in the value; below 1 means it fits on one row.
            var lengthPage : Int = (lengthContent / pageMax)

            if (lengthPage < 1){
                // Short value example: with max 7 and key "Nama" with value "ABC", this gives
                // "Nama    : ABC". maxOf keeps the value width at least 1, so an empty value still
                // forms a valid format pattern.
                data += String.format("%1$-${max}s %2$-1s %3$-${maxOf(content.length, 1)}s", item, ":", content)

            }else if (lengthContent >= pageMax && lengthPage >= 0){

                // long values are split into lines of pageMax characters
                for (r in 0..lengthPage){

                    // Worked example with a 40-character value: lengthPage is 2, so r=0 takes
                    // 0..18, r=1 takes 18..36, and r=2 takes 36..40.
                    var start = r*pageMax
                    var end = start+pageMax

                    // The last pass always runs to the end of the string and takes the remainder
                    // of fewer than 18 characters.
                    if ( r == lengthPage ){
                        end = lengthContent
                    } else if ( end > lengthContent ) {
                        end = lengthContent - start
                    }

                    // When the length is an exact multiple of 18 (for example 36), the last pass
                    // is the empty range 36..36, and the isNotEmpty checks skip it.
                    val contentPlus = content.substring(start, end)
                    // Continuation rows put blanks in the key and colon columns, so the wrapped
                    // text stays under the value column.
                    if ( r > 0 && contentPlus.isNotEmpty() ){
                        data += "\n" + String.format("%1$-${max}s %2$-1s %3$-${
                            contentPlus.length
                        }s", " ", " ", contentPlus)
                    }else if (contentPlus.isNotEmpty()){
                        // The first chunk carries the key and colon just like a short value.
                        data += String.format("%1$-${max}s %2$-1s %3$-${contentPlus.length}s", item, ":", contentPlus)
                    }
                }
            }

            // Rows are joined by newlines, with none after the last entry.
            if ( i+1 != total ) {
                data += "\n"
            }
        }

        print_data.text = data
        print_data.typeface = mTypeface

        // MAKE SN
        print_sn_title.text = "-- SN/TOKEN/NO.REF --"
        print_sn_title.typeface = mTypeface

        print_sn_body.text = mSN
        print_sn_body.typeface = mTypeface

        // MAKE LEGAL
        val legal : String = "Harap Simpan struk ini sebagai \ntanda bukti pembayaran yang sah"
        // Uppercased with the device's default locale, like the footer below.
        legal_footer.text = legal.uppercase(Locale.getDefault())
        legal_footer.typeface = mTypeface

        // MAKE FOOTER
        print_footer.text = mFooter.uppercase(Locale.getDefault())
        print_footer.typeface = mTypeface

        printHeader = header
        printData = data
        printFooter = mFooter.uppercase(Locale.getDefault())

    }

    /**
     * Closes any open socket; a failure while closing is only logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mBluetoothSocket?.close()
        } catch (e: Exception) {
            Log.e("Tag", "Exe ", e)
        }
    }

    /**
     * Releases the printer connection before leaving and reports RESULT_CANCELED to the caller.
     */
    override fun onBackPressed() {
        try {
            mBluetoothSocket?.close()
        } catch (e: Exception) {
            Log.e("Tag", "Exe ", e)
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    public override fun onActivityResult(mRequestCode: Int, mResultCode: Int, mDataIntent: Intent?) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent)
        when (mRequestCode) {
            // DeviceListActivity returns the chosen printer's address in the "DeviceAddress"
            // extra. A progress dialog that cannot be cancelled stays up while run() connects on a
            // separate thread, and mHandler or the failure path dismisses it.
            DeviceListActivity.SCANNING_FOR_PRINTER -> if (mResultCode == RESULT_OK) {
                val mExtra: Bundle? = mDataIntent?.extras
                val mDeviceAddress: String? = mExtra!!.getString("DeviceAddress")
                Log.v(TAG, "Coming incoming address $mDeviceAddress")
                mBluetoothDevice = mBluetoothAdapter!!.getRemoteDevice(mDeviceAddress)
                mBluetoothConnectProgressDialog = ProgressDialog.show(this,
                    "Connecting...", mBluetoothDevice!!.name + " : " + mBluetoothDevice!!.address, true,
                    false)
                Thread(this).start()
            }
            // Once the user has enabled Bluetooth, this skips the GPS check in scan() and opens
            // the device list directly.
            REQUEST_ENABLE_BT -> if (mResultCode == RESULT_OK) {
                ListPairedDevices()
                val connectIntent =
                    Intent(this, DeviceListActivity::class.java)
                startActivityForResult(connectIntent, DeviceListActivity.SCANNING_FOR_PRINTER)
            }
            // REQUEST_GPS is handled as the GPS enable result: OK records GPS as on, anything else shows
            // a warning sheet.
            GpsUtils.REQUEST_GPS -> {
                if (mResultCode == RESULT_OK) {
                    gps = true
                } else {
                    val sheet = FSBottomSheetDialog(
                        this,
                        R.style.BottomSheetDialogNoMargin,
                        R.layout.sheet_bottom_default
                    )
                    sheet.showResultDialog(
                        title = "Peringatan",
                        status = false,
                        message = "GPS Tidak aktif",
                        submessage = "Mohon aktifkan GPS untuk mencari perangkat bluetooth terdekat",
                        withResolved = true,
                        resolvedText = "Tutup",
                    )
                    sheet.show()
                }
            }
        }
    }

    /**
     * Starts discovery and logs the bonded devices by name and address; nothing is returned, and
     * the device list itself comes from DeviceListActivity.
     */
    private fun ListPairedDevices() {
        mBluetoothAdapter!!.startDiscovery()
        val mPairedDevices: Set<BluetoothDevice> = mBluetoothAdapter!!.bondedDevices
        if (mPairedDevices.isNotEmpty()) {
            for (mDevice in mPairedDevices) {
                Log.v(TAG, "PairedDevices: " + mDevice.name + "  " + mDevice.address)
            }
        }
    }

    /** Thread to Connect with Device  */
    override fun run() {
        try {
            // Any earlier socket is closed first, so reconnecting to another printer does not
            // leave the old connection open.
            mBluetoothSocket?.let { closeSocket(it) }
            mBluetoothSocket = mBluetoothDevice!!
                .createRfcommSocketToServiceRecord(applicationUUID)
            // The discovery started by ListPairedDevices is cancelled before the blocking connect
            // call.
            mBluetoothAdapter!!.cancelDiscovery()
            mBluetoothSocket!!.connect()
            mHandler.sendEmptyMessage(0)
        } catch (eConnectException: IOException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException)
            closeSocket(mBluetoothSocket)
            // On failure the dialog is dismissed and connected stays false, so the next print tap
            // goes back through scan().
            mBluetoothConnectProgressDialog!!.dismiss()
            connected = false
            return
        }
    }

    /** Close the Socket  */
    private fun closeSocket(nOpenSocket: BluetoothSocket?) {
        // connected becomes false only when close succeeds; a close IOException is only logged and
        // leaves the flag unchanged.
        try {
            nOpenSocket!!.close()
            connected = false
            Log.d(TAG, "SocketClosed")
        } catch (ex: IOException) {
            Log.d(TAG, "CouldNotCloseSocket")
        }
    }
}
