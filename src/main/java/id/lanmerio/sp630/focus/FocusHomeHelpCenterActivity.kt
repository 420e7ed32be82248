/*
 * Shows a list of customer-service contacts with a back button that closes the screen. onCreate
 * reads the saved access token, binds the views and calls setupUIPayment. setupUIPayment builds a
 * vertical list with dividers over an empty adapter, then calls getCostumerService.
 * getCostumerService gets the contacts from FSHelpers.getCostumerService and either loads them
 * into the adapter or shows a fixed empty-state message. The adapter's inner holder binds each
 * contact and shows a contact button only when a redirect URL exists.
 */
package id.lanmerio.sp630.focus

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.DataHelpCenter
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

class FocusHomeHelpCenterActivity : AppCompatActivity() {

    private lateinit var loader : ProgressBar
    private lateinit var cardHelpCenter: CardView
    private lateinit var token : String
    private lateinit var rvHelpCenter :RecyclerView
    private lateinit var txvProductEmpty: TextView
    private lateinit var sharedPref : SharedPreferences
    private lateinit var adapter : AdapterHelpCenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_focus_home_help_center)

        // token is lateinit, so it must be assigned here before any later use; toString gives a
        // non-null String from the nullable getString result.
        sharedPref = getSharedPreferences(getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)
        token = sharedPref.getString(getString(R.string.accessTokenUserPreferences), "").toString()

        val btnBack = findViewById<ImageButton>(R.id.icon_back)
        cardHelpCenter = findViewById(R.id.cardHelpCenter)
        loader = findViewById(R.id.loader)
        rvHelpCenter = findViewById(R.id.rvHelpCenter)
        txvProductEmpty = findViewById(R.id.txvProductEmpty)

        btnBack.setOnClickListener {
            finish()
        }

        setupUIPayment()
    }
    /**
     * The adapter must be assigned before getCostumerService runs, because its success branch
     * calls adapter.addData on it.
     */
    private fun setupUIPayment(){
        val layoutManager = LinearLayoutManager(this)
        // The divider takes the layout manager's orientation (vertical by default), so dividers
        // run between rows.
        val dividerItemDecoration = DividerItemDecoration(rvHelpCenter.context, layoutManager.orientation)
        rvHelpCenter.addItemDecoration(dividerItemDecoration)
        rvHelpCenter.layoutManager = layoutManager
        // The adapter keeps this list and changes it in place; addData replaces its contents.
        val listOfData = arrayListOf<DataHelpCenter>()
        adapter = AdapterHelpCenter(listOfData, this@FocusHomeHelpCenterActivity)
        rvHelpCenter.adapter = adapter
        getCostumerService()
    }
    private fun getCostumerService() {
        // The loader stays visible and the card stays hidden until the result has been handled.
        loader.visibility = View.VISIBLE
        cardHelpCenter.visibility = View.GONE
        FSHelpers.getCostumerService(
            this
        ).also { result ->
            if (result != null && result.data.isNotEmpty()) {
                loader.visibility = View.GONE
                cardHelpCenter.visibility = View.VISIBLE
                txvProductEmpty.visibility = View.GONE
                adapter.addData(result.data)
                // addData changes the list without notifying the adapter, so this refresh is what
                // makes new rows appear.
                adapter.notifyDataSetChanged()
            } else {
                txvProductEmpty.text = "Bantuan Belum Tersedia"
                loader.visibility = View.GONE
                cardHelpCenter.visibility = View.VISIBLE
                txvProductEmpty.visibility = View.VISIBLE
            }
        }
    }
    /**
     * The adapter is inner so its holder can reach the enclosing activity when opening a link.
     */
    inner class AdapterHelpCenter(
        private val menuHome: ArrayList<DataHelpCenter>,
        private val context: Context
    ) :
        RecyclerView.Adapter<AdapterHelpCenter.DataViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            return DataViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_help_center,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return menuHome.size
        }

        override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            holder.bind(menuHome[position])
        }

        inner class DataViewHolder(view: View): RecyclerView.ViewHolder(view) {
            private val txvName: TextView = view.findViewById(R.id.txvName)
            private val txvIdNumber: TextView = view.findViewById(R.id.txvIdNumber)
            private val btnHubungi: Button = view.findViewById(R.id.btnHubungi)
            fun bind(menu: DataHelpCenter){
                txvName.text = menu.name
                txvIdNumber.text = menu.id_number
                // Both branches set visibility because a recycled holder keeps the button state
                // from the item it showed before.
                if(menu.url_redirect!=null){
                    btnHubungi.visibility = View.VISIBLE
                    btnHubungi.setOnClickListener {
                        // The contact's id_number goes to openLink along with the URL, and the
                        // last argument is an empty string.
                        NavigationUtils.openLink(this@FocusHomeHelpCenterActivity, menu.url_redirect ,menu.id_number, "")
                    }
                }else{
                    btnHubungi.visibility = View.GONE
                }
            }
        }
        /**
         * Replaces the contents rather than appending; callers must call notifyDataSetChanged
         * afterwards.
         */
        fun addData(list: List<DataHelpCenter>) {
            menuHome.clear()
            menuHome.addAll(list)
        }
        /**
         * Like addData, this does not notify the adapter.
         */
        fun clearData() {
            menuHome.clear()
        }
    }
}
