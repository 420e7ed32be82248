/*
 * Robolectric tests of identity verification, run from the account tab that AccountTabTest sets
 * up, with native graphics so that bitmaps hold real pixels. eachStatusOpensItsPage builds
 * VerificationActivity directly from customer JSON for each status. The other tests go through
 * filledForm, which opens the form from the account row, fills it and takes three photos through
 * takePhoto. takePhoto plays the device camera's part by handing results back by hand, first to
 * CameraActivity and then to VerificationActivity. The upload tests then check the server's
 * status, the account row after the result reaches the focus activity, and how the progress sheet
 * resets after a failure.
 */
package id.lanmerio.sp630.verification

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import id.lanmerio.sp630.R
import id.lanmerio.sp630.account.AccountTabTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Job 33: identity verification, from the account tab's row through VerificationActivity and CameraActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VerificationJobsTest : AccountTabTest() {

    /**
     * The page shown is the last fragment in the nav host's child manager inside
     * fragmentContainerView.
     */
    private fun page(a: VerificationActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!.childFragmentManager.fragments.last()

    @Test
    fun eachStatusOpensItsPage() {
        // For this account the row already reads Terverifikasi, and tapping it starts no activity.
        assertTrue("Verifikasi Data Diri -> Terverifikasi" in accountTab("081234567890", "rahasia123"))
        click("Verifikasi Data Diri")
        assertNull(shadowOf(focus).nextStartedActivity)
        val customer = api("GET", "api/customer", token = token)["data"].asJsonObject
        // Status strings map to pages exactly as the server spells them; Accepted is the only
        // mixed-case one.
        val pages = mapOf("Accepted" to VerificationAcceptedFragment::class.java, "PROCESS" to VerificationInProgressFragment::class.java,
            "REJECTED" to VerificationRejectedFragment::class.java, "UNVERIFIED" to VerificationRequestFragment::class.java)
        for ((status, type) in pages) {
            // The same customer object is changed on each pass, and its JSON goes to the activity
            // as the dataCostumer extra.
            customer.addProperty("account_verified_status", status)
            val intent = Intent(context, VerificationActivity::class.java).putExtra("dataCostumer", customer.toString())
            val a = Robolectric.buildActivity(VerificationActivity::class.java, intent).setup().get()
            assertEquals(type, page(a).javaClass)
            if (status == "REJECTED") {
                // On the rejected page, btn_kembali leads on to the request form.
                a.findViewById<View>(R.id.btn_kembali).performClick()
                waitFor("the request form") { page(a) is VerificationRequestFragment }
            }
        }
    }

    /** Takes the card's photo through CameraActivity, the device's camera answering with a bitmap. */
    private fun takePhoto(verification: VerificationActivity, card: Int) {
        // Tapping the card opens a dialog, and its btnOpenCamera button starts CameraActivity.
        verification.findViewById<View>(card).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOpenCamera).performClick()
        val camera = follow(verification, CameraActivity::class.java)
        // CameraActivity asks for the photo with startActivityForResult. The test answers that
        // request with RESULT_OK and a bitmap in the data extra.
        val shot = shadowOf(camera).nextStartedActivityForResult.intent
        // A solid-colour 400 by 300 bitmap is enough to count as a taken photo.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, Intent().putExtra("data", bitmap))
        // CameraActivity finishes once it has the photo.
        assertTrue(camera.isFinishing)
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // camera's result code and intent are handed to the verification screen explicitly.
        shadowOf(verification).receiveResult(Intent(verification, CameraActivity::class.java),
            shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
    }

    /** The request form opened from the account tab, its fields filled and its three photos taken. */
    private fun filledForm(): VerificationActivity {
        accountTab()
        click("Verifikasi Data Diri")
        val verification = follow(focus, VerificationActivity::class.java)
        val form = page(verification) as VerificationRequestFragment
        // The NIK field gets 16 digits, and the mother's name field is filled too.
        verification.findViewById<EditText>(R.id.txvNik).setText("3201234567890123")
        verification.findViewById<EditText>(R.id.txvIbu).setText("Siti Aminah")
        takePhoto(verification, R.id.cardFotoKTP)
        takePhoto(verification, R.id.cardFotoSelfie)
        takePhoto(verification, R.id.cardFotoDokumen)
        // The photos arrive through activity results, so the test waits until all three image
        // fields of the form are set.
        waitFor("the three photos") { form.imageKTP != null && form.imageSelfie != null && form.imageDokumen != null }
        return verification
    }

    @Test
    fun requestFormUploadsAndTheRowShowsInProgress() {
        val verification = filledForm()
        verification.findViewById<View>(R.id.btnRequestVerifikasi).performClick()
        waitFor("the in-progress page") { page(verification) is VerificationInProgressFragment }
        // The server has recorded the upload, since the customer's status is now PROCESS.
        assertEquals("PROCESS", api("GET", "api/customer", token = token)["data"].asJsonObject["account_verified_status"].asString)

        assertEquals(Activity.RESULT_OK, shadowOf(verification).resultCode)
        // The verification screen ends with RESULT_OK. Delivering that result to the focus
        // activity makes the account row refresh to show the in-progress text.
        shadowOf(focus).receiveResult(Intent(focus, VerificationActivity::class.java), Activity.RESULT_OK, null)
        waitFor("the refreshed row") { "Verifikasi Data Diri -> Sedang diperiksa" in shownRows() }
    }

    @Test
    fun aSendAfterAFailedOneShowsTheLoadingAgain() {
        val send = filledForm().findViewById<View>(R.id.btnRequestVerifikasi)
        // With the server stopped, the first send fails and the sheet shows its result layout.
        server.stop()
        send.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        waitFor("the failure") { sheet.findViewById<View>(R.id.sheetResultLayout).visibility == View.VISIBLE }
        // The second send reuses the same sheet, hiding the earlier failure and showing the
        // loading animation again.
        send.performClick()
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.sheetResultLayout).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.sheetLottie).visibility)
    }
}
