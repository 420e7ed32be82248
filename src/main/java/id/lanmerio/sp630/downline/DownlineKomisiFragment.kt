/*
 * Shows a paged list of commission entries once the hosting FocusActivity has delivered the
 * customer data. The fragment then builds the RecyclerView and its adapter and requests page 1
 * from RequestApi.getListReferral with type "komisi". Each successful response is parsed with Gson
 * and appended to the adapter. When the response carries a next page URL, a show more button
 * appears and the page counter advances, so each tap loads the following page. Failures either log
 * the user out or switch the activity to its offline state.
 */
package id.lanmerio.sp630.downline

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import id.lanmerio.sp630.R
import id.lanmerio.sp630.databinding.FragmentDownlineKomisiBinding
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.DataKomisi
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseObjListKomisi
import id.lanmerio.sp630.utils.FSHelpers

class DownlineKomisiFragment : Fragment() {
    private lateinit var binding: FragmentDownlineKomisiBinding
    /**
     * Holds the index of the next page to request, starting at 1.
     */
    private var page = 1
    /**
     * Created in iniUI, so getListKomisi must not run before iniUI has built it.
     */
    private lateinit var adapter : AdapterKomisi
    private var dataCostumer: DataCostumer? = null

    companion object {
        fun newInstance(counter: Int): DownlineKomisiFragment {
            val fragment = DownlineKomisiFragment()
            val args = Bundle()
            args.putInt("param1", counter)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownlineKomisiBinding.inflate(inflater, container, false)

        (activity as FocusActivity).getDataCostumer { item ->
            dataCostumer = item
            // The list is built only inside this callback, so nothing loads until the activity
            // hands over the customer data.
            iniUI()
        }
        return binding.root
    }

    private fun iniUI() {
        binding.layEmpty.visibility = View.GONE
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(
            binding.rvListKomisi.context,
            layoutManager.orientation
        )
        binding.rvListKomisi.addItemDecoration(dividerItemDecoration)
        binding.rvListKomisi.layoutManager = layoutManager
        adapter =
            AdapterKomisi(binding.root.context, ArrayList()) { i ->
                Log.i("Downline", i.description)
            }
        // Resets paging so a rebuilt UI and its fresh, empty adapter start again from the first
        // page.
        page = 1
        binding.rvListKomisi.adapter = adapter
        binding.btnShowMore.setOnClickListener {
            binding.shimmerFrameLayout.visibility = View.VISIBLE
            binding.shimmerFrameLayout.startShimmer()
            getListKomisi()
        }
        getListKomisi()
    }

    private fun getListKomisi() {
        binding.btnShowMore.visibility = View.GONE
        binding.rvListKomisi.visibility = View.GONE
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.shimmerFrameLayout.startShimmer()
        val token = (activity as FocusActivity).getTokenSharedPrefences()
        // The first lambda handles a successful response body and the second handles an error
        // message.
        RequestApi.getListReferral(token, page, "komisi", { response: String ->
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.rvListKomisi.visibility = View.VISIBLE
            val responseObj = Gson().fromJson(response, ResponseObjListKomisi::class.java)
            // An empty page shows the empty layout and leaves page and the show more button
            // unchanged.
            if (responseObj.data.data.isEmpty()) {
                binding.layEmpty.visibility = View.VISIBLE
            } else {
                // Example: page 1 returns items with a next_page_url, so page becomes 2 and the
                // next tap requests page 2. On the last page the URL is empty, so the button stays
                // hidden.
                if (!responseObj.data.next_page_url.isNullOrEmpty()) {
                    binding.btnShowMore.visibility = View.VISIBLE
                    page++
                }
                // Appends rather than replaces, so rows from earlier pages stay above the new
                // ones. addData does not notify the adapter, so the full refresh below is
                // required.
                adapter.addData(responseObj.data.data)
                adapter.notifyDataSetChanged()
            }
        }, { response: String ->
            if (!isAdded) return@getListReferral
            // Only this exact message triggers logout; every other error goes to the offline
            // state.
            if (response == "Unauthenticated.") {
                (activity as FocusActivity).logout()
            } else {
                (activity as FocusActivity).offline()
            }
        })
    }

    class AdapterKomisi(
        private val context: Context,
        private val items: ArrayList<DataKomisi>,
        private val listener: (DataKomisi) -> Unit
    ) : RecyclerView.Adapter<AdapterKomisi.ViewHolder>(

    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_product, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(items[position], listener)
        }
        override fun getItemCount(): Int = items.size

        /**
         * Only grows the backing list; the caller must notify the adapter for the rows to appear.
         */
        fun addData(list : List<DataKomisi>){
            items.addAll(list)
        }

        inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
            private val productName: TextView = itemView.findViewById(R.id.product_name)
            private val productKet: TextView = itemView.findViewById(R.id.product_ket)
            private val statusBack: CardView = itemView.findViewById(R.id.status_back)
            private val status: TextView = itemView.findViewById(R.id.status)
            private val productNet: TextView = itemView.findViewById(R.id.product_net)
            /**
             * Every bind sets all fields, tint and listener again, because recycled holders still
             * carry the previous row's state.
             */
            fun bindItem(items: DataKomisi, listener: (DataKomisi) -> Unit) {
                productKet.text = items.updated_at
                productName.text = items.description
                productNet.text = "Rp " + items.komisi
                productNet.visibility = View.VISIBLE
                productKet.visibility = View.VISIBLE
                // Uses the failed tint and a "-" sign by default, and only a type of exactly "+"
                // switches to success. Example: type "+" with nominal 5000 shows "+ Rp 5000",
                // while any other type shows "- Rp 5000".
                statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorFailed))
                var type = "-"
                if(items.type=="+"){
                    statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorSuccess))
                    type = "+"
                }
                status.text = "$type Rp "+items.nominal

                // Reassigned on each bind so a click always passes the item currently shown in
                // this holder.
                itemView.setOnClickListener {
                    listener(items)
                }
            }
        }
    }
}
