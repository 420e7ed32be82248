/*
 * Drives the Home tab and the purchase and bill screens it opens. Each test signs in in `signIn`.
 * `home` then finds the Home fragment among nested fragments and waits for both category grids. A
 * test taps a grid row with `open`, follows the started activity and goes through the bottom
 * sheets with `sheet`, `sheetText` and `typePinAndConfirm`. Balances and histories are checked
 * against the server through `api` with the stored `token`. Some tests reseed the server with
 * `restartServer` or stop it to cover empty, failing and recycled-row cases.
 */
package id.lanmerio.sp630.focus

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.R
import id.lanmerio.sp630.downline.DownlineListFragment
import id.lanmerio.sp630.history.HistoryTransactionPrabayarFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Jobs 8-10: Home, a prepaid purchase and a bill payment, through the screens against the stand-in. */
@Config(qualifiers = "in-rID")
class HomeJobsTest : AppTest() {
    /**
     * Holds the session from `signIn`. Tests that restart the server sign in again, and
     * `aShortBillProductList…` stores the new token here.
     */
    private lateinit var token: String

    /**
     * Runs before every test, so each test starts signed in and formatting amounts with Indonesian
     * dot grouping.
     */
    @Before
    fun signIn() {
        Locale.setDefault(Locale("in", "ID"))
        token = storeSession()
    }

    /**
     * Reads the balance from the server, not from the screen, so it catches charges the UI would
     * not show.
     */
    private fun balance() = api("GET", "api/customer", token = token)["data"].asJsonObject["balance"].asLong

    /**
     * FocusHomeFragment can sit inside child fragment managers, so `all` walks them recursively.
     * `single()` fails the test if there is no Home fragment or more than one.
     */
    private fun home(): FocusHomeFragment {
        val main = startMain()
        fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }
        val home = all(main.supportFragmentManager.fragments).filterIsInstance<FocusHomeFragment>().single()
        waitFor("both grids") { home.recyclerView.isShown && home.recyclerView2.isShown && home.recyclerView2.childCount > 0 }
        return home
    }

    /**
     * Waits until a shown row contains the text, then returns the first such row; rows not yet
     * laid out are never matched.
     */
    private fun RecyclerView.row(text: String): View {
        waitFor("row $text") { isShown && (0 until childCount).any { text in getChildAt(it).texts() } }
        return (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }
    }

    /**
     * Taps the named category and returns the activity that the tap started, typed as `type`.
     */
    private fun <T : Activity> FocusHomeFragment.open(grid: RecyclerView, name: String, type: Class<T>): T {
        grid.row(name).performClick()
        return follow(requireActivity(), type)
    }

    /**
     * Always the most recent dialog, so it follows one sheet replacing another within a flow.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    /**
     * Enters one digit per box, so the pin needs at least six characters. It then waits until the
     * order-status part of the sheet is shown.
     */
    private fun typePinAndConfirm(pin: String) {
        val boxes = listOf(R.id.editTextNumber1, R.id.editTextNumber2, R.id.editTextNumber3,
            R.id.editTextNumber4, R.id.editTextNumber5, R.id.editTextNumber6)
        boxes.forEachIndexed { i, id -> sheet().findViewById<EditText>(id)!!.setText(pin[i].toString()) }
        sheet().findViewById<Button>(R.id.ok)!!.performClick()
        waitFor("order status") { sheet().findViewById<View>(R.id.layInfoOrderStatus)!!.isShown }
    }

    private fun sheetText(id: Int) = sheet().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun homeShowsBalanceBannersAndBothGridsAndPullToRefreshReloads() {
        val home = home()
        assertEquals("Rp 500.000", home.txvSaldo.text.toString())
        waitFor("banners") { home.viewPager.isShown && home.viewPager.adapter?.itemCount == 2 }
        assertEquals(listOf("Pulsa", "Paket Data", "Token PLN"), home.recyclerView.texts())
        assertEquals(listOf("PLN Pascabayar", "BPJS Kesehatan", "PDAM"), home.recyclerView2.texts())

        // Places an order straight through the API so the balance changes on the server without
        // the screen knowing.
        api("POST", "api/prabayar/order", JsonObject().apply {
            addProperty("product_id", "TSEL5"); addProperty("destination", "081298765432"); addProperty("pin", "123456")
        }, token)
        val layRefresh = home.requireView().findViewById<SwipeRefreshLayout>(R.id.layRefresh)
        // SwipeRefreshLayout offers no public way to fire its listener, so the field is read by
        // reflection and onRefresh is called as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // During a reload the grid is hidden until fresh data arrives.
        assertFalse(home.recyclerView.isShown)
        waitFor("reloaded balance and grids") {
            // 500000 minus 494150 is 5850, the cost of the TSEL5 order placed above; showing it
            // proves the balance was fetched again.
            home.txvSaldo.text.toString() == "Rp 494.150" && home.recyclerView.isShown && home.recyclerView2.isShown
        }
        // Still three categories after the reload, so reloading replaces the grid rather than
        // appending to it.
        assertEquals(3, home.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun prepaidPurchaseFromAHomeCategoryTakesTheBalance() {
        val buy = home().let { it.open(it.recyclerView, "Paket Data", FocusTransaksiActivity::class.java) }
        buy.findViewById<EditText>(R.id.noPengisian).setText("081234567890")
        val products = buy.findViewById<RecyclerView>(R.id.recyclerView)
        products.row("Telkomsel Data 1 GB").performClick()
        // Tapping a product also selects its group in the spinner and opens a detail sheet with
        // its terms and zone.
        assertEquals("Telkomsel Data", buy.findViewById<Spinner>(R.id.spinner).selectedItem)
        assertEquals("Berlaku 30 hari sejak aktif", sheetText(R.id.txvSyarat))
        assertEquals("Jawa dan Bali", sheetText(R.id.txvZona))
        // OK on the detail sheet leads on to the purchase sheet with the number and the cost
        // price.
        sheet().findViewById<Button>(R.id.ok)!!.performClick()
        assertEquals("081234567890", sheetText(R.id.txvSheetNoPengisian))
        assertEquals("Rp 15.500", sheetText(R.id.txvSheetHargaModal))
        // The selling price is typed with dot grouping, "17.000", and the server stores it as
        // 17000.
        sheet().findViewById<EditText>(R.id.textSheetHargaJual)!!.setText("17.000")
        typePinAndConfirm("123456")
        assertEquals(buy.getString(R.string.labelPemesananDiproses), sheetText(R.id.txvStatusOrder))
        assertTrue(sheetText(R.id.txvResponseMessageStatus).startsWith("Transaksi Telkomsel Data 1 GB ke 081234567890 berhasil"))
        // Only the cost price is charged: 500000 - 15500 = 484500. The 17000 selling price does
        // not reach the balance.
        assertEquals(500000L - 15500, balance())
        assertEquals(17000, api("GET", "api/transaction/prabayar", token = token)["data"].asJsonObject["data"].asJsonArray[0].asJsonObject["price_selling"].asInt)
        // The sale's selling price stays with the order: the listed product keeps its cost price.
        sheet().findViewById<Button>(R.id.batal)!!.performClick()
        // Reopening the same product shows the cost price again, not the 17000 typed for the last
        // sale.
        products.row("Telkomsel Data 1 GB").performClick()
        sheet().findViewById<Button>(R.id.ok)!!.performClick()
        assertEquals("Rp 15.500", sheetText(R.id.txvSheetHargaModal))
    }

    @Test
    fun plnInquiryShowsCustomerNameAndTariff() {
        val buy = home().let { it.open(it.recyclerView, "Token PLN", FocusTransaksiActivity::class.java) }
        buy.findViewById<EditText>(R.id.noPengisian).setText("14234567890")
        // The check button sends an inquiry for the meter number. The card with name and tariff
        // appears only after it answers.
        buy.findViewById<Button>(R.id.btnCheck).performClick()
        waitFor("inquiry card") { buy.findViewById<View>(R.id.cardInquiry).isShown }
        assertEquals("RINA WULANDARI", buy.text(R.id.txvNama))
        assertEquals("R1/900 VA", buy.text(R.id.txvTarifDaya))
    }

    @Test
    fun billFromAPostpaidCategoryIsCheckedAndPaid() {
        val pay = home().let { it.open(it.recyclerView2, "PLN Pascabayar", FocusTransaksiPascabayarActivity::class.java) }
        val products = pay.findViewById<RecyclerView>(R.id.recyclerView)
        // The row is found before the number is typed, and tapped after it, so the tap starts an
        // inquiry for that number.
        val row = products.row("PLN Pascabayar")
        pay.findViewById<EditText>(R.id.txvNoPengisian).setText("512345678901")
        row.performClick()
        waitFor("bill panel") { pay.findViewById<View>(R.id.buyPanel).isShown }
        assertTrue("SUPRIYADI" in pay.findViewById<View>(R.id.rvInfoTagihan).texts())
        // The bill panel shows the customer and a total of Rp 238.000.
        assertEquals("Rp 238.000", pay.text(R.id.txvTotalBayar))
        pay.findViewById<Button>(R.id.btnBayar).performClick()
        typePinAndConfirm("123456")
        assertTrue(sheetText(R.id.txvResponseMessageStatus).startsWith("Pembayaran PLN Pascabayar 512345678901 berhasil"))
        // The balance drops by the whole bill: 500000 - 238000 = 262000.
        assertEquals(500000L - 238000, balance())
    }

    @Test
    fun aShortBillProductListScrollsWithoutRepeatsAndRebindsDescriptions() {
        // Adds a second bill product, id 9, copied from the first but with a null description, so
        // the list holds one row with a description and one without.
        restartServer { seed ->
            val products = seed["pascabayar_products"].asJsonArray
            products.add(products[0].asJsonObject.deepCopy().apply {
                addProperty("id", 9); addProperty("product_name", "PLN Nontaglis"); add("description", JsonNull.INSTANCE)
            })
        }
        token = storeSession()
        val pay = home().let { it.open(it.recyclerView2, "PLN Pascabayar", FocusTransaksiPascabayarActivity::class.java) }
        val products = pay.findViewById<RecyclerView>(R.id.recyclerView)
        val described = products.row("PLN Pascabayar")
        // Scrolling a list this short must not add rows, so the count stays 2.
        products.smoothScrollBy(0, 200)
        waitFor("the scroll to settle") { products.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        assertEquals(2, products.adapter!!.itemCount)
        // A row that showed a description, bound again to a product without one, shows none.
        val description = described.findViewById<View>(R.id.product_ket)
        assertTrue(description.isShown)
        (products.adapter as FocusTransaksiPascabayarActivity.AdapterProduk)
            .bindViewHolder(products.getChildViewHolder(described) as FocusTransaksiPascabayarActivity.AdapterProduk.DataViewHolder, 1)
        assertFalse(description.isShown)
    }

    @Test
    fun aBillNumberCanBeTypedAfterTheProductListFailed() {
        val home = home()
        // The server is stopped before the bill screen opens, so its product list fails and shows
        // the empty state.
        server.stop()
        val pay = home.open(home.recyclerView2, "PLN Pascabayar", FocusTransaksiPascabayarActivity::class.java)
        waitFor("the failure") { pay.findViewById<View>(R.id.txvProduct_empty).isShown }
        pay.findViewById<EditText>(R.id.txvNoPengisian).setText("512345678901")
        // Typing a number after the failure must leave the empty state in place.
        assertTrue(pay.findViewById<View>(R.id.txvProduct_empty).isShown)
    }

    @Test
    fun inactiveProductIsNotSoldAndAWrongPinShowsTheServersMessage() {
        val buy = home().let { it.open(it.recyclerView, "Pulsa", FocusTransaksiActivity::class.java) }
        buy.findViewById<EditText>(R.id.noPengisian).setText("081234567890")
        val products = buy.findViewById<RecyclerView>(R.id.recyclerView)
        val inactive = products.row("Telkomsel 25.000")
        // An inactive product is marked "Non-Aktif" in its row, and tapping it opens no sheet.
        assertTrue("Non-Aktif" in inactive.texts())
        inactive.performClick()
        // The safe call also passes when no dialog was ever shown.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        products.row("Telkomsel 5.000").performClick()
        // 111111 is refused. The sheet shows the server's message and the balance stays 500000.
        typePinAndConfirm("111111")
        assertEquals("PIN transaksi salah", sheetText(R.id.txvResponseMessage))
        assertEquals(500000L, balance())
    }

    @Test
    fun unknownBillNumberShowsTheServersDescription() {
        val pay = home().let { it.open(it.recyclerView2, "PLN Pascabayar", FocusTransaksiPascabayarActivity::class.java) }
        val row = pay.findViewById<RecyclerView>(R.id.recyclerView).row("PLN Pascabayar")
        pay.findViewById<EditText>(R.id.txvNoPengisian).setText("599999999999")
        row.performClick()
        // On an unknown number the response card inside the sheet shows the server's description.
        waitFor("failure sheet") { ShadowDialog.getLatestDialog()?.isShowing == true && sheet().findViewById<View>(R.id.sheetCardResponseTransaction)!!.isShown }
        assertEquals("Tagihan PLN Pascabayar nomor 599999999999 tidak ditemukan atau sudah lunas", sheetText(R.id.txvResponseMessage))
        // The bill panel stays hidden, because there is no bill to pay.
        assertFalse(pay.findViewById<View>(R.id.buyPanel).isShown)
    }

    @Test
    fun aBannerWithAnEmptyInformationIdStaysOnHomeWhenTappedBeforeAndAfterPullToRefresh() {
        // Gives the second banner an empty information id, which must not move the app away from
        // Home when tapped.
        restartServer { it["banners"].asJsonArray[1].asJsonObject.addProperty("information_id", "") }
        storeSession()
        val home = home()
        val nav = home.requireActivity().findViewById<BottomNavigationView>(R.id.nav_view)
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, so this is how
        // the banner views are reached.
        val pages = home.viewPager.getChildAt(0) as RecyclerView
        // Holds the adapter seen in the last round. The second round waits for a different
        // adapter, proving the refresh rebuilt the banners.
        var shown: RecyclerView.Adapter<*>? = null
        repeat(2) {
            if (shown != null) {
                val layRefresh = home.requireView().findViewById<SwipeRefreshLayout>(R.id.layRefresh)
                (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            }
            waitFor("the banners") { home.viewPager.adapter.let { it != null && it !== shown } && pages.findViewHolderForAdapterPosition(1) != null }
            // Taps the banner at position 1; the bottom navigation must still be on Home after the
            // tap.
            pages.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertEquals(R.id.menufocushome, nav.selectedItemId)
            shown = home.viewPager.adapter
        }
    }

    @Test
    fun historyAndDownlinePagesLeaveWithTheirTabAndHistoryRefreshesAfterARecreate() {
        // Builds FocusActivity directly so `screen` can later recreate it.
        val screen = Robolectric.buildActivity(FocusActivity::class.java).setup()
        val nav = screen.get().findViewById<BottomNavigationView>(R.id.nav_view)
        fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }
        fun pages(type: Class<out Fragment>) = all(screen.get().supportFragmentManager.fragments).filterIsInstance(type)
        // Each tab is left and selected again twice. Exactly one page fragment must remain, so
        // re-selecting a tab does not stack copies of its page.
        for ((tab, page) in listOf(R.id.menufocusdownline to DownlineListFragment::class.java, R.id.menufocushistory to HistoryTransactionPrabayarFragment::class.java)) {
            repeat(2) {
                nav.selectedItemId = R.id.menufocushome
                nav.selectedItemId = tab
                waitFor("the tab's first page") { pages(page).isNotEmpty() }
            }
            assertEquals(1, pages(page).size)
        }
        // After a recreate the restored history page must show its list again.
        screen.recreate()
        waitFor("the restored page") { pages(HistoryTransactionPrabayarFragment::class.java).singleOrNull()?.view?.findViewById<View>(R.id.recyclerView)?.isShown == true }
        val list = pages(HistoryTransactionPrabayarFragment::class.java).single().requireView().findViewById<View>(R.id.recyclerView)
        // The refresh icon hides the list while it reloads and shows it again when the reload is
        // done.
        screen.get().findViewById<View>(R.id.icon_refresh).performClick()
        assertFalse(list.isShown)
        waitFor("the page reloaded") { list.isShown }
    }
}
