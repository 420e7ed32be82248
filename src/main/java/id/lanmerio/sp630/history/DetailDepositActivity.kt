/*
 * Loads one deposit's details and shows them in one of two fragments. onCreate reads the saved
 * token and the intent's deposit id, wires the back and refresh buttons, and inflates the deposit
 * navigation graph without attaching it. getDetailDeposit then requests the deposit, packs each
 * response field as a string into a bundle, picks the start destination by status, and sets the
 * graph with that bundle as the start fragment's arguments. layLoad covers the screen while a
 * request is pending.
 */
package id.lanmerio.sp630.history

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.RequestApi

@Suppress("DEPRECATION")
class DetailDepositActivity : AppCompatActivity() {

    lateinit var iconRefresh: ImageButton
    private lateinit var token: String
    lateinit var layLoad : ConstraintLayout
    lateinit var navHostFragment: NavHostFragment
    lateinit var graph: NavGraph


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_deposit)

        // get user token
        val sharedPref = getSharedPreferences(getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)
        // If no token is stored, the empty default is read and still sent with the request.
        token = sharedPref.getString(getString(R.string.accessTokenUserPreferences), "").toString()

        val bundle: Bundle? = intent.extras
        // getInt yields 0 when the extras exist but have no id key.
        val id: Number = bundle!!.getInt("id")

        // Set Toolbar
        val iconBack = findViewById<ImageButton>(R.id.icon_back)
        iconBack.setOnClickListener { finish() }

        iconRefresh = findViewById(R.id.icon_refresh)
        iconRefresh.setOnClickListener { getDetailDeposit(id) }

        layLoad = findViewById(R.id.layLoad)

        // Set nav manually so we can send the bundle
        navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        // The graph is only attached in getDetailDeposit, because setGraph is what delivers the
        // bundle to the start fragment. Each refresh reuses this same graph object.
        graph = inflater.inflate(R.navigation.nav_deposit)

        getDetailDeposit(id)

    }

    private fun getDetailDeposit(id: Number){
        layLoad.visibility = View.VISIBLE
        // A new bundle is built for each request and becomes the start destination's arguments.
        val bundle = Bundle()
        RequestApi.detailDeposit(id, token,  { response ->
            Log.i("Detail", response.status)
            // Numbers are stored with toString because both fragments read every argument with
            // getString. For example, an id of 42 is stored as the text 42.
            bundle.putString("id", response.id.toString())
            bundle.putString("biaya_layanan", response.biaya_layanan.toString())
            bundle.putString("created_at", response.created_at)
            bundle.putString("customer_id", response.customer_id.toString())
            bundle.putString("description", response.description)
            bundle.putString("expired_time", response.expired_time)
            bundle.putString("nominal_request", response.nominal_request.toString())
            bundle.putString("nominal_transfer", response.nominal_transfer.toString())
            bundle.putString("payment_id", response.payment_id.toString())
            bundle.putString("payment_name", response.payment.payment_name)
            bundle.putString("payment_logo", response.payment.payment_logo)
            bundle.putString("payment_number", response.payment_number)
            bundle.putString("payment_owner", response.payment.payment_owner)
            bundle.putString("saldo_after", response.saldo_after.toString())
            bundle.putString("saldo_before", response.saldo_before.toString())
            bundle.putString("status", response.status)
            bundle.putString("unique_topup", response.unique_topup.toString())
            bundle.putString("updated_at", response.updated_at)
            bundle.putString("updated_by", response.updated_by.toString())

            // change fragment based on status
            if (response.status == "WAITING"){
                graph.setStartDestination(R.id.focusDepositInProgressFragment)
            }
            else{
                iconRefresh.visibility = View.GONE
                graph.setStartDestination(R.id.focusDepositCompleteFragment)
            }
            navHostFragment.navController.setGraph(graph, bundle)

            // remove loading
            layLoad.visibility = View.GONE
        }, {
            // The error callback shows its message as a toast and removes the loader. After a
            // failure on the first request, no graph is set.
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            layLoad.visibility = View.GONE
        })
    }
}
