/*
 * Robolectric tests that drive the app from its splash screen through the sign-in screen, the
 * offline screen, the one-time-code screen, sign up, logout and push notifications, checking the
 * screens against replies from the test server. Each test starts its own activities with
 * Robolectric, moves between them with follow, and waits on waitFor predicates for asynchronous
 * replies. The helpers read navigation state through the NavHostFragment in a given container, and
 * typeCode reads the code the server last issued for a phone from server.codes. Session state
 * lives in the shared preferences named by secretUserPreferences, read through prefs and token.
 * storeSession has to run before any start that should skip sign in. goneAfterCustomer has to be
 * registered before the step that stores the customer, so that only the calls after it get the
 * not-found reply.
 */
package id.lanmerio.sp630.sign

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import id.lanmerio.sp630.AppTest
import id.lanmerio.sp630.OfflineActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.SpalshscreenActivity
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.MyFirebaseInstanceIdService
import id.lanmerio.sp630.utils.FSHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs 1-7: start, offline screen, sign in, sign up, resending the code, logout, push notification. */
class StartJobsTest : AppTest() {
    /**
     * A getter rather than a stored value, so every read opens the preferences again and sees
     * commits made earlier in the same test.
     */
    private val prefs get() = context.getSharedPreferences(context.getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)
    /**
     * A missing token reads as the empty default, which is the value the stale-token and logout
     * tests assert after a sign out.
     */
    private val token get() = prefs.getString(context.getString(R.string.accessTokenUserPreferences), "")!!

    /**
     * setup() takes the splash through create, start and resume. With no usable session stored,
     * the splash moves on to SignActivity, and follow returns that activity.
     */
    private fun signScreen(): SignActivity =
        follow(Robolectric.buildActivity(SpalshscreenActivity::class.java).setup().get(), SignActivity::class.java)

    /**
     * Returns the id of the nav graph's current destination inside the container host, or null
     * before any destination is set. The cast fails if the container is empty or holds a fragment
     * other than a NavHostFragment.
     */
    private fun destination(activity: FragmentActivity, host: Int) =
        (activity.supportFragmentManager.findFragmentById(host) as NavHostFragment).navController.currentDestination?.id

    private fun otpScreen(sign: SignActivity): View {
        // Navigation to the code screen comes after the server replies, so the test waits on the
        // destination before touching the fragment's views.
        waitFor("the OTP screen") { destination(sign, R.id.fragmentContainerView) == R.id.verifikasiOtpFragment }
        // The primary navigation fragment of the host's child manager is the fragment now on
        // screen. requireView throws if its view has not been created yet.
        return (sign.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** Types the code the server sent, one digit a box; the last box sends it. */
    private fun typeCode(otp: View, phone: String) {
        // The six boxes are listed in the order the digits fill them, so digit i of the code goes
        // into boxes[i].
        val boxes = listOf(R.id.editTextNumber1, R.id.editTextNumber2, R.id.editTextNumber3,
            R.id.editTextNumber4, R.id.editTextNumber5, R.id.editTextNumber6)
        // The phone must already have a code on the server, or the !! throws, and the code must
        // have at most six digits, or boxes[i] goes out of range.
        server.codes[phone]!!.forEachIndexed { i, digit -> otp.findViewById<EditText>(boxes[i]).setText(digit.toString()) }
    }

    /**
     * The cast assumes the sheet element exists and is a TextView. The text is read as a String so
     * it can be compared with literals.
     */
    private fun sheetText(sign: SignActivity, id: Int) = (sign.fsBottomSheetDialog.sheetElm(id) as TextView).text.toString()

    /**
     * Fills phone and password and taps the sign-in button in one step, for tests that need
     * nothing checked between these actions.
     */
    private fun tapSignIn(sign: SignActivity, phone: String, password: String) {
        sign.findViewById<EditText>(R.id.inputNomor).setText(phone)
        sign.findViewById<EditText>(R.id.inputPassword).setText(password)
        sign.findViewById<View>(R.id.btnMasuk).performClick()
    }

    /** Once the customer is stored, the calls that follow get the server's not-found reply (kept here: listeners are held weakly). */
    private val goneAfterCustomer =
        SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> System.setProperty("sp630.api", baseUrl + "gone/") }

    @Test
    fun startLeadsToSignInWithoutTokenAndToMainWithOne() {
        // With nothing stored, the start ends on SignActivity with its sign-in title and the
        // signInFragment start destination.
        val sign = signScreen()
        assertEquals("Masuk", sign.text(R.id.txvTitleSign))
        assertEquals(R.id.signInFragment, destination(sign, R.id.fragmentContainerView))

        // The second half stores a session first, so the start that follows reaches Home instead
        // of the sign-in screen.
        storeSession()
        val main = startMain()
        assertEquals(R.id.menufocushome, destination(main, R.id.nav_host_fragment_activity_main))
        assertEquals("Toko Sinar Jaya", FSHelpers.getCostumerInfo(main)!!.name)

        // The first Back on Home asks to leave, in a dialog as wide as the screen.
        main.onBackPressedDispatcher.onBackPressed()
        // The back handler posts its work, so the main looper is drained before the latest dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val exit = ShadowDialog.getLatestDialog()
        val title = exit.findViewById<TextView>(R.id.title_confirm_alert)
        assertEquals("Keluar", title.text.toString())
        // The exit dialog's window has to span the full width of the activity's decor view.
        assertEquals(main.window.decorView.width, exit.window!!.decorView.width)
        // The title must fit on one line at that width.
        assertEquals(1, title.lineCount)
    }

    @Test
    fun startWithStaleTokenSignsOutAndWithActionOpensItsTab() {
        // commit writes synchronously, so the stale token is already stored when the splash reads
        // it.
        prefs.edit().putString(context.getString(R.string.accessTokenUserPreferences), "stale").commit()
        signScreen()
        // The splash clears a token the server does not accept, which leaves the empty default.
        assertEquals("", token)

        storeSession()
        // The splash is started with an action extra holding JSON for a postpaid item with id 7.
        val action = Intent(context, SpalshscreenActivity::class.java).putExtra("action", "{\"type\":\"pascabayar\",\"id\":7}")
        val splash = Robolectric.buildActivity(SpalshscreenActivity::class.java, action).setup().get()
        val main = follow(splash, FocusActivity::class.java).intent
        // A default of -1 makes any missing extra visible. Here a postpaid action maps to nav 1,
        // tab 1 and id 7; the push test maps prepaid to tab 0.
        assertEquals(listOf(1, 1, 7), listOf("nav", "tab", "id").map { main.getIntExtra(it, -1) })
    }

    @Test
    fun offlineScreenRetriesUntilTheServerIsBack() {
        storeSession()
        // With the server stopped before the splash starts, the start request fails and the app
        // opens OfflineActivity.
        server.stop()
        val offline = follow(Robolectric.buildActivity(SpalshscreenActivity::class.java).setup().get(), OfflineActivity::class.java)
        val retry = offline.findViewById<View>(R.id.btn_kembali)

        // A retry shows a dialog at once. After the failure the dialog closes and no activity is
        // started.
        retry.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor("the failed retry to close its sheet") { !ShadowDialog.getLatestDialog().isShowing }
        assertNull(shadowOf(offline).nextStartedActivity)

        // Once the server runs again, a session is stored before the second retry, and that retry
        // leads on to FocusActivity.
        restartServer()
        storeSession()
        retry.performClick()
        follow(offline, FocusActivity::class.java)
    }

    @Test
    fun signInWithTheCodeOpensMainAndWrongPasswordShowsServersMessage() {
        val sign = signScreen()
        sign.findViewById<EditText>(R.id.inputNomor).setText("081234567890")
        sign.findViewById<EditText>(R.id.inputPassword).setText("salah")
        sign.findViewById<View>(R.id.btnMasuk).performClick()
        // The refusal text shown in the sheet's sub message is the server's own message for a
        // wrong password, and the screen stays on signInFragment.
        waitFor("the refusal") { sheetText(sign, R.id.sheetResultSubMessage) == "Password yang anda masukkan salah" }
        assertEquals(R.id.signInFragment, destination(sign, R.id.fragmentContainerView))

        sign.findViewById<EditText>(R.id.inputPassword).setText("rahasia123")
        // The same phone with the right password leads to the code screen. Typing the code the
        // server issued completes the sign in.
        sign.findViewById<View>(R.id.btnMasuk).performClick()
        typeCode(otpScreen(sign), "081234567890")
        val main = follow(sign, FocusActivity::class.java)
        // Asking the server for the customer with the newly stored token shows that the token is
        // valid. The next line checks the customer info the app saved locally.
        assertEquals("Toko Sinar Jaya", api("GET", "api/customer", token = token)["data"].asJsonObject["name"].asString)
        assertEquals("Toko Sinar Jaya", FSHelpers.getCostumerInfo(main)!!.name)
    }

    @Test
    fun signUpShowsFieldErrorThenSignsTheNewAccountIn() {
        val sign = signScreen()
        sign.findViewById<View>(R.id.sign_go_signup).performClick()
        waitFor("the sign-up form") { destination(sign, R.id.fragmentContainerView) == R.id.signUpFragment }
        assertEquals("Daftar", sign.text(R.id.txvTitleSign))
        val terms = sign.findViewById<TextView>(R.id.labelAggree)
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).first().onClick(terms)
        assertEquals("tos_app", shadowOf(sign).nextStartedActivity.getStringExtra("page"))
        sign.findViewById<EditText>(R.id.inputNama).setText("Warung Baru")
        sign.findViewById<EditText>(R.id.inputNomor).setText("081234567890")
        sign.findViewById<EditText>(R.id.inputPassword).setText("baru12345")
        sign.findViewById<EditText>(R.id.inputRepeatPassword).setText("baru12345")
        // The first submission uses a phone that is already registered, so the server rejects the
        // phone field.
        sign.findViewById<View>(R.id.btnDaftar).performClick()
        val phoneError = sign.findViewById<TextView>(R.id.labelNomorValidation)
        waitFor("the phone error") { phoneError.visibility == View.VISIBLE }
        assertEquals("Nomor handphone sudah terdaftar", phoneError.text.toString())
        // Only the phone error label becomes visible; the name error label stays GONE.
        assertEquals(View.GONE, sign.findViewById<View>(R.id.labelNamaValidation).visibility)

        // Only the phone changes before the second submission. The name and both passwords are
        // kept, and the new account then goes through the code screen.
        sign.findViewById<EditText>(R.id.inputNomor).setText("081399990000")
        sign.findViewById<View>(R.id.btnDaftar).performClick()
        typeCode(otpScreen(sign), "081399990000")
        follow(sign, FocusActivity::class.java)
        // The account the server returns for the stored token carries the name given in the form,
        // which shows that the new account was the one signed in.
        assertEquals("Warung Baru", api("GET", "api/customer", token = token)["data"].asJsonObject["name"].asString)
    }

    @Test
    fun codeIsResentOnlyAfterTheCountdown() {
        val sign = signScreen()
        sign.findViewById<EditText>(R.id.inputNomor).setText("085712345678")
        sign.findViewById<EditText>(R.id.inputPassword).setText("budi12345")
        sign.findViewById<View>(R.id.btnMasuk).performClick()
        val labelHub = otpScreen(sign).findViewById<TextView>(R.id.labelHub)
        // The first issued code is kept so the test can tell when the server issues another.
        val first = server.codes["085712345678"]
        waitFor("the sent notice") { sheetText(sign, R.id.sheetTitle) == "OTP Terkirim" }
        // The code-sent notice sheet is dismissed before the resend label is tapped.
        sign.fsBottomSheetDialog.sheetElm(R.id.sheetBtnResolved)!!.performClick()

        labelHub.performClick()
        // A tap two seconds into the countdown is ignored, so the server's code stays the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(first, server.codes["085712345678"])

        // Another 60 seconds, 62 in all, ends the countdown, and the label then shows the
        // code_otp_answer text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(context.getString(R.string.code_otp_answer), labelHub.text.toString())
        labelHub.performClick()
        // A tap after the countdown both issues a new code on the server and starts a new
        // countdown, so the label no longer shows the answer text.
        waitFor("a new code and a new countdown") {
            server.codes["085712345678"] != first && labelHub.text.toString() != context.getString(R.string.code_otp_answer)
        }

        // A resend whose reply comes after Back has left the OTP screen.
        val second = server.codes["085712345678"]
        // After a further 60 seconds the resend is tapped and Back is pressed straight away, so
        // the server's reply comes after the code screen is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        labelHub.performClick()
        sign.iconBack.performClick()
        waitFor("the third code") { server.codes["085712345678"] != second }
        // One more second lets the late reply's callback run. The sign screen must still be on
        // signInFragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.signInFragment, destination(sign, R.id.fragmentContainerView))
    }

    @Test
    fun logoutFromAccountTabSignsOutAndClearsSession() {
        // The stored token is kept so the server can be asked about it after logout.
        val stored = storeSession()
        val main = startMain()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.menufocusakun
        // The account tab's icon_refresh view exists only once that tab has loaded.
        waitFor("the account tab") { main.findViewById<View>(R.id.icon_refresh) != null }
        main.findViewById<View>(R.id.icon_refresh).performClick()
        // The tap opens a confirm dialog, and its yes button performs the logout.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm_yes).performClick()
        follow(main, SignActivity::class.java)
        assertEquals("", token)
        // The old token gets Unauthenticated. from the server, which shows the logout reached the
        // server and was not only cleared on the device.
        assertEquals("Unauthenticated.", api("GET", "api/customer", token = stored)["message"].asString)
    }

    @Test
    fun startWhoseSettingsRequestFailsOpensOfflineScreen() {
        storeSession()
        // MODE 0 is MODE_PRIVATE. Once the app saves the customer into costumerInfo, later
        // requests get the not-found reply, so the settings request fails and the app opens
        // OfflineActivity.
        context.getSharedPreferences("costumerInfo", 0).registerOnSharedPreferenceChangeListener(goneAfterCustomer)
        follow(Robolectric.buildActivity(SpalshscreenActivity::class.java).setup().get(), OfflineActivity::class.java)
    }

    @Test
    fun signInThatCannotGoOnSaysWhyInTheSheet() {
        // A var, because the second half of the test starts a new sign screen.
        var sign = signScreen()
        tapSignIn(sign, "081234567890", "rahasia123")
        // The listener is registered after the sign-in tap but before the code is typed, so the
        // code request still reaches the server and only the calls after the customer is stored
        // fail.
        context.getSharedPreferences("costumerInfo", 0).registerOnSharedPreferenceChangeListener(goneAfterCustomer)
        typeCode(otpScreen(sign), "081234567890")
        waitFor("the failed sign-in") { sheetText(sign, R.id.sheetTitle) == "Login Gagal" }
        assertEquals("Halaman tidak ditemukan", sheetText(sign, R.id.sheetResultSubMessage))
        // The failure sheet hides its second animation view.
        assertEquals(View.GONE, sign.fsBottomSheetDialog.sheetElm(R.id.sheetLottie2)!!.visibility)

        // A sender list that is loaded but empty.
        restartServer { it.add("senders", JsonArray()) }
        // All stored preferences are cleared so the new splash opens the sign screen again.
        prefs.edit().clear().commit()
        sign = signScreen()
        tapSignIn(sign, "081234567890", "rahasia123")
        waitFor("the sender failure") { sheetText(sign, R.id.sheetTitle) == "OTP Gagal" }
    }

    @Test
    fun pushNotificationOpensHistoryAtItsTab() {
        storeSession()
        // The service is created and its callback is called directly with a message, data action
        // prepaid id 1 and title t.
        val service = Robolectric.buildService(MyFirebaseInstanceIdService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("action" to "{\"type\":\"prabayar\",\"id\":1}"), RemoteMessage.Notification("t", "b")))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() requires exactly one posted notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("t", notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(FocusActivity::class.java.name, intent.component!!.className)
        // A prepaid action gives nav 1, tab 0 and id 1 on the FocusActivity intent in the
        // notification's content intent.
        assertEquals(listOf(1, 0, 1), listOf("nav", "tab", "id").map { intent.getIntExtra(it, -1) })
        // Handling the message also refreshes the customer, which appears as a userdata key in
        // costumerInfo.
        waitFor("the customer refresh") { context.getSharedPreferences("costumerInfo", 0).contains("userdata") }

        val main = Robolectric.buildActivity(FocusActivity::class.java, intent).setup().get()
        // The looper is drained before checking that the intent selected the history item and
        // moved the nav graph to history.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.menufocushistory, main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        assertEquals(R.id.menufocushistory, destination(main, R.id.nav_host_fragment_activity_main))

        // A message without an action opens the info tab.
        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("t", "b")))
        // The second message has no action and gives nav 3. The count is still one, because the
        // new notification replaces the first.
        assertEquals(3, shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent.getIntExtra("nav", -1))
    }
}
