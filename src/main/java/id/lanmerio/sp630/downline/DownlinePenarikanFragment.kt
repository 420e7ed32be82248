/*
 * Shows a customer's withdrawal history as a paged list inside a FocusActivity host. The host
 * hands over customer data through a callback. Only then does the fragment show the commission
 * total, set up the RecyclerView and load the first page of "withdrawal" entries. Each "show more"
 * tap fetches the next page and appends it to the adapter's list, which only grows, with the page
 * counter tracking progress. An "Unauthenticated." error logs the user out, and any other error
 * switches the host to its offline state.
 */
package id.lanmerio.sp630.downline

import android.content.Context
import android.content.Intent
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
import id.lanmerio.sp630.databinding.FragmentDownlinePenarikanBinding
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.DataWithdrawal
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseObjListWithdrawal
import id.lanmerio.sp630.utils.FSHelpers

class DownlinePenarikanFragment : Fragment() {
    private lateinit var dataCostumer : DataCostumer
    private lateinit var binding : FragmentDownlinePenarikanBinding
    /**
     * Page index, starting at 1. It advances only after a response that has a next_page_url, so each
     * "show more" requests the following page.
     */
    private var page = 1
    private lateinit var adapter : AdapterWithdrawal

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDownlinePenarikanBinding.inflate(inflater, container, false)
        (activity as FocusActivity).getDataCostumer {
            dataCostumer = it
            iniUI()
        }
        return binding.root
    }

    private fun iniUI() {
        binding.layEmpty.visibility = View.GONE
        // toLong drops any fraction, then %,d groups thousands with the locale separator: a komisi
        // of 1500000 shows as "Rp 1,500,000" in an English locale.
        binding.txvKomisi.text = "Rp ${String.format("%,d", dataCostumer.komisi.toLong())}"
        val mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(
            binding.rvListPenarikan.context,
            mLayoutManager.orientation
        )
        binding.rvListPenarikan.addItemDecoration(dividerItemDecoration)
        binding.rvListPenarikan.layoutManager = mLayoutManager
        val items = arrayListOf<DataWithdrawal>()
        adapter = AdapterWithdrawal(binding.root.context, items){
            Log.i("Dwonline", it.nominal.toString())
        }
        // Each setup starts from page 1 with a fresh, empty adapter, so no rows from an earlier
        // setup remain.
        page = 1
        binding.rvListPenarikan.adapter = adapter
        binding.txvKodeDownline.setOnClickListener{
            val bnd = Bundle()
            // toInt truncates the commission, and the withdrawal screen receives it under the
            // "komisi" key.
            bnd.putInt("komisi", dataCostumer.komisi.toInt())
            val intent = Intent(activity, DownlineWithdrawalActivity::class.java)
            intent.putExtras(bnd)
            startActivity(intent)
        }
        binding.btnShowMore.setOnClickListener{
            binding.shimmerFrameLayout.visibility = View.VISIBLE
            binding.shimmerFrameLayout.startShimmer()
            getListPenarikan()
        }
        getListPenarikan()
    }

    private fun getListPenarikan() {
        // Hiding the button during the request stops a second tap from asking for the same page.
        // It comes back only when the response names a next page.
        binding.btnShowMore.visibility = View.GONE
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.shimmerFrameLayout.startShimmer()
        RequestApi.getListReferral((activity as FocusActivity).getTokenSharedPrefences(),
            page, "withdrawal", {

                binding.shimmerFrameLayout.visibility = View.GONE
                binding.rvListPenarikan.visibility = View.VISIBLE
                val response = Gson().fromJson(it, ResponseObjListWithdrawal::class.java)
                // An empty page shows the empty layout and leaves the button hidden. Only iniUI
                // hides that layout again.
                if (response.data.data.isEmpty())
                    binding.layEmpty.visibility = View.VISIBLE
                else{
                    // A further page exists: offer "show more" and advance the page counter
                    if (!response.data.next_page_url.isNullOrEmpty()){
                        binding.btnShowMore.visibility = View.VISIBLE
                        page += 1
                    }
                    // Rows are appended, not replaced, so earlier pages stay on screen.
                    // notifyDataSetChanged then rebinds the whole list.
                    adapter.addData(response.data.data)
                    adapter.notifyDataSetChanged()
                }
            }, {
                // A detached fragment has no activity, so the cast below would fail. The error is
                // ignored in that case.
                if (!isAdded) return@getListReferral
                // Only this exact message triggers logout. Every other error string is handled as
                // lost connectivity.
                if (it == "Unauthenticated.")
                    (activity as FocusActivity).logout()
                else
                    (activity as FocusActivity).offline()
            } )
    }

    /**
     * Keeps a reference to the caller's list and mutates it through addData. Each row tap passes
     * its DataWithdrawal to the listener.
     */
    class AdapterWithdrawal(private val context: Context, private val items: ArrayList<DataWithdrawal>, private val listener: (DataWithdrawal) -> Unit)
                : RecyclerView.Adapter<AdapterWithdrawal.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val productName: TextView = itemView.findViewById(id.lanmerio.sp630.R.id.product_name)
            private val productKet: TextView = itemView.findViewById(id.lanmerio.sp630.R.id.product_ket)
            private val statusBack: CardView = itemView.findViewById(id.lanmerio.sp630.R.id.status_back)
            private val status: TextView = itemView.findViewById(id.lanmerio.sp630.R.id.status)

            fun bindItem(items: DataWithdrawal, listener: (DataWithdrawal) -> Unit) {
                // The nominal is inserted as-is, without the thousands grouping used for the
                // commission total.
                productName.text = "Denom Saldo Rp ${items.nominal}"
                productKet.text = items.updated_at
                productKet.visibility = View.VISIBLE
                // Every row gets the success tint, whatever the withdrawal's state.
                statusBack.background.setTint(FSHelpers.getColor(context, id.lanmerio.sp630.R.color.colorSuccess))
                status.text = "Rp ${items.nominal}"
                itemView.setOnClickListener {
                    listener(items)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): AdapterWithdrawal.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(
                    id.lanmerio.sp630.R.layout.item_product,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: AdapterWithdrawal.ViewHolder, position: Int) {
            holder.bindItem(items[position], listener)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Adding items here does not refresh the list, so callers must notify the adapter
         * afterwards.
         */
        fun addData(list: List<DataWithdrawal>){
            items.addAll(list)
        }
    }


    companion object {
        /**
         * The counter is stored under the "param1" argument key.
         */
        fun newInstance(counter: Int) =
            DownlinePenarikanFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", counter)
                }
            }
    }
}
