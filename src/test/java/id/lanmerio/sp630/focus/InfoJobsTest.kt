/*
 * Drives the Info tab's list and its detail sheet. `infoTab` signs in and selects the tab, and
 * `titles` waits until the list has exactly a given number of rows before reading their titles.
 * `sheetWith` waits for the latest dialog to show a given title. Beyond the list itself, the tests
 * cover paging, pull-to-refresh, the empty state, opening an info item by id from Home and from a
 * notification, and a request that fails after the tab is left.
 */
package id.lanmerio.sp630.focus

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.R
import id.lanmerio.sp630.SpalshscreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** Job 21: the info tab's paged list and its detail sheet, also opened by id. */
class InfoJobsTest : AppTest() {

    /**
     * Signs in and then switches the bottom navigation to the info tab.
     */
    private fun infoTab(): FocusActivity {
        storeSession()
        return startMain().also { it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menufocusinfo }
    }

    private fun FocusActivity.titles(rows: Int): List<String> {
        // Both the adapter count and the drawn children must equal `rows`, so every row read below
        // is laid out.
        waitFor("$rows info rows") { findViewById<RecyclerView>(R.id.rvListInfo)?.let { it.adapter!!.itemCount == rows && it.childCount == rows } == true }
        val list = findViewById<RecyclerView>(R.id.rvListInfo)
        return (0 until rows).map { list.getChildAt(it).findViewById<TextView>(R.id.txvTitle).text.toString() }
    }

    /** The detail sheet once it shows the given title. */
    private fun sheetWith(title: String): android.app.Dialog {
        waitFor("the sheet of $title") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.txvTitle)?.text.toString() == title } == true
        }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun infoListPagesRefreshesAndOpensTheDetailSheet() {
        val main = infoTab()
        // The first page holds three items and "show more" is visible. After the fourth arrives
        // the button hides.
        assertEquals(listOf("Deposit via QRIS", "Token PLN 24 Jam", "Jadwal Pemeliharaan"), main.titles(3))
        val more = main.findViewById<View>(R.id.buttonShowMore)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        assertEquals("Promo Pulsa Mei", main.titles(4)[3])
        assertEquals(View.GONE, more.visibility)

        main.findViewById<RecyclerView>(R.id.rvListInfo).getChildAt(2).performClick()
        val sheet = sheetWith("Jadwal Pemeliharaan")
        assertEquals("Pemeliharaan sistem Minggu pukul 00.00-02.00.", sheet.findViewById<TextView>(R.id.txvContent).text.toString().trim())
        // This item's detail sheet hides its card view; the close button then dismisses the sheet.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.cardViewInfo).visibility)
        sheet.findViewById<View>(R.id.btnTutup).performClick()
        assertFalse(sheet.isShowing)

        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        // Set before the listener is called, so the check below shows the reload turns the spinner
        // off.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(3, main.titles(3).size)
        assertFalse(refresh.isRefreshing)
        // The refresh goes back to the first page of three, so "show more" is visible again.
        assertEquals(View.VISIBLE, more.visibility)
    }

    @Test
    fun emptyInfoShowsTheEmptyState() {
        // Seeds an empty info list: no rows, the empty animation shown and no "show more".
        restartServer { it.add("info", JsonArray()) }
        val main = infoTab()
        waitFor("the empty state") { main.findViewById<View>(R.id.sheetLottie)?.visibility == View.VISIBLE }
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rvListInfo).adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.buttonShowMore).visibility)

        // Info arrives later: pull-to-refresh shows it and takes the empty state away.
        restartServer()
        storeSession()
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(3, main.titles(3).size)
        assertEquals(View.GONE, main.findViewById<View>(R.id.sheetLottie).visibility)
    }

    @Test
    fun infoOpensByIdFromABannerAndFromANotification() {
        storeSession()
        // Opens info id 4 straight from the main screen; its detail sheet must show without the
        // tab's list.
        startMain().movetoInformasi(4)
        assertTrue(sheetWith("Deposit via QRIS").isShowing)

        // A notification's action extra carries JSON naming an info id. The splash screen must
        // pass it on, and FocusActivity must open that item's sheet.
        val notified = Intent(context, SpalshscreenActivity::class.java).putExtra("action", """{"type":"info","id":2}""")
        val splash = Robolectric.buildActivity(SpalshscreenActivity::class.java, notified).setup().get()
        follow(splash, FocusActivity::class.java)
        assertEquals("Pemeliharaan sistem Minggu pukul 00.00-02.00.", sheetWith("Jadwal Pemeliharaan").findViewById<TextView>(R.id.txvContent).text.toString().trim())
    }

    @Test
    fun aListThatFailsAfterTheInfoTabWasLeftLeavesTheAppAlone() {
        storeSession()
        val main = startMain()
        waitFor("home") { main.findViewById<RecyclerView>(R.id.recyclerView2)?.let { it.isShown && it.childCount > 0 } == true }
        // Port 0 takes any free port on loopback. The 20 s timeout keeps `accept` from blocking
        // forever.
        val silent = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).apply { soTimeout = 20000 }
        // Points the sp630.api property at this socket, which accepts a connection but never
        // answers.
        System.setProperty("sp630.api", "http://127.0.0.1:${silent.localPort}/")
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.menufocusinfo
        shadowOf(Looper.getMainLooper()).idle()
        // Blocks until the info tab's list request connects, so the request is known to be
        // pending.
        val request = silent.accept()
        // The tab is left before any answer arrives. Closing both sockets then makes the pending
        // request fail.
        nav.selectedItemId = R.id.menufocushome
        shadowOf(Looper.getMainLooper()).idle()
        silent.close()
        request.close()
        // 40 rounds advance the main looper by 2000 ms in all and sleep 1000 ms in real time,
        // giving the failed request time to report back.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
        // The late failure must start no activity and must not finish the main screen.
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }
}
