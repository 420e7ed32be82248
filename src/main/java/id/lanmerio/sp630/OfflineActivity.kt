/*
 * Shows an offline screen whose return button preloads the help-center list and then, after a
 * three-second pause, checks the stored access token with the server to decide where to go. A
 * non-cancelable bottom sheet stays up during the wait. A valid token leads to FocusActivity with
 * the customer data as JSON. No token or an "Unauthenticated." error leads to SignActivity, and
 * any other error dismisses the sheet so the user stays here.
 */
package id.lanmerio.sp630

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import id.lanmerio.sp630.databinding.ActivityOfflineBinding
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.focus.FocusHomeHelpCenterActivity
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseJsonVerf
import id.lanmerio.sp630.services.ResponseObjHelpCenter
import id.lanmerio.sp630.sign.SignActivity
import id.lanmerio.sp630.utils.FSBottomSheetDialog
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

class OfflineActivity:AppCompatActivity() {
  private lateinit var binding:ActivityOfflineBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityOfflineBinding.inflate(layoutInflater)

    val prefsUser = getSharedPreferences(getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)
    val sheetBottomDialog= FSBottomSheetDialog(this, R.style.BottomSheetDialogNoMargin, R.layout.sheet_bottom_default)
    val elmOverlay:ConstraintLayout = sheetBottomDialog.sheetElm(R.id.sheetResultLayout) as ConstraintLayout
    // The sheet's result area stays hidden, so only its default content shows during the wait.
    elmOverlay.visibility = View.GONE
    binding.btnKembali.setOnClickListener {
      //invoke costumer service preload
      RequestApi.listHelpCenterV2(
        { response:ResponseObjHelpCenter ->
          run{
            val responseJson = Gson().toJson(response)
            // The saved JSON is stored through FSHelpers; the preload's error callback is empty,
            // so a failed preload never blocks the token check.
            FSHelpers.saveCostumerService(this, responseJson)
          }
        }
      ) {
      }

      // Non-cancelable so the user cannot close the sheet before the delayed check decides where
      // to go.
      sheetBottomDialog.cancelable(false)
      sheetBottomDialog.show()
      // Read at tap time with an "" default; null and empty both take the SignActivity branch.
      val tokenUser:String? = prefsUser.getString(getString(R.string.accessTokenUserPreferences), "")
      Log.i("token", if (tokenUser.isNullOrEmpty()) "empty" else "present")

      Handler(Looper.getMainLooper()).postDelayed({
        if(tokenUser != null && tokenUser.isNotEmpty()){
          RequestApi.infoCostumer(
            tokenUser,
            {it:ResponseJsonVerf ->
              run {
                val responseJson = Gson().toJson(it.data)
                NavigationUtils.moveFinishWithData(
                  this,
                  FocusActivity::class.java,
                  responseJson
                )
              }
            }
          ) {
            // Exact string match: only this message sends the user to sign in.
            if(it == "Unauthenticated."){
              NavigationUtils.moveFinish(
                this,
                SignActivity::class.java
              )
            }else{
              sheetBottomDialog.dismiss()
            }
          }
        }else{
          NavigationUtils.moveFinish(
            this,
            SignActivity::class.java
          )
        }
      }, 3000)
    }

    binding.btnHelpCenter.setOnClickListener {
      startActivity(
        Intent(this, FocusHomeHelpCenterActivity::class.java)
      )
    }

    setContentView(binding.root)
  }
}
