/*
 * Drives the downline tab end to end. Each test signs in through `downlineTab`, selects the tab,
 * and uses `page` to wait for one of the pager's three lists to reach a row count; `showMore` then
 * appends the next page. Withdrawals and new downlines are checked twice: once on screen and once
 * by reading the account back through `api` with the `token` the sign-in stored. Tests that change
 * server data read it back in the same test, because each test starts from its own signed-in
 * session.
 */
package id.lanmerio.sp630.downline

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** Jobs 17-20: the downline tab's three pages, the commission withdrawal and adding a downline. */
@Config(qualifiers = "in-rID")
class DownlineJobsTest : AppTest() {

    /**
     * The `in-rID` qualifier only picks the resources. Setting the default locale as well makes
     * amounts format with dot grouping, as in "Rp 75.000".
     */
    @Before
    fun indonesian() = Locale.setDefault(Locale("in", "ID"))

    /**
     * Set by `downlineTab` and later sent with the direct `api` reads, so it is valid only after
     * `downlineTab` has run.
     */
    private lateinit var token: String

    /**
     * By default this signs in as the account whose referral code and downlines the tests expect.
     * `memberDoesNotGetTheAddButton` passes another account instead.
     */
    private fun downlineTab(phone: String = "081234567890", password: String = "rahasia123"): FocusActivity {
        token = storeSession(phone, password)
        return startMain().also { it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menufocusdownline }
    }

    /** The pager's page at position i once its list has `rows` rows. */
    private fun FocusActivity.page(i: Int, list: Int, rows: Int): View {
        // Pages are looked up by the tags "f0", "f1" and "f2", the form ViewPager2's
        // FragmentStateAdapter gives its fragments. The first page must exist before another tab
        // is selected.
        waitFor("the downline tab") { tabPage("f0") != null }
        if (i > 0) findViewById<TabLayout>(R.id.tabLayoutDownline).getTabAt(i)!!.select()
        var view: View? = null
        // The view is re-read on each poll because the page's fragment may not exist yet when its
        // tab is first selected.
        waitFor("page $i with $rows rows") {
            view = tabPage("f$i")?.view
            view?.findViewById<RecyclerView>(list)?.adapter?.itemCount == rows
        }
        return view!!
    }

    /**
     * Reads only the children laid out right now, not the adapter's items. So it counts rows
     * actually drawn, each as the list of its texts.
     */
    private fun View.rows(list: Int) = findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).texts() } }

    /** Taps "show more" and checks the next page joined the first, with no row twice and the button gone. */
    private fun View.showMore(list: Int, first: Int, all: Int) {
        // The adapter count and the drawn rows are awaited separately. For example, with first 3
        // and all 4, the count passes 3 before the fourth row is drawn. The distinct check fails
        // if the appended page repeats a row from the first.
        val more = findViewById<View>(R.id.btnShowMore)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        waitFor("the next page") { findViewById<RecyclerView>(list).adapter!!.itemCount > first }
        waitFor("rows drawn") { rows(list).size >= all }
        val rows = rows(list)
        assertEquals(all, rows.size)
        assertEquals(all, rows.distinct().size)
        assertEquals(View.GONE, more.visibility)
    }

    @Test
    fun downlineListShowsTheReferralCodeToCopyAndShareAndPagesTheDownlines() {
        val main = downlineTab()
        val page = main.page(0, R.id.rvListDownline, 3)
        assertEquals("100001", page.findViewById<TextView>(R.id.txvKodeDownline).text.toString())
        page.findViewById<View>(R.id.btnCopy).performClick()
        // Copy must put the bare referral code on the clipboard and confirm it with a toast.
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("100001", clip.getItemAt(0).text.toString())
        assertEquals("Berhasil disalin", ShadowToast.getTextOfLatestToast())
        page.findViewById<View>(R.id.btnShare).performClick()
        // Share goes through a chooser, so the intent actually sent is the one carried in its
        // EXTRA_INTENT.
        val chooser = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        // This overload is deprecated on newer API levels but still returns the wrapped intent.
        @Suppress("DEPRECATION") val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("kode referral 100001"))
        page.showMore(R.id.rvListDownline, 3, 4)
        val names = page.rows(R.id.rvListDownline).flatten()
        // After paging, all four downline phones appear among the drawn rows' texts.
        assertTrue(listOf("085712345678", "081311110001", "081311110002", "081311110003").all { it in names })
    }

    @Test
    fun commissionsPageOnFromTheServersFirstPage() {
        // Position 1 is the commission page, which must page on from its first three rows just
        // like the downline list.
        val page = downlineTab().page(1, R.id.rvListKomisi, 3)
        page.showMore(R.id.rvListKomisi, 3, 4)
        assertTrue(page.rows(R.id.rvListKomisi).flatten().contains("Upgrade premium downline Ani Lestari"))
    }

    @Test
    fun withdrawalMovesCommissionToBalanceWithThePassword() {
        val main = downlineTab()
        // Position 2 is the withdrawal page, which shows the commission 75000 formatted as "Rp
        // 75.000".
        val page = main.page(2, R.id.rvListPenarikan, 3)
        assertEquals("Rp 75.000", page.findViewById<TextView>(R.id.txvKomisi).text.toString())
        page.showMore(R.id.rvListPenarikan, 3, 4)
        // On this page a tap on the code field opens the withdrawal screen.
        page.findViewById<View>(R.id.txvKodeDownline).performClick()
        val withdrawal = follow(main, DownlineWithdrawalActivity::class.java)
        assertEquals("Rp 75.000", withdrawal.text(R.id.txvKomisi))
        val amounts = withdrawal.findViewById<RecyclerView>(R.id.rvListPenarikanKomisi)
        waitFor("the amounts") { amounts.childCount > 0 }
        amounts.getChildAt(0).performClick()
        // The first amount opens a bottom sheet that asks for the password. The sheet's text shows
        // the raw amount 50000, without grouping.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Tarik komisi sebesar Rp 50000", sheet.findViewById<TextView>(R.id.textView13)!!.text.toString())
        val message = sheet.findViewById<TextView>(R.id.txvResponseMessage)!!
        // A wrong password leaves the sheet open with the server's refusal and a "Gagal" status.
        sheet.findViewById<EditText>(R.id.textKataSandi)!!.setText("salah")
        sheet.findViewById<View>(R.id.ok)!!.performClick()
        waitFor("the refusal") { message.text.toString() == "Password salah" }
        assertEquals("Gagal", sheet.findViewById<TextView>(R.id.txvStatusOrder)!!.text.toString())

        // The sheet found earlier is used again here, so this step expects a second tap on the
        // amount to reuse the same dialog.
        amounts.getChildAt(0).performClick()
        sheet.findViewById<EditText>(R.id.textKataSandi)!!.setText("rahasia123")
        sheet.findViewById<View>(R.id.ok)!!.performClick()
        val status = sheet.findViewById<TextView>(R.id.txvResponseMessageStatus)!!
        waitFor("the server's message") { status.text.toString() == "Penarikan komisi Rp 50.000 ke saldo berhasil" }
        // Reads the account back: 75000 commission minus the 50000 withdrawn leaves 25000, and the
        // balance now stands at 550000.
        val me = api("GET", "api/customer", token = token)["data"].asJsonObject
        assertEquals(25000, me["komisi"].asInt)
        assertEquals(550000, me["balance"].asInt)
    }

    @Test
    fun addDownlineSendsNameAndPhoneAndShowsATakenPhoneUnderItsField() {
        val main = downlineTab()
        main.page(0, R.id.rvListDownline, 3)
        val add = main.findViewById<View>(R.id.icon_add)
        assertEquals(View.VISIBLE, add.visibility)
        add.performClick()
        val form = follow(main, AddDownlineActivity::class.java)
        // Each submit fills both fields, taps add and then confirms in the yes/no dialog that
        // follows.
        fun submit(name: String, phone: String) {
            form.findViewById<EditText>(R.id.textNama).setText(name)
            form.findViewById<EditText>(R.id.textNumberPhone).setText(phone)
            form.findViewById<View>(R.id.btnTambahReferral).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm_yes).performClick()
        }
        submit("Toko Baru", "081399990000")
        val dialog = ShadowDialog.getLatestDialog()
        waitFor("the server's message") {
            dialog.findViewById<TextView>(R.id.txvResponseMessageStatus).text.startsWith("Downline Toko Baru berhasil ditambahkan")
        }
        // The new downline must come first on page 1 of the server's list.
        val downlines = api("GET", "api/referral/downline?page=1", token = token)["data"].asJsonObject["data"].asJsonArray
        assertEquals("081399990000", downlines[0].asJsonObject["phone"].asString)

        // 081234567890 is the signed-in account's own phone, so the server refuses it. The error
        // must appear only under the phone field.
        submit("Toko Lain", "081234567890")
        val phoneError = form.findViewById<TextView>(R.id.txvNumberPhoneValidation)
        waitFor("the field error") { phoneError.visibility == View.VISIBLE }
        assertEquals("Nomor handphone sudah terdaftar", phoneError.text.toString())
        assertEquals(View.GONE, form.findViewById<View>(R.id.txvNamaValidation).visibility)
    }

    @Test
    fun memberDoesNotGetTheAddButton() {
        // A different account, with its own password; for this one the add icon stays hidden.
        val main = downlineTab("085712345678", "budi12345")
        waitFor("the downline tab") { main.tabPage("f0") != null }
        assertEquals(View.GONE, main.findViewById<View>(R.id.icon_add).visibility)
    }

    @Test
    fun leavingWhileAPageIsStillLoadingDoesNotCrash() {
        storeSession()
        // A second FocusActivity is built with startMain's intent so the test holds its controller
        // and can pause, stop and destroy it.
        val screen = Robolectric.buildActivity(FocusActivity::class.java, startMain().intent).setup()
        val main = screen.get().also { it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menufocusdownline }
        val pages = listOf(R.id.rvListDownline, R.id.rvListKomisi, R.id.rvListPenarikan).mapIndexed { i, list -> main.page(i, list, 3) }
        // With the server stopped, each page's "show more" request fails, and the screen is
        // destroyed before those failures arrive.
        server.stop()
        pages.forEach { it.findViewById<View>(R.id.btnShowMore).performClick() }
        screen.pause().stop().destroy()
        // The wait does nothing but let 1500 ms pass while loopers run. The test passes if the
        // late failures cause no crash.
        val end = System.currentTimeMillis() + 1500
        waitFor("the failed pages") { System.currentTimeMillis() > end }
    }
}
