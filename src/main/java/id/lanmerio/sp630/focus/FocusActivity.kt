/*
 * Hosts the bottom-navigation screens of the focus area and keeps the customer record they share.
 * The item listener, the launch extras and the back callback all drive one NavController.
 * currentNav records the tab on screen, with "x" standing for home, so a tab that is already
 * showing is not navigated to again. Screens call getDataCostumer, which returns the cached
 * DataCostumer or fetches it with the stored access token. Back from any tab returns home, and
 * back on home asks before ending the process.
 */
package id.lanmerio.sp630.focus

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import id.lanmerio.sp630.OfflineActivity
import id.lanmerio.sp630.R
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.databinding.ActivityFocusBinding
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.DataSettings
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils
import kotlin.system.exitProcess

class FocusActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFocusBinding
    private lateinit var sharedPref: SharedPreferences
    private lateinit var navView: BottomNavigationView
    private lateinit var navController: NavController
    /**
     * Holds either "x" for home or the selected menu item's id as a string, because the listener
     * compares it against item ids turned into strings.
     */
    private var currentNav: String = "x"
    var tab = 0
    /**
     * Holds the banner id from the launch extras or from movetoInformasi, and is public so it can
     * be read through the activity.
     */
    var id = 0
    private val bundle = Bundle()

    /**
     * Filled on the first successful fetch; while it is null, getDataCostumer goes to the network.
     */
    private var dataCostumer: DataCostumer? = null
    private var dataApp:DataSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFocusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPref = getSharedPreferences(
            getString(R.string.secretUserPreferences),Context.MODE_PRIVATE)
        dataCostumer = FSHelpers.getCostumerInfo(this)

        navView = binding.navView
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        navController = navHostFragment.navController

        // show the downline menu only when its add-on is enabled
        val menu: Menu = navView.getMenu()
        menu.findItem(R.id.menufocusdownline).setVisible(
            FSHelpers.getAddOn(this, AppEnv().addOnSharedDownline))

        navView.setOnItemSelectedListener { item ->
            when {
                // Home pops back to the home destination instead of pushing it again, and the
                // branch is skipped when already home, so repeated taps do nothing.
                currentNav != "x" && item.itemId == R.id.menufocushome -> {
                    navController.popBackStack(item.itemId, false)
                    currentNav = "x"
                }
                // Each other tab navigates only when it differs from currentNav, so tapping
                // history twice navigates once.
                currentNav != item.itemId.toString() && item.itemId == R.id.menufocushistory -> {
                    navController.navigate(R.id.navigatetomenufocushistory)
                    currentNav = item.itemId.toString()
                }
                currentNav != item.itemId.toString() && item.itemId == R.id.menufocusdownline -> {
                    navController.navigate(R.id.navigatetomenufocusdownline)
                    currentNav = item.itemId.toString()
                }
                currentNav != item.itemId.toString() && item.itemId == R.id.menufocusinfo -> {
                    navController.navigate(R.id.navigatetomenufocusinfo)
                    currentNav = item.itemId.toString()
                }
                currentNav != item.itemId.toString() && item.itemId == R.id.menufocusakun -> {
                    navController.navigate(R.id.navigatetomenufocusakun)
                    currentNav = item.itemId.toString()
                }
            }
            // Returning true lets the bottom bar mark the item as selected even when no branch
            // ran.
            true
        }

        val extras = intent.extras
        var direct = 0
        if (extras != null) {
            // getInt yields 0 for a missing key, so an intent without these extras stays on the
            // start destination.
            direct = extras.getInt("nav")
            tab = extras.getInt("tab")
            id = extras.getInt("id")
        }
        when(direct){
            1 -> { // history
                navView.selectedItemId = R.id.menufocushistory
                navController.navigate(R.id.navigatetomenufocushistory)
            }
            3 -> { movetoInformasi(id) }
        }

        val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(currentNav == "x"){
                    exitApp()
                }else{
                    // Resetting first means the listener's home branch does not match when home is
                    // selected next, so only the explicit pop below runs.
                    currentNav = "x"
                    navView.selectedItemId = R.id.menufocushome
                    navController.popBackStack(R.id.menufocushome, false)
                }
            }
        }

        onBackPressedDispatcher.addCallback(this@FocusActivity,backCallback)
    }

    private fun exitApp(){
        val context = binding.root.context
        // Confirming shows a progress dialog, finishes the activity and ends the whole process
        // with exitProcess(0); declining only hides the dialog.
        FSDialogHelpers.confirmShow(context, "Keluar", "Anda yakin ingin keluar?", "Ya", "TIdak",
            positiveCallback = {
                FSDialogHelpers.dialogOnProgress(it)
                finish()
                exitProcess(0)
            },
            negativeCallback = {
                it.hide()
            }
        )
    }

    fun refreshDataCostumer(onSuccess:(DataCostumer)->Unit){
        // On success the record is saved through FSHelpers and cached before the caller's callback
        // runs. A failure message of exactly "Unauthenticated." logs out, and any other failure
        // opens OfflineActivity.
        RequestApi.infoCostumer(getTokenSharedPrefences(),
            onSuccess = {
                FSHelpers.saveCostumerInfo(this@FocusActivity, Gson().toJson(it.data))
                dataCostumer = it.data
                onSuccess(it.data)
            },onFailed = {
                if(it == "Unauthenticated."){
                    logout()
                }else{
                    offline()
                }
            })
    }

    fun getDataCostumer(onSuccess:(DataCostumer)->Unit){
        if(dataCostumer == null){
            refreshDataCostumer{ onSuccess(it) }
        }else{
            onSuccess(dataCostumer!!)
        }
    }

    fun movetoInformasi(idBanner:Int){
        id = idBanner
        navView.selectedItemId = R.id.menufocusinfo
        navController.navigate(R.id.navigatetomenufocusinfo)
    }

    fun logout(){
        NavigationUtils.logout(this)
    }

    fun getTokenSharedPrefences(): String {
        // A missing token comes back as an empty string, which is still passed to infoCostumer.
        return sharedPref.getString(
            getString(R.string.accessTokenUserPreferences), "").toString()
    }

    fun offline(){
        NavigationUtils.moveFinish(this, OfflineActivity::class.java)
    }

}
