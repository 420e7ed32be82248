/*
 * Drives the account tab end to end. AccountTabTest signs in through the API, starts the main
 * screen, switches the bottom navigation to the account item and reads the rows of three lists as
 * text. AccountJobsTest taps those rows, follows the AccountActivity each one starts, fills its
 * fields and confirms. Results are checked both on screen and in the customer record fetched from
 * the server, and some tests stop the server to exercise failure paths.
 */
package id.lanmerio.sp630.account

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/** Signs in and opens the account tab (FocusAkunFragment), whose rows the tests tap. */
abstract class AccountTabTest : AppTest() {
    lateinit var focus: FocusActivity
    lateinit var token: String
    /**
     * Rows are read in this order, so shownRows lists account settings first, then security, then
     * general information.
     */
    private val lists = listOf(R.id.rvListPengaturanAkun, R.id.rvListKeamanan, R.id.rvListInfoUmum)

    /** Waits for the account rows; returns each row as "menu -> value". */
    fun accountTab(phone: String = "085712345678", password: String = "budi12345"): List<String> {
        token = storeSession(phone, password)
        focus = startMain()
        focus.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menufocusakun
        // The last list filling up is taken as the sign that the tab has loaded; a list that is
        // missing counts as empty.
        waitFor("account rows") { (focus.findViewById<RecyclerView?>(R.id.rvListInfoUmum)?.adapter?.itemCount ?: 0) > 0 }
        return shownRows()
    }

    fun shownRows() = rows().map { it.texts().joinToString(" -> ") }

    private fun rows(): List<View> = lists.flatMap { id ->
        val rv = focus.findViewById<RecyclerView?>(id) ?: return@flatMap emptyList()
        // Measuring with zero specs and laying out in a 1000 by 5000 box makes the list create
        // child views for its rows without a real window pass. Rows beyond that box would not be
        // created.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 5000)
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Matches by prefix, so "Nama Toko" finds "Nama Toko/Outlet". first throws
     * NoSuchElementException when no row matches.
     */
    fun click(menu: String) = rows().first { it.findViewById<TextView>(R.id.txvKey).text.startsWith(menu) }.performClick()
}

/** Jobs 22-32: the account tab's rows and the pages of AccountActivity they open, against the stand-in. */
@Config(qualifiers = "in-rID")
class AccountJobsTest : AccountTabTest() {
    /** Taps the row and builds the AccountActivity it starts. */
    private fun open(menu: String): AccountActivity {
        // The row must start AccountActivity; otherwise follow waits out its timeout and fails.
        click(menu)
        return follow(focus, AccountActivity::class.java)
    }

    private fun dialogText(): List<String> = ShadowDialog.getLatestDialog().window!!.decorView.texts()

    /** Taps the page's save button, answers "Ya" and waits for the result or the field errors. */
    private fun save(page: AccountActivity, button: Int, done: () -> Boolean) {
        page.findViewById<View>(button).performClick()
        // The page's button must open a confirmation dialog first. The latest dialog is that one,
        // and its yes button sends the request.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm_yes).performClick()
        waitFor("the reply") { done() }
    }

    /**
     * Returns null while the view is hidden, so a validation message counts only once it is shown.
     */
    private fun shown(a: AccountActivity, id: Int) = a.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /**
     * Reads from the server with the signed-in token, so the assertions check what was stored
     * rather than what the page shows.
     */
    private fun customer() = api("GET", "api/customer", token = token)["data"].asJsonObject

    @Test
    fun rowsShowTheCustomerAndOpenTheirPages() {
        val rows = accountTab()
        // The phone 085712345678 is shown with its first four and last three digits kept and the
        // five in between masked.
        assertEquals(listOf("Tipe Akun -> Member", "Upgrade Premium -> ", "Verifikasi Data Diri -> Belum Terverifikasi",
            "Nama Toko/Outlet -> Budi Santoso", "Nomor Handphone -> 0857*****678", "Ubah Kata Sandi -> ",
            "PIN Transaksi -> Belum Diatur", "Pertanyaan Keamanan -> ", "Tentang SP630 Pulsa -> ",
            "Syarat & Ketentuan -> ", "Kebijakan Privasi -> ", "F.A.Q -> ", "Beri Ulasan -> "), rows)
        val pages = mapOf("Upgrade Premium" to "upgrade_premium", "Nama Toko" to "data_outlet", "Ubah Kata Sandi" to "change_password",
            "PIN Transaksi" to "change_pin", "Pertanyaan Keamanan" to "security_question", "Tentang" to "about_app",
            "Syarat" to "tos_app", "Kebijakan Privasi" to "privacy_app", "F.A.Q" to "faq_app")
        for ((menu, page) in pages) {
            click(menu)
            // nextStartedActivity removes the intent it returns, so each pass sees only the intent
            // its own click started.
            val next = shadowOf(focus).nextStartedActivity
            assertEquals(AccountActivity::class.java.name, next.component!!.className)
            assertEquals(page, next.getStringExtra("page"))
        }
        click("Beri Ulasan")
        val store = shadowOf(focus).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=id.lanmerio.sp630", store.dataString)
    }

    @Test
    fun upgradeShowsTheFeesAndChargesThem() {
        accountTab()
        val page = open("Upgrade Premium")
        assertEquals("Komisi Rp 50 untuk setiap transaksi downline Anda", page.text(R.id.txvKomisiDownline))
        assertEquals("Bonus Rp 10.000 untuk setiap downline yang upgrade ke Member Premium", page.text(R.id.txvKomisiBonus))
        assertEquals("UPGRADE SEHARGA RP 50.000", page.text(R.id.btnUpgradePremium))
        save(page, R.id.btnUpgradePremium) { "Berhasil" in dialogText() }
        // dialogText reads the newest dialog, which after the reply is the result dialog, not the
        // confirmation.
        assertTrue(dialogText().contains("Upgrade akun ke Premium berhasil"))
        assertEquals("Premium", customer()["role"].asString)
        assertEquals(50000, customer()["balance"].asInt)
    }

    @Test
    fun securityPagesSaveOrShowTheWrongPasswordUnderItsField() {
        accountTab()
        var page = open("Ubah Kata Sandi")
        page.findViewById<EditText>(R.id.textPasswordLama).setText("salah")
        page.findViewById<EditText>(R.id.textPasswordBaru).setText("baru12345")
        page.findViewById<EditText>(R.id.textUlangiPasswordBaru).setText("baru12345")
        // The page stays open after a rejected password, so the retry changes one field and saves
        // again.
        save(page, R.id.btnSendSave) { shown(page, R.id.txvPasswordLamaValidation) != null }
        assertEquals("Password lama salah", shown(page, R.id.txvPasswordLamaValidation))
        // This save changes the password to "baru12345". That is why the PIN and security-question
        // pages below reject the old password and accept the new one.
        page.findViewById<EditText>(R.id.textPasswordLama).setText("budi12345")
        save(page, R.id.btnSendSave) { "Password berhasil diubah" in dialogText() }

        page = open("PIN Transaksi")
        page.findViewById<Switch>(R.id.pinSwitch).isChecked = true
        page.findViewById<EditText>(R.id.textPin).setText("654321")
        page.findViewById<EditText>(R.id.textPassword).setText("budi12345")
        save(page, R.id.btnSendSave) { shown(page, R.id.txvPasswordValidation) != null }
        assertEquals("Password salah", shown(page, R.id.txvPasswordValidation))
        page.findViewById<EditText>(R.id.textPassword).setText("baru12345")
        save(page, R.id.btnSendSave) { "PIN transaksi berhasil disimpan" in dialogText() }
        assertEquals("ENABLED", customer()["pin_trx"].asString)

        page = open("Pertanyaan Keamanan")
        page.findViewById<EditText>(R.id.answer).setText("Kucing")
        page.findViewById<EditText>(R.id.password).setText("budi12345")
        save(page, R.id.btnSet) { shown(page, R.id.txvPasswordValidation) != null }
        assertEquals("Password salah", shown(page, R.id.txvPasswordValidation))
        page.findViewById<EditText>(R.id.password).setText("baru12345")
        save(page, R.id.btnSet) { "Pertanyaan keamanan berhasil disimpan" in dialogText() }
    }

    @Test
    fun securityPagesShowTheConnectionFailure() {
        accountTab()
        // All three pages open and load while the server is still running; only their saves meet
        // the stopped server.
        val pages = listOf("Ubah Kata Sandi" to R.id.btnSendSave, "PIN Transaksi" to R.id.btnSendSave, "Pertanyaan Keamanan" to R.id.btnSet)
            .map { (menu, button) -> open(menu) to button }
        server.stop()
        for ((page, button) in pages) {
            save(page, button) { "Gagal" in dialogText() }
            // The dialog carries the HTTP client's connection error for the loopback address.
            assertTrue(dialogText().any { it.startsWith("Failed to connect to /127.0.0.1") })
        }
    }

    @Test
    fun outletNameMustNotBeEmptyAndIsSaved() {
        accountTab()
        val page = open("Nama Toko")
        val name = page.findViewById<EditText>(R.id.textNamaOutlet)
        assertEquals("Budi Santoso", name.text.toString())
        name.setText("")
        // This is a plain click, not save: the empty name fails the page's own check, so no
        // confirmation dialog opens to answer.
        page.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Kolom ini tidak boleh kosong", shown(page, R.id.txvNamaOutletValidation))
        name.setText("Warung Budi")
        save(page, R.id.btnSave) { "Nama outlet berhasil diubah" in dialogText() }
        assertEquals("Warung Budi", customer()["name"].asString)
    }

    @Test
    fun aboutAndPrivacyShowTheAppSettings() {
        accountTab()
        val about = open("Tentang")
        assertEquals("Aplikasi pembayaran pulsa, token dan tagihan", about.text(R.id.txvAbout))
        assertEquals("Email : cs@sp630.example", about.text(R.id.txvEmail))
        assertEquals("Chat WhatsApp : 081100000000", about.text(R.id.txvChatWa))
        val privacy = open("Kebijakan Privasi")
        // The first privacy text view is hidden, and the page's text is expected in txvPrivacy3.
        assertEquals(View.GONE, privacy.findViewById<View>(R.id.txvPrivacy).visibility)
        assertTrue(privacy.text(R.id.txvPrivacy3).startsWith("SP630 Pulsa mengumpulkan"))
    }

    /** Each group of the page's expandable list with the text of its first child. */
    private fun expandable(page: AccountActivity): List<Pair<String, String>> {
        val list = page.findViewById<ExpandableListView>(R.id.expandableListViewSample)
        waitFor("the list") { list.expandableListAdapter != null }
        val a = list.expandableListAdapter
        // Each group must have at least one child, because getChild on an empty group would throw.
        return (0 until a.groupCount).map { a.getGroup(it).toString() to a.getChild(it, 0).toString() }
    }

    @Test
    fun termsAndFaqListTheServersEntries() {
        accountTab()
        val tos = expandable(open("Syarat"))
        val seedTos = api("GET", "api/tos")["data"].asJsonArray.map { it.asJsonObject }
        // The app puts an introduction group first, so drop(1) compares the remaining groups with
        // the server's entries in order.
        assertEquals("Pendahuluan", tos[0].first)
        assertTrue(tos[0].second.contains("aplikasi SP630 Pulsa."))
        // The app replaces each "$1" with its name. The terms expect the longer form of the name
        // and the FAQ answers the shorter one.
        assertEquals(seedTos.map { it["title"].asString to it["content"].asString.replace("$1", "SP630 Pulsa") }, tos.drop(1))
        val faqPage = open("F.A.Q")
        assertEquals("F.A.Q", faqPage.text(R.id.txvTitle))
        val faq = expandable(faqPage)
        // The FAQ list is fetched with the token; the terms list is fetched without one.
        val seedFaq = api("GET", "api/faq", token = token)["data"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("Pendahuluan") + seedFaq.map { it["question"].asString }, faq.map { it.first })
        assertEquals(seedFaq.map { it["answer"].asString.replace("$1", "SP630") }, faq.drop(1).map { it.second })
    }

    @Test
    fun leavingTermsOrFaqBeforeTheyFailToLoadDoesNotCrash() {
        accountTab()
        // The server is stopped before the clicks, so each request is still pending while the
        // activity is taken through its lifecycle to destroy. Its failure therefore arrives after
        // the page is gone.
        server.stop()
        for (menu in listOf("Syarat", "F.A.Q")) {
            click(menu)
            Robolectric.buildActivity(AccountActivity::class.java, shadowOf(focus).nextStartedActivity)
                .create().start().resume().pause().stop().destroy()
        }
        val end = System.currentTimeMillis() + 1500
        // The condition depends only on the clock. waitFor runs the main looper for about 1.5
        // seconds so that late failure callbacks execute, and a crash in any of them fails the
        // test.
        waitFor("the failed lists") { System.currentTimeMillis() > end }
    }
}
