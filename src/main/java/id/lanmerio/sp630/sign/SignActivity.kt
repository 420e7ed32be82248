/*
 * Runs the phone-and-password sign-in and sign-up flow, which ends in a WhatsApp OTP check, and
 * hosts the screens of that flow through a NavController. onCreate starts loading the WhatsApp
 * sender list. signIn or signUp checks or registers the account, then sendOTP sends a code through
 * the first sender and the app navigates to the OTP screen with the phone and password in bundle.
 * sign verifies the code, then setLoginSharedPrefences stores the token and session, initializes
 * Firebase, saves customer info and app settings, and moves to FocusActivity. Every action
 * replaces fsBottomSheetDialog, and showResultDialog writes progress and results into whichever
 * sheet is current.
 */
package id.lanmerio.sp630.sign

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

import id.lanmerio.sp630.OfflineActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.focus.FocusHomeHelpCenterActivity
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseWASender
import id.lanmerio.sp630.utils.FSBottomSheetDialog
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

import java.util.concurrent.TimeUnit

class SignActivity : AppCompatActivity() {
    /**
     * Passed as the arguments of the OTP verification destination; the same instance is reused, so
     * each call to setBundleUserPass overwrites the phone and password keys.
     */
    val bundle = Bundle()
    lateinit var navController: NavController
    /**
     * Assigned only in a listWeSender success callback; isListWAInitialize guards reads in signIn
     * and signUp, and the catch in sendOTP covers a read before assignment.
     */
    lateinit var listWaSender: ResponseWASender
    lateinit var iconBack: ImageButton
    /**
     * Replaced at the start of signIn, signUp (loaded branch) and sign, so a callback from an
     * earlier request writes into the newest sheet.
     */
    lateinit var fsBottomSheetDialog: FSBottomSheetDialog
    private lateinit var sharedPref: SharedPreferences
    private lateinit var txvTitleSign: TextView
    /**
     * Assigned only by countDownTimerStart, so countDownTimerStop needs that call to have happened
     * first.
     */
    private lateinit var countDownTimer : CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign)

        /*Setup Shared Preferences*/
        sharedPref = getSharedPreferences(
            getString(R.string.secretUserPreferences), Context.MODE_PRIVATE
        )
        txvTitleSign = findViewById(R.id.txvTitleSign)

        /*Action Button Back*/
        iconBack = findViewById(R.id.icon_back)
        // Hides the back icon before popping, so it stays hidden until something makes it visible
        // again.
        iconBack.setOnClickListener{
            iconBack.visibility = View.GONE
            navController.popBackStack()
        }
        iconBack.visibility = View.GONE


        val btnHelpCenter = findViewById<LinearLayout>(R.id.btnHelpCenter)
        btnHelpCenter.setOnClickListener {
            startActivity(Intent(this, FocusHomeHelpCenterActivity::class.java))
        }

        /*INIT NAV CONTROLLER*/
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        // Must be set before any navigate or popBackStack call in this class.
        navController = fragment.navController

        // Starts early so the sender list is usually ready by the time signIn runs; if it fails,
        // the app switches to OfflineActivity.
        loadListWaSender()

        // Creates the first sheet so the dismiss at the start of signIn and sign always has an
        // instance.
        fsBottomSheetDialog = FSBottomSheetDialog(this, R.style.BottomSheetDialogNoMargin, R.layout.sheet_bottom_default)
    }

    fun setTitle(title:String){
        txvTitleSign.text = title
    }

    fun setBundleUserPass(phone:String,pass:String){
        bundle.putString("phone", phone)
        bundle.putString("password", pass)
    }

    /**
     * Chain after a verified OTP: store credentials, initFirebase, then a non-cancelable waiting
     * sheet, infoCostumer, then appSettings, each saved as JSON, then FocusActivity with the
     * customer JSON. A failure at any step shows a closable failure sheet and stops the chain.
     */
    private fun setLoginSharedPrefences(token:String,session:String){
        val editor = sharedPref.edit()
        editor.putString(getString(R.string.accessTokenUserPreferences), token)
        editor.putString(getString(R.string.sessionIdUserPreferences), session)
        // commit writes synchronously, so the token and session are stored before initFirebase is
        // called.
        editor.commit()
        NavigationUtils.initFirebase(this,session, onSuccess = {
            /*show dialog*/
            val messageS = "OTP berhasil diverifikasi"
            val submessageS = "Mohon Tunggu Kami sedang Memuat Assets Aplikasi"
            showResultDialog("Login Berhasil", true, messageS, submessageS, false, isWaiting = true)
            fsBottomSheetDialog.cancelable(false)

            RequestApi.infoCostumer( token, onSuccess = {
                val userInfo =  Gson().toJson(it.data)
                FSHelpers.saveCostumerInfo(
                    this, userInfo
                )

                /*get APP Info*/
                RequestApi.appSettings( token, onSuccess = {
                    val appInfo =  Gson().toJson(it)
                    FSHelpers.saveAppInfo(
                        this, appInfo
                    )

                    /*closing dialog*/
                    fsBottomSheetDialog.dismiss()
                    NavigationUtils.moveFinishWithData(this,FocusActivity::class.java,userInfo)
                }, onFailed = {
                    showResultDialog("Login Gagal", false, "Tidak berhasil login", it, true, "Tutup")
                })
            }, onFailed = {
                showResultDialog("Login Gagal", false, "Tidak berhasil login", it, true, "Tutup")
            })
        },
            onFailed = {
                showResultDialog("Login Gagal", false, "Tidak berhasil login", it, true, "Tutup")
            }
        )
    }

    /**
     * Checks the lateinit backing field, so reading listWaSender here cannot throw.
     */
    private fun isListWAInitialize() : Boolean{
        return ::listWaSender.isInitialized
    }

    /**
     * Has no retry of its own; signIn and signUp load the list again if it is still unassigned.
     */
    private fun loadListWaSender(){
        RequestApi.listWeSender(onSuccess = {
            listWaSender = it
        }, onFailed = {
            NavigationUtils.moveFinish(this, OfflineActivity::class.java)
        })
    }

    /*AUTH ACTION*/
    /*SIGN IN*/
    fun signIn(noTelp:String,password:String){
        // Resets the sheet and hides the result layout, so it shows only as a busy sheet until
        // showResultDialog makes the layout visible.
        fsBottomSheetDialog.dismiss()
        fsBottomSheetDialog = FSBottomSheetDialog(this, R.style.BottomSheetDialogNoMargin, R.layout.sheet_bottom_default)
        val resultLayout : ConstraintLayout = fsBottomSheetDialog.sheetElm(R.id.sheetResultLayout) as ConstraintLayout
        resultLayout.visibility = View.GONE
        fsBottomSheetDialog.cancelable(false)
        fsBottomSheetDialog.show()


        /*cek list wa sender initialize atau tidak*/
        if(isListWAInitialize() && listWaSender.data.isNotEmpty()){
            // Reached only when the list is loaded with at least one sender; the credentials go
            // into bundle first, so the OTP screen gets them.
            setBundleUserPass(noTelp,password)

            /*checking akun is available*/
            RequestApi.checkAkun(noTelp,password, onSuccess = {
                if (it.status){
                    /*send OTP*/
                    sendOTP(noTelp) { isOtpSended ->
                        if (isOtpSended) {

                            /*show dialog*/
                            val messageS = "OTP Telah Terkirim"
                            val submessageS = "Mohon Masukkan Kode OTP yang ada di WhatsApp anda!"
                            // showResultDialog writes into the same sheet as the "account found"
                            // call below, so whichever call runs last sets the visible text.
                            showResultDialog("OTP Terkirim", true, messageS, submessageS, true, "OK")

                            // Navigation happens only when sendOTP reports true; on failure
                            // sendOTP shows its own dialog and never calls back.
                            navController.navigate(R.id.NavigateSignToVerifikasiOtp, bundle)
                        }
                    }
                }
                /*show dialog*/
                val messageS = "Akun berhasil ditemukan"
                val submessageS = "Mohon Tunggu Kami sedang Mengirim OTP"
                showResultDialog("Login Berhasil", true, messageS, submessageS)
            }, onFailed = {
                if(it.contains("Tidak dapat menghubungkan")){
                    // A connection failure is detected by a substring of the error message.
                    NavigationUtils.moveFinish(this, OfflineActivity::class.java)
                }else{
                    val messageS = "Tidak berhasil login"
                    // The server's error text is shown as the submessage under a fixed message.
                    showResultDialog("Login Gagal", false, messageS, it, true, "Tutup")
                }
            })

        }else if(!isListWAInitialize()){
            /*load list WA Sender*/
            RequestApi.listWeSender(onSuccess = {
                listWaSender = it
                signIn(noTelp,password)
            }, onFailed = {
                NavigationUtils.moveFinish(this, OfflineActivity::class.java)
            })
        }else{
            // A loaded list with no sender can send no code.
            showResultDialog("OTP Gagal", false, "", getString(R.string.otp_failed))
        }
    }

    /*SIGN UP*/
    fun signUp( nama:String,
                nomor:String,
                password:String,
                repeatPassword:String,
                referredBy:String,
                errorInput:(String)->Unit){
        /*cek list wa sender initialize atau tidak*/
        if(isListWAInitialize()){
            // Unlike signIn, this branch does not check for an empty list; sendOTP handles that
            // case with its own dialog.
            fsBottomSheetDialog.dismiss()
            fsBottomSheetDialog = FSBottomSheetDialog(this, R.style.BottomSheetDialogNoMargin, R.layout.sheet_bottom_default)
            val resultLayout : ConstraintLayout = fsBottomSheetDialog.sheetElm(R.id.sheetResultLayout) as ConstraintLayout
            resultLayout.visibility = View.GONE
            fsBottomSheetDialog.cancelable(false)
            fsBottomSheetDialog.show()

            /*Register Akun Baru*/
            RequestApi.signUp(
                nama,nomor,password,repeatPassword,referredBy,
                onSuccess = {
                    if (it.status){
                        // The credentials are stored only when registration reports status true.
                        setBundleUserPass(nomor,password)
                        /*Send OTP*/
                        sendOTP(nomor) { isOtpSended ->
                            if (isOtpSended) {
                                // Here navigation runs before the dialog update, the reverse of
                                // signIn.
                                navController.navigate(R.id.NavigateSignToVerifikasiOtp, bundle)

                                /*show dialog*/
                                val messageS = "OTP Telah Terkirim"
                                val submessageS = "Mohon Masukkan Kode OTP yang ada di WhatsApp anda!"
                                showResultDialog("OTP Terkirim", true, messageS, submessageS, true, "OK")
                            }
                        }
                    }
                    /*show dialog*/
                    val messageS = "Akun berhasil ditemukan"
                    val submessageS = "Mohon Tunggu Kami sedang Mengirim OTP"
                    showResultDialog("Login Berhasil", true, messageS, submessageS)
                },
                onFailed = {
                    fsBottomSheetDialog.dismiss()
                    if(it.contains("Tidak dapat menghubungkan")){
                        // The sheet is already dismissed, so a connection failure goes to
                        // OfflineActivity without a dialog.
                        NavigationUtils.moveFinish(this, OfflineActivity::class.java)
                    }else{
                        // Other errors go back to the caller through errorInput instead of the
                        // sheet.
                        errorInput(it)
                    }
                }
            )

        }else{
            /*load list WA Sender*/
            RequestApi.listWeSender(onSuccess = {
                listWaSender = it
                signUp(nama,nomor,password,repeatPassword,referredBy,errorInput)
            }, onFailed = {
                NavigationUtils.moveFinish(this, OfflineActivity::class.java)
            })
        }
    }

    /*SEND OTP*/
    fun sendOTP(phone:String, otpSended:(Boolean)->Unit){
        // Catches any exception thrown while reading the sender list, such as an unassigned
        // listWaSender or an id that cannot become an Int, and shows the same failure as an empty
        // list.
        try {
            // Only the first sender is used, and its id must convert to a number above zero: an
            // empty list or a first id of 0 shows "OTP Gagal".
            if (listWaSender.data.isEmpty() || listWaSender.data[0].id.toInt() <= 0){
                val messageS = getString(R.string.otp_failed)
                showResultDialog("OTP Gagal", false, "", messageS)
            }else{
                // otpSended is only ever called with true; on failure callers get no callback,
                // only the dialog.
                RequestApi.sendOTP(
                    phone, listWaSender.data[0].id.toString(), onSuccess = {
                        otpSended(true)
                    }, onFailed = {
                        /*show dialog*/
                        val titleS = "OTP Gagal"
                        val messageS = "Gagal Mengirim OTP"
                        showResultDialog(titleS, false, messageS, it, true, "Tutup")
                    }
                )
            }
        }catch (e: Exception) {
            // Same message as the empty-list case above, so both failures look the same to the
            // user.
            val messageS = getString(R.string.otp_failed)
            showResultDialog("OTP Gagal", false, "", messageS)
        }
    }

    /*SIGN IN*/
    fun sign(phone:String, pass:String, verificationCode:String, logStatus:(Boolean)->Unit){
        //close dialog
        fsBottomSheetDialog.dismiss()

        // The sheet is dismissed on success before setLoginSharedPrefences, which shows it again
        // via showResultDialog; logStatus is only called with false.
        fsBottomSheetDialog = FSBottomSheetDialog(this, R.style.BottomSheetDialogNoMargin, R.layout.sheet_bottom_default)
        val resultLayout : ConstraintLayout = fsBottomSheetDialog.sheetElm(R.id.sheetResultLayout) as ConstraintLayout
        resultLayout.visibility = View.GONE
        fsBottomSheetDialog.cancelable(false)
        fsBottomSheetDialog.show()
        /*for sign*/
        RequestApi.verifikasiOTP(phone,pass,verificationCode,true,onSuccess = {
            //close dialog
            fsBottomSheetDialog.dismiss()

            setLoginSharedPrefences(it.access_token,it.session_id)
        },onFailed = {
            //false status
            logStatus(false)

            /*show dialog*/
            val titleS = "Verifikasi OTP Gagal"
            val messageS = ""
            showResultDialog(titleS, false, messageS, it, true, "Tutup")
        })
    }

    /*countdown opt*/
    fun countDownTimerStart(textToCountdown:TextView){
        // Counts 60 seconds down with one tick per second.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Gives the seconds left within the current minute: 59,400 ms gives 59 - 0 = 59,
                // and exactly 60,000 ms would give 60 - 60 = 0.
                val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

                // The seconds value is filled into the waiting text resource.
                textToCountdown.text = String.format(
                    getString(R.string.code_otp_answer_wait), seconds)
            }
            override fun onFinish() {
                // When the count ends, the plain OTP prompt text returns.
                textToCountdown.text = getString(R.string.code_otp_answer)
            }
        }.start()
    }
    /**
     * Needs countDownTimerStart to have run, or the lateinit read throws.
     */
    private fun countDownTimerStop(){
        countDownTimer.cancel()
    }

    //This is called by the up button.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up button; the countdown is stopped before going back a screen.
        if (item.itemId == android.R.id.home) {
            countDownTimerStop()
            navController.popBackStack()
            return true
        }

        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /*show dialog status*/
    private fun showResultDialog(titleS:String, status: Boolean, messageS:String, submessageS:String,
                                 withResolved:Boolean = false, ResolvedS:String = "", isWaiting : Boolean = false){
        /*result dialog*/
        val sheetTitle : TextView = fsBottomSheetDialog.sheetElm(R.id.sheetTitle) as TextView
        // Views are looked up on each call, so they always belong to the current
        // fsBottomSheetDialog.
        val resultLayout : ConstraintLayout = fsBottomSheetDialog.sheetElm(R.id.sheetResultLayout) as ConstraintLayout
        val lottieView : LottieAnimationView = fsBottomSheetDialog.sheetElm(R.id.sheetLottie) as LottieAnimationView
        val lottieWaitingView : LottieAnimationView = fsBottomSheetDialog.sheetElm(R.id.sheetLottie2) as LottieAnimationView
        val imgStatus : ImageView = fsBottomSheetDialog.sheetElm(R.id.sheetResultImageStatus) as ImageView
        val message : TextView = fsBottomSheetDialog.sheetElm(R.id.sheetResultMessage) as TextView
        val submessage : TextView = fsBottomSheetDialog.sheetElm(R.id.sheetResultSubMessage) as TextView
        val btnResolved : ConstraintLayout = fsBottomSheetDialog.sheetElm(R.id.sheetResolved) as ConstraintLayout
        val btnResolvedText : Button = fsBottomSheetDialog.sheetElm(R.id.sheetBtnResolved) as Button
        // Undoes the hiding done when the sheet was created, turning a busy sheet into a result
        // sheet.
        resultLayout.visibility = View.VISIBLE
        lottieView.visibility = View.GONE
        sheetTitle.text = titleS
        // The cancel icon is the default and is replaced only when status is true.
        imgStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
        if(status){
            imgStatus.setImageResource(R.drawable.ic_baseline_check_24)
        }
        // The button is shown here but never hidden, so it stays visible if an earlier call on the
        // same sheet showed it.
        if(withResolved){
            btnResolved.visibility = View.VISIBLE
            btnResolvedText.text = ResolvedS
            // The action button only closes the sheet.
            btnResolvedText.setOnClickListener {
                fsBottomSheetDialog.dismiss()
            }
        }
        message.text = messageS
        submessage.text = submessageS

        if(isWaiting){
            // In waiting mode the status image is swapped for the second animation, and back when
            // the waiting sheet then shows a result.
            imgStatus.visibility = View.GONE
            lottieWaitingView.visibility = View.VISIBLE
        }else{
            imgStatus.visibility = View.VISIBLE
            lottieWaitingView.visibility = View.GONE
        }
        // setLoginSharedPrefences calls cancelable(false) after this returns, so that later call
        // is what keeps the waiting sheet open.
        fsBottomSheetDialog.cancelable()
        fsBottomSheetDialog.show()
    }
}
