/*
 * Loads remote app assets, then sends the user to sign-in, the main FocusActivity or an offline
 * screen. onCreate reads an optional "action" extra, shows the version and opens the user
 * preferences; each onResume starts the request chain. After assets are saved, the help-center
 * request runs, and startApp follows whether it succeeds or fails. startApp waits one second, then
 * checks the stored access token: with a token it fetches customer info, and either routes by the
 * notification payload or fetches app settings first. Failed requests lead to OfflineActivity, or
 * to logout when the server reports the user as unauthenticated.
 */
package id.lanmerio.sp630

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.MyFirebaseInstanceIdService
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.sign.SignActivity
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils
import java.lang.reflect.Type

class SpalshscreenActivity : AppCompatActivity() {
    /**
     * Null when the intent has no extras and empty when the key is absent; startApp only decodes
     * it as a notification when it is non-empty.
     */
    var stringAction: String? = null
    private lateinit var sheetLottie: LottieAnimationView
    private lateinit var sharedPref: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spalshscreen)

        val extras = intent.extras
        stringAction = extras?.getString("action", "")

        val versionName: TextView = findViewById(R.id.txvVersionName)
        versionName.text = getString(R.string.app_version) + " 2.1-314"

        sharedPref = getSharedPreferences(getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)

        sheetLottie = findViewById(R.id.sheetLottie)

        FirebaseMessaging.getInstance().subscribeToTopic("all");
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this screen repeats the whole request chain.
        RequestApi.getAssets({ rep ->
            val gson = Gson()
            // The TypeToken keeps the generic map type at runtime, so Gson parses both "data" and
            // "dataAddon" as string-to-string maps.
            val type: Type = object : TypeToken<Map<String?, String?>?>() {}.type
            val arrData = gson.fromJson<Map<String, String>>(rep.get("data"), type)
            FSHelpers.saveAppSettings(this, arrData)

            val arrAddOnList = gson.fromJson<Map<String, String>>(rep.get("dataAddon"), type)
            FSHelpers.saveAddOn(this, arrAddOnList)

            // The animation starts only after the assets are stored and plays while the
            // help-center request runs.
            sheetLottie.visibility = View.VISIBLE
            sheetLottie.playAnimation()
            // startApp is called on both success and failure, so a failed help-center load never
            // blocks startup.
            RequestApi.listHelpCenterV2({ rep ->
                val strData = Gson().toJson(rep)
                FSHelpers.saveCostumerService(this, strData)
                startApp()
            }, {
                startApp()
            })
        }, {
            NavigationUtils.moveFinish(this, OfflineActivity::class.java)
        })

    }

    fun startApp() {
        // A missing token comes back as the empty default and is handled like no login.
        val token = sharedPref.getString(getString(R.string.accessTokenUserPreferences), "")
        // Routing happens 1000 ms later on the main thread, after the callbacks have stored their
        // data.
        Handler(Looper.getMainLooper()).postDelayed({
            if (token == null || token.isEmpty()) {
                NavigationUtils.moveFinish(this, SignActivity::class.java)
            } else {
                RequestApi.infoCostumer(token, { res ->
                    val strUser = Gson().toJson(res.data)
                    FSHelpers.saveCostumerInfo(this, strUser)

                    // A notification payload passed in "action" opens the matching screen directly
                    if (stringAction != null && stringAction?.isNotEmpty() == true) {
                        val notif =
                            Gson().fromJson(stringAction, MyFirebaseInstanceIdService.FCMNotif::class.java)
                        val bundle = Bundle()
                        // "prabayar" gives nav 1, tab 0; "pascabayar" gives nav 1, tab 1; any
                        // other type gives nav 3, tab 0. All three put notif.id under "id".
                        when (notif.type) {
                            "prabayar" -> {
                                bundle.putInt("nav", 1)
                                bundle.putInt("tab", 0)
                                bundle.putInt("id", notif.id)
                            }
                            "pascabayar" -> {
                                bundle.putInt("nav", 1)
                                bundle.putInt("tab", 1)
                                bundle.putInt("id", notif.id)
                            }
                            else -> {
                                bundle.putInt("nav", 3)
                                bundle.putInt("tab", 0)
                                bundle.putInt("id", notif.id)
                            }
                        }
                        // This path skips the appSettings request, so saveAppInfo is not called
                        // before opening FocusActivity.
                        NavigationUtils.moveReset(this, FocusActivity::class.java, bundle)
                    } else {
                        RequestApi.appSettings(token, { rep ->
                            val strSettings = Gson().toJson(rep)
                            FSHelpers.saveAppInfo(this, strSettings)
                            // FocusActivity receives the same user JSON that was just saved with
                            // saveCostumerInfo.
                            NavigationUtils.moveFinishWithData(this, FocusActivity::class.java, strUser)
                        }, {
                            NavigationUtils.moveFinish(this, OfflineActivity::class.java)
                        })
                    }
                }, {
                    // Only this exact error text logs the user out; every other customer-info
                    // failure opens OfflineActivity.
                    if (it == "Unauthenticated.") {
                        NavigationUtils.logout(this)
                    } else {
                        NavigationUtils.moveFinish(this, OfflineActivity::class.java)
                    }
                })
            }
        }, 1000)
    }
}
