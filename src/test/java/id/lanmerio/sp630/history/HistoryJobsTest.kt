/*
 * Walks each of the three history tab pages through the same steps: first page, a search, clearing
 * the search, show more, then a tap on the oldest row that opens its detail screen. The prepaid
 * and postpaid details are also shared through the WhatsApp sheet, and the deposit detail is
 * checked as a completed deposit. Other tests stop the server to check that leaving pages with
 * requests in flight does not crash and that details which cannot load say so. Row ids are read
 * from the laid-out children of each page's RecyclerView, which is why the configuration asks for
 * a tall screen.
 */
package id.lanmerio.sp630.history

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.OfflineActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * The three pages of the history tab (jobs 14-16): the first page, a search, clearing it (a fresh
 * first page) and "show more", then a tap on the oldest row opens its detail.
 */
@Config(qualifiers = "in-rID-w360dp-h900dp")
class HistoryJobsTest : AppTest() {
    /**
     * Main screen started after a session is stored; browse reads its pages and follows the detail
     * screens it starts.
     */
    private lateinit var main: FocusActivity

    @Before
    fun openMain() {
        // Under this locale the detail amounts read as Rp 5.850.
        Locale.setDefault(Locale("in", "ID"))
        storeSession()
        main = startMain()
    }

    /**
     * Collects the id label of every row the page's list has laid out; rows not yet laid out are
     * missing, which the tall-screen qualifier guards against.
     */
    private fun View.ids() = findViewById<RecyclerView>(R.id.recyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.id_history).text.toString() }
    }

    /**
     * Each page's first page holds the three newest rows; show more adds ID#1.
     */
    private val newest = listOf("ID#4", "ID#3", "ID#2")

    /** Opens the history tab's page `tab` and waits for its first page. */
    private fun FocusActivity.historyPage(tab: Int): View {
        findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menufocushistory
        waitFor("the history tab") { findViewById<View>(R.id.tabLayoutHistoryTransaction) != null }
        findViewById<TabLayout>(R.id.tabLayoutHistoryTransaction).getTabAt(tab)!!.select()
        var page: View? = null
        // Waits for the page found under the tag f plus the tab index, then for its view to exist.
        waitFor("page $tab") { page = tabPage("f$tab")?.view; page != null }
        waitFor("the first page") { page!!.ids() == newest }
        return page!!
    }

    /** Goes through one page's list and returns the detail screen of its oldest row (ID#1). */
    private fun <T : Activity> browse(tab: Int, keyword: String, found: String, detail: Class<T>): T {
        val page = main.historyPage(tab)
        val search = page.findViewById<EditText>(R.id.textCari)
        search.setText(keyword)
        // A search must narrow the list to the single matching row.
        waitFor("the search result") { page.ids() == listOf(found) }
        search.setText("")
        // Clearing the search must load a fresh first page, not keep the search result.
        waitFor("the first page again") { page.ids() == newest }
        page.findViewById<View>(R.id.buttonShowMore).performClick()
        // Show more appends ID#1 after the first three rows, and since nothing is left, the button
        // is hidden afterwards.
        waitFor("the next page appended") { page.ids() == newest + "ID#1" }
        assertFalse(page.findViewById<View>(R.id.buttonShowMore).isShown)
        // Child 3 is ID#1, the oldest row.
        page.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(3).performClick()
        return follow(main, detail)
    }

    /** The detail's WhatsApp sheet: pick the first sender and send; the sheet shows the server's answer. */
    private fun share(detail: Activity, phone: String?) {
        waitFor("the share button") { detail.findViewById<View>(R.id.icon_shered).isShown }
        detail.findViewById<View>(R.id.icon_shered).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val senders = sheet.findViewById<Spinner>(R.id.inputSender)
        // The sender spinner holds three entries; selection 1 is expected to be WA Utama.
        waitFor("the senders") { senders.count == 3 }
        // A null phone leaves the destination as the sheet filled it; both cases must end with a
        // message sent to 081298765432.
        phone?.let { sheet.findViewById<EditText>(R.id.inputDestination).setText(it) }
        senders.setSelection(1)
        waitFor("the sender chosen") { senders.selectedItem == "WA Utama" }
        sheet.findViewById<View>(R.id.btnSend).performClick()
        val answer = sheet.findViewById<TextView>(R.id.txvResponseMessageStatus)
        waitFor("the server's answer") { answer.isShown }
        assertEquals("Pesan dari Toko Sinar Jaya terkirim ke 081298765432", answer.text.toString())
    }

    @Test
    fun prepaidHistoryOpensTheDetailAndSharesIt() {
        // Searching Indosat on the prepaid page finds ID#2 only.
        val detail = browse(0, "Indosat", "ID#2", DetailTransaksiActivity::class.java)
        waitFor("the detail") { detail.text(R.id.txvStatus) == "Berhasil" }
        assertEquals("41002233445566", detail.text(R.id.txvSerialNumber))
        assertEquals("Rp 5.850", detail.text(R.id.txvHargaModal))
        assertTrue(detail.findViewById<View>(R.id.cardViewBottom).isShown)
        share(detail, null)
    }

    @Test
    fun postpaidHistoryOpensTheDetailAndSharesIt() {
        // On the postpaid page, BPJS matches ID#4.
        val detail = browse(1, "BPJS", "ID#4", DetailTransaksiPascabayarActivity::class.java)
        waitFor("the detail") { detail.text(R.id.txvStatus) == "Berhasil" }
        assertEquals("HENDRA", detail.text(R.id.txvNamaPelanggan))
        assertEquals("Rp. 183000", detail.text(R.id.txvTotalBayar))
        share(detail, "081298765432")
    }

    @Test
    fun depositHistoryOpensACompletedDeposit() {
        // On the deposit page, QRIS matches ID#2.
        val detail = browse(2, "QRIS", "ID#2", DetailDepositActivity::class.java)
        waitFor("the completed deposit") { detail.findViewById<View>(R.id.txvStatus)?.isShown == true }
        assertEquals("Berhasil", detail.text(R.id.txvStatus))
        assertEquals("Rp. 100123", detail.text(R.id.txvNominalBayar))
        // A completed deposit shows no refresh icon, unlike the failed load in
        // detailsThatCannotLoadSaySo.
        assertFalse(detail.findViewById<View>(R.id.icon_refresh).isShown)
    }

    @Test
    fun leavingWithASearchOrAPageStillLoadingDoesNotCrash() {
        // A second main screen from the same intent, so the test can pause, stop and destroy it
        // while the other stays up.
        val screen = Robolectric.buildActivity(FocusActivity::class.java, main.intent).setup()
        val pages = (0..2).map { screen.get().historyPage(it) }
        // With the server stopped, the show more and search requests below can only fail.
        server.stop()
        for (page in pages) {
            page.findViewById<View>(R.id.buttonShowMore).performClick()
            page.findViewById<EditText>(R.id.textCari).setText("BPJS")
        }
        // The screen is destroyed before those failures arrive.
        screen.pause().stop().destroy()
        val end = System.currentTimeMillis() + 1500
        // Waits 1.5 seconds so the failure callbacks run after destruction; the test passes if
        // none of them throws.
        waitFor("the failed pages and the searches") { System.currentTimeMillis() > end }
    }

    @Test
    fun detailsThatCannotLoadSaySo() {
        server.stop()
        for ((type, screen) in listOf("prabayar" to DetailTransaksiActivity::class.java, "pascabayar" to DetailTransaksiPascabayarActivity::class.java)) {
            val detail = Robolectric.buildActivity(screen, Intent(context, screen).putExtra("id", 1).putExtra("type", type)).setup().get()
            // Prepaid and postpaid details that cannot load open OfflineActivity.
            waitFor("the offline screen") { shadowOf(detail).nextStartedActivity?.component?.className == OfflineActivity::class.java.name }
        }
        val deposit = Robolectric.buildActivity(DetailDepositActivity::class.java, Intent(context, DetailDepositActivity::class.java).putExtra("id", 1)).setup().get()
        waitFor("the loading view to go") { !deposit.findViewById<View>(R.id.layLoad).isShown }
        // A deposit detail that cannot load instead ends its loading, shows the connection error
        // as a toast and offers the refresh icon.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect to /127.0.0.1"))
        assertTrue(deposit.findViewById<View>(R.id.icon_refresh).isShown)
    }
}
