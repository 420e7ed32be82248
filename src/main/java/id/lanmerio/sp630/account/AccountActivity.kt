/*
 * Hosts the account screens: it reads the stored access token, then builds the account navigation
 * graph and picks its start screen from the launching intent's "page" extra before attaching the
 * graph to the nav host. The intent can also carry the title and JSON copies of the settings and
 * customer data, which are exposed to hosted fragments along with the token. Fragments call
 * hideLoad once their view is ready to remove the loading overlay.
 */
package id.lanmerio.sp630.account

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import id.lanmerio.sp630.R
import id.lanmerio.sp630.databinding.ActivityAccountBinding
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.DataSettings

class AccountActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAccountBinding
    lateinit var token: String
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var graph: NavGraph
    /**
     * Set only when the intent carries a "dataApp" string; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataApp: DataSettings
        private set
    /**
     * Same rule as dataApp, keyed by the "dataCostumer" extra.
     */
    lateinit var dataCostumer: DataCostumer
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing token gives the empty-string default, so token is always initialized, though
        // it may be empty.
        token = this.getSharedPreferences(getString(R.string.secretUserPreferences), AppCompatActivity.MODE_PRIVATE)
            .getString(getString(R.string.accessTokenUserPreferences), "")
            .toString()

        binding.iconBack.setOnClickListener {
            finish()
        }

        navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainerView.id) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        graph = inflater.inflate(R.navigation.nav_account)
        val extras = intent.extras
        // Without extras, initUI is never called, so no graph is set on the nav controller and the
        // title keeps its layout text.
        if (extras != null) {
            val title: String = extras.getString("title", "Upgrade Premium")
            // The default "about" matches no case in initUI, so the graph keeps its own declared
            // start destination.
            val page: String = extras.getString("page", "about")

            binding.txvTitle.text = title

            if(extras.getString("dataApp") != null){
                dataApp = Gson().fromJson(extras.getString("dataApp"), DataSettings::class.java)
            }
            if(extras.getString("dataCostumer") != null){
                dataCostumer = Gson().fromJson(extras.getString("dataCostumer"), DataCostumer::class.java)
            }

            initUI(page)
        }
    }

    private fun initUI(page: String) {
        // The start destination is changed on the inflated graph before setGraph below attaches
        // it; any page value not listed leaves the inflated default.
        when (page) {
            "upgrade_premium" -> graph.startDestination = R.id.accountSettingsUpgradePremiumFragment
            "change_password" -> graph.startDestination = R.id.accountSecurityPasswordFragment
            "change_pin" -> graph.startDestination = R.id.accountSecurityPinFragment
            "security_question" -> graph.startDestination = R.id.accountSecurityQuestionFragment
            "data_outlet" -> graph.startDestination = R.id.accountSettingsOutletFragment
            "about_app" -> graph.startDestination = R.id.appAboutFragment
            "tos_app" -> graph.startDestination = R.id.appTosFragment
            "privacy_app" -> graph.startDestination = R.id.appPrivacyFragment
            "faq_app" -> {
                // Overrides the title taken from the extras.
                binding.txvTitle.text = "F.A.Q"
                graph.startDestination = R.id.appFaqFragment
            }
        }
        navHostFragment.navController.setGraph(graph)
    }

    fun hideLoad(){
        binding.layLoad.visibility = View.GONE
    }

}
