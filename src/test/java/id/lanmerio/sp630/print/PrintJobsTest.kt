/*
 * Checks the receipt path from a transaction's detail screen: its print button opens a print
 * screen, which fills a preview from the print data and, once a printer address is chosen, writes
 * ESC/POS bytes to that printer's socket. The Bluetooth adapter, the devices, their bonds and
 * their sockets are all Robolectric shadows, and the device list is fed with the same broadcasts
 * that discovery and pairing send. Before each test the Bluetooth and location permissions are
 * granted, Bluetooth is enabled and GPS is on, so the connect flow goes straight to the device
 * list. Other tests cover an already paired device, pairing without a name, wrapping in the
 * preview, failed loads and a failed write.
 */
package id.lanmerio.sp630.print

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.R
import id.lanmerio.sp630.history.DetailTransaksiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PipedOutputStream
import java.util.UUID

/** Job 34: receipt preview from the print data, then a Bluetooth printer (Robolectric's shadows) gets its ESC/POS bytes. */
class PrintJobsTest : AppTest() {
    /**
     * Read on each use instead of once, so every test sees the shadow adapter of its own run.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    /**
     * Address of the printer device in every test; the device list must return it as
     * DeviceAddress.
     */
    private val address = "00:11:22:33:44:55"

    @Before
    fun devices() {
        // All four permissions are granted, so no permission request interrupts the connect flow.
        shadowOf(context as Application).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        shadowOf(adapter).setEnabled(true)
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** A successful prepaid transaction's detail screen, its print button pressed; returns the print screen it opened. */
    private fun <T : Activity> printFrom(id: Int, type: Class<T>): T {
        // Opens a prepaid detail screen for the given id directly and waits until its bottom card,
        // which holds the print button, is visible.
        val detail = Robolectric.buildActivity(DetailTransaksiActivity::class.java,
            Intent(context, DetailTransaksiActivity::class.java).putExtra("id", id).putExtra("type", "prabayar")).setup().get()
        waitFor("the print button") { detail.findViewById<View>(R.id.cardViewBottom).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.btnPrint).performClick()
        // The preview counts as ready once the loading view is GONE.
        return follow(detail, type).also { p -> waitFor("the preview") { p.findViewById<View>(R.id.layLoad).visibility == View.GONE } }
    }

    private fun RecyclerView.row(): View {
        // Waits until adapter position 0 has a holder, meaning the first device row is bound.
        waitFor("a device row") { findViewHolderForAdapterPosition(0) != null }
        return findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun receiptOfASuccessfulTransactionIsPreviewedAndPrintedOnANewlyPairedPrinter() {
        storeSession()
        startMain()
        val print = printFrom(1, PrintActivity::class.java)
        // These header and row strings are also reused below to build the expected bytes.
        val header = "\n** Toko Sinar Jaya **\n2024-05-01 10:00:00\n\nSTRUK PEMBELIAN TELKOMSEL 5.000"
        val rows = "ID TRX     : 1\nPRODUK     : Telkomsel 5.000\nNO. TUJUAN : 081298765432\nHARGA      : Rp 7.000\nSTATUS     : BERHASIL"
        assertEquals(header, print.text(R.id.print_header))
        assertEquals(rows, print.text(R.id.print_data))
        assertEquals("41002233445566", print.text(R.id.print_sn_body))

        // The printer: found by discovery, not yet paired, accepts a bond; its RFCOMM socket keeps what is written.
        val printer = adapter.getRemoteDevice(address)
        shadowOf(printer).setName("RPP02N")
        shadowOf(printer).setCreatedBond(true)
        // Collects every byte the app writes to the printer socket, through both the single-byte
        // and the array write.
        val written = ByteArrayOutputStream()
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
            .setOutputStream(object : PipedOutputStream() {
                override fun write(b: Int) = written.write(b)
                override fun write(b: ByteArray, off: Int, len: Int) = written.write(b, off, len)
            })

        print.findViewById<View>(R.id.icon_bluetooth).performClick()
        val list = follow(print, DeviceListActivity::class.java)
        // Opening the device list must start discovery.
        assertEquals(true, adapter.isDiscovering)
        // Found and finished broadcasts stand for a discovery that reports the printer.
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer))
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        val row = list.findViewById<RecyclerView>(R.id.paired_devices).row()
        assertEquals("Pilih Perangkat Printer", list.text(R.id.title))
        assertEquals("RPP02N", row.texts()[0])
        row.performClick()
        // Tapping the row asks for a bond; this broadcast reports the bond state that
        // setCreatedBond gave the device, after BONDING.
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, printer.bondState).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING))
        waitFor("the device list to close") { list.isFinishing }
        // Once the bond is reported, the list finishes with RESULT_OK and the device address.
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        assertEquals(address, shadowOf(list).resultIntent.getStringExtra("DeviceAddress"))

        // Hands the list's result back to the print screen, as the system would, which then
        // connects to the address.
        shadowOf(print).receiveResult(list.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        waitFor("the printer to connect") { ShadowToast.getTextOfLatestToast() == "DeviceConnected" }
        print.findViewById<View>(R.id.btnPrint).performClick()
        // Centered, normal size, default line spacing; each centered block in the expected bytes
        // starts with it.
        val center = "\u001Ba\u0001\u001B!\u0000\u001B2"
        // A separator is 32 dashes, centered, ending with a newline.
        val line = center + "-".repeat(32) + "\n"
        // Expected order: header, separator, left-aligned rows, separator, SN label, the bold SN
        // with its own spacing, separator, the two closing notes, each with its feed.
        val receipt = center + header + "\n" + line + "\u001Ba\u0000\u001B!\u0000\u001B2" + rows + "\n" + line +
            center + "-- SN/TOKEN/NO.REF --\n" + "\u001Ba\u0001\u001B!\u0008\u001B3\u0014" + "41002233445566\n" + line +
            center + "HARAP SIMPAN STRUK INI SEBAGAI \nTANDA BUKTI PEMBAYARAN YANG SAH\u001Bd\u0001" +
            center + "TERIMA KASIH - SP630 PULSA\u001Bd\u0002"
        // ISO-8859-1 has one byte per char, so the string length equals the number of bytes to
        // wait for.
        waitFor("the receipt on the socket") { written.size() >= receipt.length }
        assertEquals(receipt, written.toString(Charsets.ISO_8859_1.name()))
    }

    @Test
    fun anAlreadyPairedPrinterIsListedAsPairedAndATapReturnsItsAddress() {
        val printer = adapter.getRemoteDevice(address)
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(adapter).setBondedDevices(setOf(printer))
        val list = Robolectric.buildActivity(DeviceListActivity::class.java).setup().get()
        val row = list.findViewById<RecyclerView>(R.id.paired_devices).row()
        assertEquals(listOf(address, "Paired"), row.texts().take(2))
        row.performClick()
        assertEquals(true, list.isFinishing)
        assertEquals(address, shadowOf(list).resultIntent.getStringExtra("DeviceAddress"))
    }

    @Test
    fun aPrinterThatReportsNoNameAndFinishesPairingReturnsItsAddress() {
        val list = Robolectric.buildActivity(DeviceListActivity::class.java).setup().get()
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(address))
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        waitFor("the device list to close") { list.isFinishing }
        assertEquals(address, shadowOf(list).resultIntent.getStringExtra("DeviceAddress"))
    }

    @Test
    fun previewPadsKeysToTheLongestWrapsLongValuesBy18AndTakesAnEmptyValue() {
        // Gives prepaid rows 1 and 5 a long product name and an empty destination before the
        // server restarts.
        restartServer { seed ->
            seed["prabayar"].asJsonArray.map { it.asJsonObject }.filter { it["id"].asInt in listOf(1, 5) }.forEach {
                it.addProperty("product_name", "Telkomsel Data 1 GB 30 Hari Jawa Bali")
                it.addProperty("destination", "")
            }
        }
        // Keys are padded to the longest key, NO. TUJUAN (10 chars). The product is cut into
        // 18-char pieces: Telkomsel Data 1 G, B 30 Hari Jawa Bal, i. Continuation lines are
        // indented 13 spaces, the width of the key plus its separator, and the empty destination
        // still gets its line.
        fun rows(id: Int, price: String) = "ID TRX     : $id\nPRODUK     : Telkomsel Data 1 G\n" +
            "             B 30 Hari Jawa Bal\n             i\nNO. TUJUAN :  \nHARGA      : Rp $price\nSTATUS     : BERHASIL"

        storeSession("085712345678", "budi12345")
        startMain()
        // Row 5 is read with the second customer's session on the read-only print screen.
        assertEquals(rows(5, "5.850"), printFrom(5, PrintReadonlyActivity::class.java).text(R.id.print_data))

        // Row 1 is read through PrintActivity opened directly with the first customer's token.
        val print = Robolectric.buildActivity(PrintActivity::class.java, Intent(context, PrintActivity::class.java)
            .putExtra("token", storeSession()).putExtra("type", "prabayar").putExtra("id", "1")).setup().get()
        waitFor("the preview") { print.findViewById<View>(R.id.layLoad).visibility == View.GONE }
        assertEquals(rows(1, "7.000"), print.text(R.id.print_data))
    }

    /**
     * Opens a print screen directly for prepaid id 1 with the given token, skipping the detail
     * screen.
     */
    private fun <T : Activity> open(type: Class<T>, token: String): T = Robolectric.buildActivity(type, Intent(context, type)
        .putExtra("token", token).putExtra("type", "prabayar").putExtra("id", "1")).setup().get()

    @Test
    fun aFailedPrintDataRequestShowsItsMessageAndEndsTheLoading() {
        val token = storeSession()
        server.stop()
        for (type in listOf(PrintActivity::class.java, PrintReadonlyActivity::class.java)) {
            // The toast is reset each round so the check reads the toast of this screen only.
            ShadowToast.reset()
            val print = open(type, token)
            waitFor("the loading to end") { print.findViewById<View>(R.id.layLoad).visibility == View.GONE }
            assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
        }
    }

    @Test
    fun aFailedWriteClosesTheSocketAndAsksAgainOnTheMainThread() {
        // GPS off, so the connect flow that a failed write restarts opens with a dialog.
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Any write to this device's socket throws IOException, as a printer that went off would.
        val socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        shadowOf(socket).setOutputStream(object : PipedOutputStream() {
            override fun write(b: Int) = throw IOException("printer switched off")
        })
        val token = storeSession()
        val readonly = open(PrintReadonlyActivity::class.java, token)
        val print = open(PrintActivity::class.java, token)
        for (p in listOf(readonly, print)) {
            waitFor("the preview") { p.findViewById<View>(R.id.layLoad).visibility == View.GONE }
            // Bluetooth off at the tap: turning it on leads to the device list without a GPS prompt.
            shadowOf(adapter).setEnabled(false)
            p.findViewById<View>(R.id.icon_bluetooth).performClick()
            shadowOf(adapter).setEnabled(true)
            // Reports Bluetooth enabled to the screen, which must then go on to the device list
            // without a GPS prompt.
            shadowOf(p).receiveResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Activity.RESULT_OK, null)
            ShadowToast.reset()
            // Returns the chosen address as the device list would; the screen then connects and
            // shows DeviceConnected.
            shadowOf(p).receiveResult(Intent(p, DeviceListActivity::class.java), Activity.RESULT_OK, Intent().putExtra("DeviceAddress", address))
            waitFor("the printer to connect") { ShadowToast.getTextOfLatestToast() == "DeviceConnected" }
        }
        readonly.findViewById<View>(R.id.btnPrint).performClick()
        // A failed write on the read-only screen must close the socket.
        waitFor("the socket to close") { !socket.isConnected }
        print.findViewById<View>(R.id.btnPrint).performClick()
        // On PrintActivity the failed write restarts the connect flow, and with GPS off that flow
        // opens with the Pesan dialog.
        waitFor("the GPS prompt") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.title_confirm_alert)?.text == "Pesan" }
    }
}
