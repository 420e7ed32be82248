/*
 * Runs the account verification flow. It reads the stored access token, picks which screen of the
 * verification navigation graph to show from the customer's account_verified_status passed in the
 * intent extras as JSON, and offers methods that the hosted fragments call. sendVerification shows
 * a loading bottom sheet that cannot be dismissed while RequestApi runs. On success it moves the
 * graph to the in-progress screen, and on failure it reuses the same sheet through
 * showResultDialog. The graph and sheet are set up in onCreate, so these methods depend on it
 * having run first.
 */
package id.lanmerio.sp630.verification

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSBottomSheetDialog

class VerificationActivity : AppCompatActivity() {

    private var tag = "Cinta"
    private lateinit var token: String
    private lateinit var layLoad: ConstraintLayout
    private lateinit var graph: NavGraph
    private lateinit var navHostFragment: NavHostFragment
    private  lateinit var dataCostumer: DataCostumer
    private lateinit var fsBottomSheetDialog: FSBottomSheetDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verification)

        // The token is read once here and kept for getToken and every verification request.
        token = getSharedPreferences(
            getString(R.string.secretUserPreferences),
            Context.MODE_PRIVATE
        ).getString(getString(R.string.accessTokenUserPreferences), "").toString()

        findViewById<ImageButton>(R.id.icon_back).setOnClickListener { finish() }

        //init bottom sheet
        fsBottomSheetDialog = FSBottomSheetDialog(this, R.style.BottomSheetDialogNoMargin, R.layout.sheet_bottom_default)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // The graph is inflated but not yet attached; each change of startDestination only takes
        // effect once the graph is assigned to navController.graph again.
        graph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_verification)
        val bundleFromSplash = intent.extras
        // Without extras, dataCostumer stays uninitialized and this code never attaches a graph to
        // the controller.
        bundleFromSplash?.let {
            dataCostumer = Gson().fromJson(bundleFromSplash.getString("dataCostumer"), DataCostumer::class.java)
            getVerificationStatus(dataCostumer)
        }
    }

    fun getToken(): String{
        return token
    }

    private fun getVerificationStatus(dataCostumer: DataCostumer){
        // The match is exact and case-sensitive, so "accepted" or a null status falls through to
        // the request form.
        when(dataCostumer.account_verified_status){
            "Accepted"->{ //selesai verifikasi
                graph.startDestination = R.id.verificationAcceptedFragment
            }
            "PROCESS"->{ //sedang menunggu proses verifikasi
                graph.startDestination = R.id.verificationInProgressFragment
            }
            "REJECTED"->{
                graph.startDestination = R.id.verificationRejectedFragment
            }
            else->{//belum melakukan verifikasi.
                graph.startDestination = R.id.verificationRequestFragment
            }
        }
        navHostFragment.navController.graph = graph
    }

    data class DataVerify(
        val nomorektp: String,
        val namaibukandung: String,
        val imageKTP: String,
        val imageSelfie: String,
        val imageDokumen: String
    )

    /**
     * Submission goes ahead only when both the KTP number and mother's name are non-empty;
     * otherwise nothing happens. The three image strings are not checked.
     */
    fun sendVerification(dataVerify: DataVerify){
        val nomorktp = dataVerify.nomorektp
        val namaibu = dataVerify.namaibukandung
        if (nomorktp.isNotEmpty() && namaibu.isNotEmpty()){
            (fsBottomSheetDialog.sheetElm(R.id.sheetResultLayout) as ConstraintLayout).visibility = View.GONE
            (fsBottomSheetDialog.sheetElm(R.id.sheetLottie) as LottieAnimationView).visibility = View.VISIBLE
            // The sheet is made non-cancelable so the loading state stays up until the request's
            // success or failure callback runs.
            fsBottomSheetDialog.cancelable(false)
            fsBottomSheetDialog.show()
            RequestApi.requestVerification(
                nomorktp,namaibu,dataVerify.imageKTP,dataVerify.imageSelfie,dataVerify.imageDokumen,token,
                {
                    // RESULT_OK is set for whoever started this activity, and reassigning the
                    // graph replaces the form with the in-progress screen.
                    fsBottomSheetDialog.dismiss()
                    this.setResult(RESULT_OK, null)
                    graph.startDestination = R.id.verificationInProgressFragment
                    navHostFragment.navController.graph = graph
                },
                {
                    // The sheet still shows the loading animation here; showResultDialog switches
                    // it to the result layout and puts the callback's message in the sub-message.
                    showResultDialog("Verifikasi Gagal", false, "", it, true, "Tutup")
                }
            )
        }
    }

    fun verify(){
        // This restarts the flow at the request form by rebuilding the graph with a new start
        // destination.
        graph.startDestination = R.id.verificationRequestFragment
        navHostFragment.navController.graph = graph
    }

    fun close(){
        finish()
    }

    fun showResultDialog(title:String, status: Boolean, message: String, submessage: String, withResolved: Boolean = false, resolvedText: String = ""){
        (fsBottomSheetDialog.sheetElm(R.id.sheetTitle) as TextView).text = title

        (fsBottomSheetDialog.sheetElm(R.id.sheetResultLayout) as ConstraintLayout).visibility =View.VISIBLE
        (fsBottomSheetDialog.sheetElm(R.id.sheetLottie) as LottieAnimationView).visibility =View.GONE

        (fsBottomSheetDialog.sheetElm(R.id.sheetResultImageStatus) as ImageView).setImageResource(R.drawable.ic_baseline_cancel_24)
        // The icon is first reset to the cancel image, so a reused sheet never keeps the check
        // from an earlier call. A true status replaces it.
        if (status) (fsBottomSheetDialog.sheetElm(R.id.sheetResultImageStatus) as ImageView).setImageResource(R.drawable.ic_baseline_check_24)

        (fsBottomSheetDialog.sheetElm(R.id.sheetResultMessage) as TextView).text = message
        (fsBottomSheetDialog.sheetElm(R.id.sheetResultSubMessage) as TextView).text = submessage
        // When withResolved is false, the visibility of sheetResolved is left as an earlier call
        // set it.
        if (withResolved) {
            (fsBottomSheetDialog.sheetElm(R.id.sheetResolved) as ConstraintLayout).visibility =View.VISIBLE
            (fsBottomSheetDialog.sheetElm(R.id.sheetBtnResolved) as Button).text = resolvedText
            (fsBottomSheetDialog.sheetElm(R.id.sheetBtnResolved) as Button).setOnClickListener { fsBottomSheetDialog.dismiss() }
        }
        fsBottomSheetDialog.cancelable()
        fsBottomSheetDialog.show()
    }
}
