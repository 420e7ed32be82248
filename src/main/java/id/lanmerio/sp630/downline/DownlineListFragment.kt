/*
 * Shows the signed-in customer's referral code with copy and share buttons, plus a paged list of
 * their downline members. The UI is built only after the hosting FocusActivity supplies the
 * customer data. Then the first page is requested through RequestApi. Each successful response is
 * parsed with Gson and appended to the adapter. If the response reports a next page, the page
 * counter advances and a show-more button appears. Failed requests either log the user out or
 * switch the activity to offline mode, depending on the error text.
 */
package id.lanmerio.sp630.downline

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import id.lanmerio.sp630.R
import id.lanmerio.sp630.databinding.FragmentDownlineListBinding
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.DataDownline
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseObjListDownline
import id.lanmerio.sp630.utils.FSHelpers

class DownlineListFragment : Fragment() {

    /**
     * The page number sent with the next request. It starts at 1, is reset in iniUI, and advances
     * only when a response reports another page.
     */
    private var page = 1
    private lateinit var dataCostumer: DataCostumer
    private lateinit var binding: FragmentDownlineListBinding
    private lateinit var adapter: AdapterDownline

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        binding = FragmentDownlineListBinding.inflate(inflater, container, false)


        (activity as FocusActivity).getDataCostumer {
            // iniUI reads dataCostumer, so it must run only inside this callback, after the field
            // has been assigned.
            dataCostumer = it
            iniUI()
        }

        return binding.root
    }

    private fun iniUI() {
        binding.layEmpty.visibility = View.GONE

        val affiliateId = dataCostumer.affiliate_id.toString()


        binding.txvKodeDownline.text = affiliateId

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        val divider = DividerItemDecoration(binding.rvListDownline.context, layoutManager.orientation)
        binding.rvListDownline.addItemDecoration(divider)
        binding.rvListDownline.layoutManager = layoutManager
        // The adapter starts empty and pages are appended to it later; tapping a row only logs the
        // member's name.
        adapter = AdapterDownline(binding.root.context, arrayListOf()){
            Log.i("Dwonline",it.name)
        }
        page = 1
        binding.rvListDownline.adapter = adapter

        val clipboard = (activity as FocusActivity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        binding.btnCopy.setOnClickListener {

            val clip = ClipData.newPlainText("Copied Text", affiliateId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText((activity as FocusActivity).applicationContext, "Berhasil disalin", Toast.LENGTH_SHORT).show()
        }
        // The share text is built once, with the affiliate ID captured at setup, and is reused for
        // every share tap.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "Download aplikasi ${getString(R.string.app_name)} lalu masukkan kode referral $affiliateId")
            type = "text/plain"
        }

        binding.btnShare.setOnClickListener {
            val shareIntent = Intent.createChooser(sendIntent, "Share Using")
            startActivity(shareIntent)
        }

        binding.btnShowMore.setOnClickListener {
            binding.shimmerFrameLayout.visibility = View.VISIBLE
            binding.shimmerFrameLayout.startShimmer()
            getListDownline()
        }

        getListDownline()
    }

    /**
     * Hiding show-more before the request means it cannot be tapped again while a page is loading.
     * It reappears only if the response reports a further page.
     */
    private fun getListDownline(){
        binding.btnShowMore.visibility = View.GONE
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.shimmerFrameLayout.startShimmer()
        val token = (activity as FocusActivity).getTokenSharedPrefences()
        RequestApi.getListReferral(token, page , "downline" , {
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.rvListDownline.visibility = View.VISIBLE

            // The nested data.data.data is the member list for this page, and
            // data.data.next_page_url decides whether paging continues.
            val data = Gson().fromJson(it, ResponseObjListDownline::class.java )

            // A page with no members shows the empty layout and appends nothing; for example, a
            // customer with no downline sees this on page 1.
            if(data.data.data.isEmpty()){
                binding.layEmpty.visibility = View.VISIBLE
            }else{
                // another page exists: offer "show more" and advance the page counter
                if(!data.data.next_page_url.isNullOrEmpty()){
                    binding.btnShowMore.visibility = View.VISIBLE
                    // For example, when page 1 comes back with a next URL, page becomes 2, so the
                    // next show-more tap requests page 2.
                    page +=1
                }
                adapter.addData(data.data.data)
                // addData does not notify the RecyclerView itself, so the whole list is redrawn
                // here after each append.
                adapter.notifyDataSetChanged()

            }

        }, {
            // When the fragment is no longer added, activity can be null, so the error is ignored
            // instead of casting it.
            if (!isAdded) return@getListReferral
            // Only the exact message "Unauthenticated." triggers logout; any other failure text is
            // treated as being offline.
            if (it == "Unauthenticated."){
                (activity as FocusActivity).logout()
            }else{
                (activity as FocusActivity).offline()
            }
        })
    }
    /**
     * Holds a growing list of downline members. Callers must notify the adapter after addData,
     * because appending does not refresh the view.
     */
    class AdapterDownline(
        private val context: Context,
        private val items: ArrayList<DataDownline>,
        private val listener: (DataDownline) -> Unit) : RecyclerView.Adapter<AdapterDownline.ViewHolder>()
    {
        fun addData(list : List<DataDownline>){
            items.addAll(list)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Rows reuse the item_history layout, so the history-named views below display member
            // fields.
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_history,
                parent, false
            )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(items[position], listener)
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val createAt: TextView = view.findViewById(R.id.create_at)
            private val productName: TextView = view.findViewById(R.id.product_name)
            private val destination: TextView = view.findViewById(R.id.destination)
            private val idHistory: TextView = view.findViewById(R.id.id_history)
            private val priceSelling: TextView = view.findViewById(R.id.price_selling)
            private val status: TextView = view.findViewById(R.id.status)
            private val statusBack: CardView = view.findViewById(R.id.status_back)

            fun bindItem(
                items: DataDownline,
                listener: (DataDownline) -> Unit
            ) {

                // Each view is filled from the member record: last login comes from updated_at,
                // the phone goes in the destination view, and the balance gets the Rp. prefix.
                createAt.text = "Last Login : ${items.updated_at}"
                productName.text = items.name
                destination.text = items.phone
                idHistory.text = "ID : ${items.id}"
                priceSelling.text = "Rp.${items.balance}"

                var valStatus = ""

                // Any status other than ACTIVE or WAITING, including an unknown value, gets the
                // failed colour and the Expired label.
                when(items.status){
                    "ACTIVE" -> {
                        statusBack.background.setTint(
                            FSHelpers.getColor(
                                context,
                                R.color.colorSuccess
                            )
                        )
                        valStatus = "Aktif"
                    }

                    "WAITING" -> {
                        statusBack.background.setTint(
                            FSHelpers.getColor(
                                context,
                                R.color.colorPending
                            )
                        )
                        valStatus = "Menunggu"
                    }

                    else -> {
                        statusBack.background.setTint(
                            FSHelpers.getColor(
                                context,
                                R.color.colorFailed
                            )
                        )
                        valStatus = "Expired"
                    }
                }
                status.text = valStatus

                // The click listener is set again on every bind, so a recycled row always reports
                // the member it currently shows.
                itemView.setOnClickListener {
                    listener(items)
                }


            }
        }
    }


    companion object {
        /**
         * Stores counter in the fragment arguments under the key param1.
         */
        fun newInstance(counter: Int) =
            DownlineListFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", counter)
                }
            }
    }
}
