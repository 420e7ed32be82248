/*
 * Drives the home screen's deposit, balance transfer and help center buttons through the real
 * screens under Robolectric, then checks both what the screens show and what the server reports
 * afterwards. Before each test a session is stored, and its token is kept for direct api calls
 * that read saved deposits and customer balances. Helpers open a screen from a home button, list a
 * RecyclerView's laid-out rows and fetch the latest dialog, which is where the bottom sheets
 * appear. Screens fill from network replies, so every step waits with waitFor before it acts or
 * asserts.
 */
package id.lanmerio.sp630.focus

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.R
import id.lanmerio.sp630.history.DetailDepositActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Deposit, balance transfer and help center (jobs 11-13), from the home screen's buttons. */
@Config(qualifiers = "in-rID")
class MoneyJobsTest : AppTest() {
    /**
     * Token of the stored session, reused to read the same customer's deposits and balance through
     * api.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        // Under this locale amounts are grouped with dots, as in Rp 1.500.000. It is set again
        // before each test because one test switches the default to Locale.US.
        Locale.setDefault(Locale("in", "ID"))
        token = storeSession()
    }

    /**
     * Starts the main screen, taps one of its buttons, and returns the activity of the given type
     * that the tap started.
     */
    private fun <T : Activity> fromHome(button: Int, type: Class<T>): T {
        val main = startMain()
        main.findViewById<View>(button).performClick()
        return follow(main, type)
    }

    /**
     * The latest dialog can be null before any sheet has been shown, which is why the deposit test
     * checks for null first.
     */
    private fun sheet() = ShadowDialog.getLatestDialog()
    /**
     * Only rows the RecyclerView has laid out as children are returned, so callers wait for
     * childCount before using indexes.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    /**
     * Reads the data object of GET api/customer for the given token; the transfer tests compare
     * its balance field.
     */
    private fun customer(token: String) = api("GET", "api/customer", token = token)["data"].asJsonObject

    /**
     * Waits until exactly two payment methods are laid out, so the tests can tap rows 0 and 1 by
     * index.
     */
    private fun depositMethods(): Pair<FocusHomeDepositActivity, RecyclerView> {
        val deposit = fromHome(R.id.btnDeposit, FocusHomeDepositActivity::class.java)
        val methods = deposit.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("payment methods") { methods.childCount == 2 }
        return deposit to methods
    }

    @Test
    fun depositShowsHowToPayAndCopiesNumberAndAmount() {
        val (deposit, methods) = depositMethods()
        // Below QRIS' minimum the sheet stays closed.
        deposit.findViewById<EditText>(R.id.txvNominal).setText("5000")
        rows(methods)[1].performClick()
        // 5000 is below 10000, the lower end of the range the message quotes, so the tap only sets
        // the validation text.
        assertEquals("Nominal deposit minimal Rp 10000 - 2000000", deposit.text(R.id.txvNominalValidation))
        assertTrue(sheet() == null || !sheet().isShowing)
        // So does an amount past the integer range, with the same message.
        deposit.findViewById<EditText>(R.id.txvNominal).setText("12345678901")
        // 12345678901 is larger than Int.MAX_VALUE (2147483647), yet it must produce the same
        // range message and no sheet rather than an error.
        rows(methods)[1].performClick()
        assertEquals("Nominal deposit minimal Rp 10000 - 2000000", deposit.text(R.id.txvNominalValidation))
        assertTrue(sheet() == null || !sheet().isShowing)

        // 1500000 lies inside 10000 to 2000000, so the first method opens its confirmation sheet,
        // which shows the amount grouped as Rp 1.500.000.
        deposit.findViewById<EditText>(R.id.txvNominal).setText("1500000")
        rows(methods)[0].performClick()
        assertTrue(sheet().isShowing)
        assertEquals("Rp 1.500.000", sheet().findViewById<TextView>(R.id.txvSheetNominalTransfer).text.toString())
        sheet().findViewById<View>(R.id.ok).performClick()

        // Confirming leads back to the main screen, which must then show the history tab and open
        // the new deposit's detail.
        val main = follow(deposit, FocusActivity::class.java)
        // Tab position 2 is the deposit history, the same index HistoryJobsTest uses for deposits.
        waitFor("the deposit history page") { main.findViewById<TabLayout>(R.id.tabLayoutHistoryTransaction)?.selectedTabPosition == 2 }
        val detail = follow(main, DetailDepositActivity::class.java)
        waitFor("the deposit in progress") { detail.findViewById<View>(R.id.btnSalinNomor) != null }
        // Entry 0 of the list is expected to be the deposit just created, with status WAITING and
        // the typed nominal_request.
        val saved = api("GET", "api/transaction/deposit", token = token)["data"].asJsonObject["data"].asJsonArray[0].asJsonObject
        assertEquals("WAITING", saved["status"].asString)
        assertEquals(1500000, saved["nominal_request"].asInt)
        assertEquals("ID Deposit #${saved["id"].asString}", detail.text(R.id.txvIdDeposit))
        assertTrue(detail.text(R.id.txvCaraBayar).startsWith("Transfer tepat sampai 3 digit"))
        val clipboard = detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        detail.findViewById<View>(R.id.btnSalinNomor).performClick()
        assertEquals("1234567890", clipboard.primaryClip!!.getItemAt(0).text)
        detail.findViewById<View>(R.id.btnSalinNominal).performClick()
        // Copy amount puts the server's nominal_transfer on the clipboard, not the typed 1500000.
        assertEquals(saved["nominal_transfer"].asString, clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aFailedDepositLeavesTheNextConfirmationTitled() {
        val (deposit, methods) = depositMethods()
        deposit.findViewById<EditText>(R.id.txvNominal).setText("50000")
        rows(methods)[0].performClick()
        // The server is stopped after the sheet has opened, so only the confirm request fails.
        server.stop()
        sheet().findViewById<View>(R.id.ok).performClick()
        waitFor("the failure") { sheet().findViewById<View>(R.id.sheetCardResponseTransaction).isShown }
        assertEquals(deposit.getString(R.string.labelStatusDepositFailed), sheet().findViewById<TextView>(R.id.txvTitleDialog).text.toString())
        sheet().findViewById<View>(R.id.batal).performClick()
        rows(methods)[0].performClick()
        // Reopening the sheet after the failure must show the confirmation title again, not the
        // failed-status title left from before.
        assertEquals("Konfirmasi Deposit", sheet().findViewById<TextView>(R.id.txvTitleDialog).text.toString())
    }

    @Test
    fun transferToARecipientMovesBothBalances() {
        val transfer = fromHome(R.id.btnTransferSaldo, FocusHomeTransferSaldoActivity::class.java)
        // The signed-in customer starts with a balance of 500000.
        waitFor("the balance") { transfer.text(R.id.txvSaldo) == "Rp 500.000" }
        transfer.findViewById<EditText>(R.id.textNoHandphonePenerima).setText("085712345678")
        val presets = transfer.findViewById<RecyclerView>(R.id.containerNominalTransferSaldo)
        waitFor("preset amounts") { presets.childCount == 6 }
        // Preset row 1 holds 25000, which fills the amount field as 25.000.
        rows(presets)[1].performClick()
        assertEquals("25.000", transfer.text(R.id.textNominal))
        transfer.findViewById<View>(R.id.btnSendTransferSaldo).performClick()
        waitFor("the recipient's name") { sheet()?.isShowing == true }
        assertEquals("Budi Santoso", sheet().findViewById<TextView>(R.id.txvSheetNama).text.toString())
        sheet().findViewById<EditText>(R.id.textKataSandi).setText("rahasia123")
        sheet().findViewById<View>(R.id.ok).performClick()
        val status = sheet().findViewById<TextView>(R.id.txvResponseMessageStatus)
        waitFor("the transfer's result") { status.isShown }
        assertEquals("Transfer saldo Rp 25.000 ke Budi Santoso berhasil", status.text.toString())
        assertTrue(sheet().findViewById<View>(R.id.sheetCardResponseTransaction).isShown)
        assertEquals("Berhasil", sheet().findViewById<TextView>(R.id.txvResponseMessage).text.toString())
        // 500000 - 25000 = 475000 for the sender.
        assertEquals(475000, customer(token)["balance"].asInt)
        // Signing in as the recipient gives a token to read their balance, which must rise by the
        // same 25000 to reach 125000.
        assertEquals(125000, customer(storeSession("085712345678", "budi12345"))["balance"].asInt)
    }

    @Test
    fun transferToAnUnknownPhoneShowsTheServersMessage() {
        val transfer = fromHome(R.id.btnTransferSaldo, FocusHomeTransferSaldoActivity::class.java)
        transfer.findViewById<EditText>(R.id.textNoHandphonePenerima).setText("081299999999")
        // Typed a digit at a time on a device whose locale groups digits with commas.
        Locale.setDefault(Locale.US)
        val amount = transfer.findViewById<EditText>(R.id.textNominal)
        "10000".forEach { amount.append(it.toString()) }
        // Typed one digit at a time with a US default locale, the field must still group with a
        // dot and read 10.000.
        assertEquals("10.000", amount.text.toString())
        transfer.findViewById<View>(R.id.btnSendTransferSaldo).performClick()
        waitFor("the refusal") { sheet()?.isShowing == true }
        assertEquals("Nomor 081299999999 tidak terdaftar", sheet().findViewById<TextView>(R.id.txvResponseMessage).text.toString())
        // The refused transfer leaves the balance at 500000.
        assertEquals(500000, customer(token)["balance"].asInt)
    }

    @Test
    fun helpCenterListsTheCachedContactsAndOpensTheLink() {
        val help = fromHome(R.id.btnHelpCenter, FocusHomeHelpCenterActivity::class.java)
        val list = help.findViewById<RecyclerView>(R.id.rvHelpCenter)
        waitFor("the contacts") { list.childCount == 2 }
        // Row 0 is the WhatsApp contact and row 1 the mail contact, which has no contact button
        // shown.
        val (wa, mail) = rows(list)
        assertEquals(listOf("WhatsApp CS", "081100000000"), wa.texts().take(2))
        assertFalse(mail.findViewById<View>(R.id.btnHubungi).isShown)
        // A recycled row that showed the contact without a link shows the button for one with it.
        val adapter = list.adapter as FocusHomeHelpCenterActivity.AdapterHelpCenter
        // Binds position 0, which has a link, into the mail row's holder, so the button hidden for
        // mail has to be shown again.
        adapter.bindViewHolder(list.getChildViewHolder(mail) as FocusHomeHelpCenterActivity.AdapterHelpCenter.DataViewHolder, 0)
        assertTrue(mail.findViewById<View>(R.id.btnHubungi).isShown)
        wa.findViewById<View>(R.id.btnHubungi).performClick()
        val link = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The link's number is the listed 081100000000 with its leading 0 replaced by 62.
        assertEquals("https://wa.me/6281100000000", link.dataString)
    }
}
