/*
 * Fetches a receipt through RequestApi.print, lays it out as column-aligned text in editable
 * fields, and sends what is in those fields to a Bluetooth printer over an RFCOMM socket. onCreate
 * starts the request. On success, craftPrint fills the fields and addPrintListener wires the print
 * button. print() writes only while connected is true; otherwise scan() leads the user through
 * enabling Bluetooth and GPS and picking a device in DeviceListActivity. onActivityResult then
 * starts run() on a background thread to open the socket, and run() reports success through
 * mHandler on the main looper, which sets connected.
 */
package id.lanmerio.sp630.print

import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import id.lanmerio.sp630.R
import id.lanmerio.sp630.data.Printable
import id.lanmerio.sp630.services.DetailRes
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseJson
import id.lanmerio.sp630.utils.FSBottomSheetDialog
import id.lanmerio.sp630.utils.FSDialogHelpers
import id.lanmerio.sp630.utils.GpsUtils

import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.UUID

/**
 * The activity is its own Runnable so that Thread(this) runs the blocking socket connection in
 * run() off the main thread.
 */
class PrintActivity : AppCompatActivity(), Runnable {
    var mBluetoothAdapter: BluetoothAdapter? = null
    private var mBluetoothSocket: BluetoothSocket? = null
    var mBluetoothDevice: BluetoothDevice? = null
    private var mBluetoothConnectProgressDialog: ProgressDialog? = null
    private val applicationUUID = UUID
        .fromString("00001101-0000-1000-8000-00805F9B34FB")
    private lateinit var btnPrint: Button
    /**
     * Set to true only in the mHandler callback after a successful connect. It is cleared by
     * closeSocket, by a failed connect in run() and by a failed write in print(), and it decides
     * whether print() writes or calls scan().
     */
    private var connected: Boolean = false
    /**
     * Set from the GpsUtils callback and from a REQUEST_GPS result. scan() also sets it to true
     * right after showing its GPS prompt, so the next scan() goes straight to the device list.
     */
    private var gps: Boolean = false
    private lateinit var layLoad: ConstraintLayout
    private lateinit var print_header: EditText
    private lateinit var print_data: EditText
    private lateinit var print_sn_title: EditText
    private lateinit var print_sn_body: EditText
    private lateinit var legal_footer: EditText
    private lateinit var print_footer: EditText
    private var printHeader: String = ""
    private var printData: String = ""
    private var printFooter: String = ""
    /**
     * Any message, whatever its content, dismisses the connecting dialog, marks the activity
     * connected and shows a toast. The dialog is created in onActivityResult before the thread
     * that posts here is started, so it is non-null when this runs.
     */
    private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        mBluetoothConnectProgressDialog!!.dismiss()
        connected = true
        Toast.makeText(this@PrintActivity, "DeviceConnected", Toast.LENGTH_SHORT).show()
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_print)

        val btn_back = findViewById<ImageButton>(R.id.icon_back)
        btn_back.setOnClickListener {
            onBackPressed()
        }

        val btn_bluetooth = findViewById<ImageButton>(R.id.icon_bluetooth)
        btn_bluetooth.setOnClickListener {
            scan()
        }

        print_header = findViewById(R.id.print_header) as EditText
        print_data = findViewById(R.id.print_data) as EditText
        print_sn_title = findViewById(R.id.print_sn_title) as EditText
        print_sn_body = findViewById(R.id.print_sn_body) as EditText
        legal_footer = findViewById(R.id.legal_footer) as EditText
        print_footer = findViewById(R.id.print_footer) as EditText
        val layBottom = findViewById<CardView>(R.id.cardViewBottom)
        btnPrint = findViewById(R.id.btnPrint) as Button
        layLoad = findViewById(R.id.layLoad) as ConstraintLayout

        // GPS state is reported asynchronously and only stored; scan() reads it later.
        GpsUtils(this).turnGPSOn(object : GpsUtils.onGpsListener {
            override fun gpsStatus(isGPSEnable: Boolean) {
                gps = isGPSEnable
            }
        })


        // Without extras no request is made, so craftPrint never runs and the print button never
        // gets a listener.
        val extras = intent.extras
        if (extras != null) {
            val userToken = extras.getString("token", "")
            val type = extras.getString("type", "")
            val id = extras.getString("id", "")
            // Missing token, type or id values are sent as empty strings.
            RequestApi.print(userToken,
                type,
                id,
                { response ->
                    craftPrint(response)
                    // The print listener is attached only after the fields have been filled from
                    // the response, so print() cannot run on empty fields.
                    addPrintListener()

                    layLoad.visibility = View.GONE
                    layBottom.visibility = View.VISIBLE

                }, { error ->
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                    // On error only the loader is hidden; the bottom card is not shown and no
                    // print listener is added.
                    layLoad.visibility = View.GONE
                })
        }

    }


    private fun addPrintListener() {
        btnPrint.setOnClickListener(View.OnClickListener { // Print
            print()
        })
    }

    /**
     * Checks run in order: no adapter shows a toast; a disabled adapter asks the user to enable
     * it; gps false shows the GPS prompt; otherwise the device list opens.
     */
    private fun scan() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (mBluetoothAdapter == null) {
            Toast.makeText(this, "Message1", Toast.LENGTH_SHORT).show()
        } else {
            if (!mBluetoothAdapter!!.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // Enabling is asynchronous. The REQUEST_ENABLE_BT branch of onActivityResult opens
                // the device list next, without the GPS check.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            } else {
                if (!gps) {
                    FSDialogHelpers.confirmShow(
                        this,
                        "Pesan",
                        "Mohon aktifkan GPS untuk mencari perangkat bluetooth terdekat",
                        "Aktifkan",
                        "Tutup",
                        {
                            it.dismiss()
                            val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(myIntent)
                        },
                        {
                            it.dismiss()

                            val bsdialog = FSBottomSheetDialog(
                                this,
                                R.style.BottomSheetDialogNoMargin,
                                R.layout.sheet_bottom_default
                            )
                            bsdialog.showResultDialog(
                                "Peringatan",
                                false,
                                "GPS Tidak aktif",
                                "Beberapa Perangkat android tidak mengaktifkan GPS menimbulkan perangkat bluetooth tidak tampil",
                                true,
                                "Mengerti"
                            )
                            bsdialog.show()
                        }
                    )
                    // The prompt above is not blocking, so this runs at once, whether or not the
                    // user turns GPS on.
                    gps = true
                } else {
                    // Starts discovery and logs bonded devices before the device list opens; its
                    // result comes back under SCANNING_FOR_PRINTER.
                    ListPairedDevices()
                    val connectIntent = Intent(
                        this@PrintActivity,
                        DeviceListActivity::class.java
                    )
                    startActivityForResult(connectIntent, DeviceListActivity.SCANNING_FOR_PRINTER)
                }
            }
        }

    }

    /**
     * Builds the print thread but starts it only while connected; otherwise it calls scan() to set
     * up a connection and prints nothing on this tap.
     */
    private fun print() {
        val printThread: Thread = object : Thread() {
            override fun run() {
                val defaultPrinter = DefaultPrinter()
                // The four upper sections get a trailing newline so each ends its own line; the
                // legal and footer sections use setNewLinesAfter instead. The text comes from the
                // EditTexts, so edits the user made are what gets printed.
                val textHeader: String = print_header.text.toString() + "\n"
                val textData: String = print_data.text.toString() + "\n"
                val textSnTitle: String = print_sn_title.text.toString() + "\n"
                val textSn: String = print_sn_body.text.toString() + "\n"
                val legal: String = legal_footer.text.toString()
                val textFooter: String = print_footer.text.toString()
                try {
                    val outputStream: OutputStream = mBluetoothSocket!!.outputStream
                    val header = TextPrintable.Builder()
                        .setText(textHeader)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .build()
                    val data = TextPrintable.Builder()
                        .setText(textData)
                        .setAlignment(DefaultPrinter.ALIGNMENT_LEFT)
                        .build()
                    val snTitle = TextPrintable.Builder()
                        .setText(textSnTitle)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .build()
                    val snBody = TextPrintable.Builder()
                        .setText(textSn)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .setFontSize(DefaultPrinter.EMPHASIZED_MODE_BOLD)
                        .setLineSpacing(20.toByte())
                        .build()
                    val legalFooter = TextPrintable.Builder()
                        .setText(legal)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .setNewLinesAfter(1)
                        .build()
                    val footer = TextPrintable.Builder()
                        .setText(textFooter)
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .setNewLinesAfter(2)
                        .build()
                    // One separator printable is added to the list three times.
                    val breakPage = TextPrintable.Builder()
                        .setText("--------------------------------\n")
                        .setAlignment(DefaultPrinter.ALIGNMENT_CENTER)
                        .build()

                    // Print order: header, separator, data, separator, SN title, SN body,
                    // separator, legal text, footer.
                    val printableList: MutableList<Printable> = ArrayList()
                    printableList.add(header)
                    printableList.add(breakPage)
                    printableList.add(data)
                    printableList.add(breakPage)
                    printableList.add(snTitle)
                    printableList.add(snBody)
                    printableList.add(breakPage)
                    printableList.add(legalFooter)
                    printableList.add(footer)
                    for (printable in printableList) {
                        // Each printable is turned into bytes by defaultPrinter, and each byte
                        // goes to the socket through write(Int) before one flush at the end.
                        for (byte in printable.getPrintableByteArray(defaultPrinter)) {
                            outputStream.write(byte)
                        }
                    }
                    outputStream.flush()
                } catch (e: Exception) {
                    // Any failure, including a null socket, closes the socket, clears connected
                    // and runs scan() on the UI thread, because scan() shows toasts and dialogs
                    // and starts activities.
                    closeSocket(mBluetoothSocket)
                    connected = false
                    runOnUiThread { scan() }
                }
            }
        }
        if (connected) {
            printThread.start()
        } else {
            scan()
        }
    }

    /**
     * Fills every preview field from the response and gives each one the monospace font, so the
     * padded columns line up on screen as they do on paper.
     */
    private fun craftPrint(response: ResponseJson) {
        val detail: DetailRes = response.detail


        // For example, name "A", datetime "D" and title "T" give "\n** A **\nD\n\nT".
        val textHeader = "\n" +
                "** ${detail.name} **" + "\n" +
                "${detail.datetime}" + "\n\n" +
                "${detail.title}"


        var textData = ""
        var font: Typeface? = null
        // From API 26 the framework getFont is used; older versions load the same font through
        // ResourcesCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            font = resources.getFont(R.font.roboto_mono)
        } else {
            font = ResourcesCompat.getFont(applicationContext, R.font.roboto_mono)
        }
        print_header.setText(textHeader)
        print_header.typeface = font


        val mapType = object : TypeToken<Map<String?, String?>?>() {}.type
        // detail.data is a JSON object string, and each key and value becomes one "key : value"
        // row in the order the parsed map iterates.
        val myMap = Gson().fromJson<Map<String, String>>(detail.data, mapType)

        // The first pass finds the longest key, which sets the key column width, and counts the
        // entries, which tells the second pass which one is last.
        var lengthKey = 0
        var totalData = 0
        for (entry in myMap) {
            if (lengthKey < entry.key.length) {
                lengthKey = entry.key.length
            }
            totalData++
        }

        // With a longest key of 6 characters, this gives "%-6s", so every key is left-aligned and
        // padded to 6.
        val keyFormat = "%-" + lengthKey + "s"
        var i = 0

        for (entry in myMap) {
            i += 1
            val key = entry.key
            val value = entry.value
            val length = value.length
            // An empty value still gets a width of 1, because a width of 0 would not form a valid
            // format.
            val valueFormat = "%-" + maxOf(value.length, 1) + "s"
            val lengWord = 18
            // d is the number of full 18-character chunks: a 40-character value gives d = 2, and a
            // 10-character value gives d = 0.
            val d = length / lengWord


            // Values shorter than 18 characters fit on one row: key, colon, value.
            if (d < 1) { // set data 1 line
                textData += String.format("$keyFormat %-1s $valueFormat", key, ":", value)
            } else if (d >= 1 && length >= lengWord) { // set data 2 line or more
                // For length 40 and d = 2, the chunks are [0,18), [18,36) and, since a == d,
                // [36,40). For length 36, the last chunk is [36,36), which is empty and skipped by
                // the isNotEmpty checks.
                for (a in 0..d) {
                    val startLength = (a * lengWord)
                    var endLength = (a * lengWord) + lengWord

                    if (a == d) {
                        endLength = length
                    } else if (endLength > length) {
                        endLength = length - startLength
                    }

                    val subValue = value.substring(startLength, endLength)
                    val valueFormatSub = "%-" + subValue.length + "s"
                    // Continuation rows fill the key and colon columns with spaces, so each chunk
                    // lines up under the first.
                    if (a > 0) {
                        if (subValue.isNotEmpty()) {
                            textData += "\n" + String.format("$keyFormat %-1s $valueFormatSub", " ", " ", subValue)
                        }
                    } else {
                        if (subValue.isNotEmpty()) {
                            textData += String.format("$keyFormat %-1s $valueFormatSub", key, ":", subValue)
                        }
                    }
                }
            }

            // Rows are joined with newlines, but no newline follows the last entry, because i
            // reaches totalData there.
            if (i != totalData) {
                textData += "\n"
            }
        }

        print_data.setText(textData)
        print_data.setTypeface(font)

        print_sn_title.setText("-- SN/TOKEN/NO.REF --")
        print_sn_title.typeface = font
        print_sn_body.setText(detail.sn)
        print_sn_body.typeface = font
        // The legal text keeps its own line break and is uppercased with the default locale, as
        // the footer is below.
        legal_footer.setText("Harap Simpan struk ini sebagai \ntanda bukti pembayaran yang sah".uppercase(Locale.getDefault()))
        legal_footer.typeface = font

        val textFooter = detail.footer.uppercase(Locale.getDefault())
        print_footer.setText(textFooter)
        print_footer.typeface = font

        // The crafted text is kept in fields; print() reads the EditTexts, not these copies.
        printHeader = textHeader
        printData = textData
        printFooter = textFooter
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Closing can fail; the failure is only logged, since the activity is already being
            // destroyed.
            mBluetoothSocket?.close()
        } catch (e: Exception) {
            Log.e("Tag", "Exe ", e)
        }
    }

    override fun onBackPressed() {
        try {
            // The socket is closed before finishing, so no connection outlives the activity; the
            // result is always RESULT_CANCELED.
            mBluetoothSocket?.close()
        } catch (e: Exception) {
            Log.e("Tag", "Exe ", e)
        }

        setResult(RESULT_CANCELED)
        finish()
    }

    public override fun onActivityResult(
        mRequestCode: Int,
        mResultCode: Int,
        mDataIntent: Intent?
    ) {
        super.onActivityResult(mRequestCode, mResultCode, mDataIntent)
        when (mRequestCode) {
            // SCANNING_FOR_PRINTER is the device list; it returns the chosen printer's address under
            // "DeviceAddress".
            DeviceListActivity.SCANNING_FOR_PRINTER -> if (mResultCode == Activity.RESULT_OK) {
                // With RESULT_OK, the result intent must carry extras, or the !! throws.
                val mExtra = mDataIntent?.extras
                val mDeviceAddress = mExtra!!.getString("DeviceAddress")
                Log.v(TAG, "Coming incoming address $mDeviceAddress")
                mBluetoothDevice = mBluetoothAdapter!!
                    .getRemoteDevice(mDeviceAddress)
                // The dialog is not cancelable. It stays up until mHandler dismisses it on success
                // or the catch in run() dismisses it on failure.
                mBluetoothConnectProgressDialog = ProgressDialog.show(
                    this, "Connecting...", mBluetoothDevice!!.name + " : "
                            + mBluetoothDevice!!.address, true, false
                )
                Thread(this).start()
            }
            // After the user enables Bluetooth, the device list opens directly, without the GPS
            // check in scan().
            REQUEST_ENABLE_BT -> if (mResultCode == Activity.RESULT_OK) {
                ListPairedDevices()
                val connectIntent = Intent(
                    this@PrintActivity,
                    DeviceListActivity::class.java
                )
                startActivityForResult(connectIntent, DeviceListActivity.SCANNING_FOR_PRINTER)
            }
            // REQUEST_GPS is handled as the outcome of asking to turn GPS on. Anything but
            // RESULT_OK leaves gps unchanged and shows a warning.
            GpsUtils.REQUEST_GPS -> {
                if (mResultCode == Activity.RESULT_OK) {
                    gps = true
                } else {
                    val bsdialog = FSBottomSheetDialog(
                        this,
                        R.style.BottomSheetDialogNoMargin,
                        R.layout.sheet_bottom_default
                    )
                    bsdialog.showResultDialog(
                        "Peringatan",
                        false,
                        "GPS Tidak aktif",
                        "Mohon aktifkan GPS untuk mencari perangkat bluetooth terdekat",
                        true,
                        "Tutup"
                    )
                    bsdialog.show()
                }
            }
        }
    }

    private fun ListPairedDevices() {
        // Discovery started here keeps running until run() cancels it just before connecting.
        mBluetoothAdapter!!.startDiscovery()
        val mPairedDevices = mBluetoothAdapter!!.bondedDevices
        // Only logs name and address of each bonded device; nothing is returned or stored.
        if (mPairedDevices.size > 0) {
            for (mDevice in mPairedDevices!!) {
                Log.v(
                    TAG, "PairedDevices: " + mDevice.name + "  "
                            + mDevice.address
                )
            }
        }
    }

    override fun run() {
        try {
            // Any earlier socket is closed first, so reconnecting to another printer does not
            // leave the old one open.
            mBluetoothSocket?.let { closeSocket(it) }
            mBluetoothSocket = mBluetoothDevice!!
                .createRfcommSocketToServiceRecord(applicationUUID)
            // Discovery is cancelled before the blocking connect() call.
            mBluetoothAdapter!!.cancelDiscovery()
            mBluetoothSocket!!.connect()
            // Success is signalled through the main-looper handler, so the dialog dismissal and
            // the toast run on the main thread.
            mHandler.sendEmptyMessage(0)
        } catch (eConnectException: IOException) {
            Log.d(TAG, "CouldNotConnectToSocket", eConnectException)
            // On failure the half-open socket is closed, the dialog is dismissed and connected
            // stays false, so the next print() calls scan() again.
            closeSocket(mBluetoothSocket)
            mBluetoothConnectProgressDialog!!.dismiss()
            connected = false
            return
        }
    }

    /**
     * connected is cleared only when close() succeeds; an IOException from close() is logged and
     * leaves connected as it was.
     */
    private fun closeSocket(nOpenSocket: BluetoothSocket?) {
        try {
            nOpenSocket!!.close()
            connected = false
            Log.d(TAG, "SocketClosed")
        } catch (ex: IOException) {
            Log.d(TAG, "CouldNotCloseSocket")
        }
    }

    companion object {
        protected val TAG: String = "TAG"
        private const val REQUEST_CONNECT_DEVICE = 1
        /**
         * Request code that the REQUEST_ENABLE_BT branch of onActivityResult matches against
         * DeviceListActivity.SCANNING_FOR_PRINTER and GpsUtils.REQUEST_GPS.
         */
        private const val REQUEST_ENABLE_BT = 2
    }
}
