/*
 * Shows a paged, searchable list of "pascabayar" transaction history, fetched through RequestApi
 * and parsed with Gson into a RecyclerView. getHistoryPascabayar appends the next page for the
 * current search text, while refresh resets the page to 1 and replaces the whole list. Typing in
 * the search field restarts a half-second countdown that ends in refresh, so only a pause in
 * typing reloads. Both loaders share the page counter, and it moves on only when a reply carries a
 * next_page_url, which also decides whether show-more appears. Failures log out on
 * "Unauthenticated." and otherwise send the host FocusActivity offline.
 */
package id.lanmerio.sp630.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson

import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.DataHistoryPascabayar
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseHistoryPascabayar
import id.lanmerio.sp630.utils.FSHelpers


/**
 * Must be hosted by a FocusActivity, because every request casts activity to it to get the token
 * and to handle logout or offline.
 */
class HistoryTransactionPascabayarFragment : Fragment() {

    /**
     * The next page to request. It is set to 1 by setupUI and refresh and rises only after a reply
     * that has a next_page_url. Example: a first load of page 1 that has a next_page_url leaves it
     * at 2, so show-more asks for page 2.
     */
    private var page = 1
    private lateinit var recyclerView: RecyclerView
    private lateinit var buttonShowMore: Button
    private lateinit var adapter: AdapterHistory
    private lateinit var layEmpty: androidx.cardview.widget.CardView
    private lateinit var textCari: EditText
    private lateinit var placeholder: ShimmerFrameLayout

    /**
     * Debounce timer for the search field. It is created in onCreateView, and both the watcher and
     * onDestroyView rely on it existing by then.
     */
    lateinit var countDownTimer: CountDownTimer


    companion object {
        /**
         * Stores counter in the arguments bundle under "param1", so it survives when the system
         * re-creates the fragment.
         */
        fun newInstance(counter: Int): HistoryTransactionPascabayarFragment {
            val fragment = HistoryTransactionPascabayarFragment()
            val args = Bundle()
            args.putInt("param1", counter)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_history_transaction_pascabayar, container, false)
        placeholder = view.findViewById(R.id.shimmerFrameLayout)
        // The shimmer starts at once so it covers the first load, which starts at the end of this
        // method.
        placeholder.startShimmer()
        recyclerView = view.findViewById(R.id.recyclerView)
        textCari = view.findViewById(R.id.textCari)
        layEmpty = view.findViewById(R.id.layEmpty)
        layEmpty.visibility = View.GONE

        buttonShowMore = view.findViewById(R.id.buttonShowMore)
        // Show-more shows the shimmer again and fetches the current page number, which the last
        // successful reply has already advanced.
        buttonShowMore.setOnClickListener {
            placeholder.visibility = View.VISIBLE
            placeholder.startShimmer()
            getHistoryPascabayar()
        }

        // The timer runs 500 ms with a 1000 ms interval, so onFinish fires half a second after the
        // last restart and onTick has nothing to do.
        countDownTimer = object : CountDownTimer(500, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                refresh()
            }
        }

        // setupUI must run before the first fetch, because the fetch callback writes to the
        // adapter that setupUI creates.
        setupUI()
        getHistoryPascabayar()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A search still counting down would refresh a page that is gone.
        countDownTimer.cancel()
    }

    private fun setupUI() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                linearLayoutManager.orientation
            )
        )
        recyclerView.layoutManager = linearLayoutManager
        adapter = AdapterHistory(ArrayList<DataHistoryPascabayar>(), requireContext())
        // Reset here too, because page lives on the fragment instance and a re-created view must
        // start again from the first page.
        page = 1
        adapter.setOnItemClickListener(object : AdapterHistory.OnItemClickListener {
            override fun onItemClick(id: Number) {
                //open page detailHistory
                val intent = Intent(activity, DetailTransaksiPascabayarActivity::class.java)
                intent.putExtra("type","pascabayar")
                intent.putExtra("id", id)
                startActivity(intent)
            }
        })

        recyclerView.adapter = adapter
        // The watcher is attached after the adapter exists, since its timer ends in refresh, which
        // writes to the adapter.
        textCari.addTextChangedListener(SearchTextWatcher())
    }

    private fun getHistoryPascabayar() {
        // The keyword is captured now so the callback can compare it with the field once the reply
        // arrives.
        val keyword = textCari.text.toString()
        // The button and the empty card stay hidden while loading; the reply decides whether
        // either comes back.
        buttonShowMore.visibility = View.GONE
        layEmpty.visibility = View.GONE
        RequestApi.listHistoryTransaction("pascabayar",page,keyword,(activity as FocusActivity).getTokenSharedPrefences(), {
            // A page for a keyword the search has since left is dropped; refresh loads the new one.
            if (keyword != textCari.text.toString()) return@listHistoryTransaction
            val responseHistory = Gson().fromJson(it, ResponseHistoryPascabayar::class.java)
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            // An empty page only shows the empty card and leaves the adapter alone, so rows from
            // earlier pages stay in it.
            if(responseHistory.data.data.isEmpty()){
                layEmpty.visibility = View.VISIBLE
            }else{
                recyclerView.visibility = View.VISIBLE
                // A non-empty next_page_url shows show-more again and moves page on. When it is
                // null or empty, the button stays hidden and page keeps its value.
                if (!responseHistory.data.next_page_url.isNullOrEmpty()) {
                    buttonShowMore.visibility = View.VISIBLE
                    page++
                }
                // Appends instead of replacing, so show-more extends the list.
                // notifyDataSetChanged is needed because addData sends no change event itself.
                adapter.addData(responseHistory.data.data)
                adapter.notifyDataSetChanged()
            }
        }, {
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            // The shimmer is cleared before this check. Once the fragment is detached, activity is
            // null and the cast below would throw.
            if (!isAdded) return@listHistoryTransaction
            // Only the exact message "Unauthenticated." logs out; any other error message goes to
            // offline.
            if (it == "Unauthenticated."){
                (activity as FocusActivity).logout()
            }else{
                (activity as FocusActivity).offline()
            }
        })

    }

    fun refresh() {
        // Reloading restarts paging at 1. The first show-more after it requests whatever page
        // follows, and only if next_page_url was present.
        page = 1
        val keyword = textCari.text.toString()
        buttonShowMore.visibility = View.GONE
        // Unlike show-more, refresh hides the list behind the shimmer while the first page loads.
        recyclerView.visibility = View.GONE
        placeholder.visibility = View.VISIBLE
        layEmpty.visibility = View.GONE
        placeholder.startShimmer()
        RequestApi.listHistoryTransaction("pascabayar",page,keyword,(activity as FocusActivity).getTokenSharedPrefences(), {
            val responseHistory = Gson().fromJson(it, ResponseHistoryPascabayar::class.java)
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            if(responseHistory.data.data.isEmpty()){
                layEmpty.visibility = View.VISIBLE
            }else{
                recyclerView.visibility = View.VISIBLE
                if (!responseHistory.data.next_page_url.isNullOrEmpty()){
                    buttonShowMore.visibility = View.VISIBLE
                    page++
                }
                // Replaces the whole list, so rows from an earlier keyword or from later pages are
                // dropped.
                adapter.refreshData(responseHistory.data.data)
                adapter.notifyDataSetChanged()
            }
        }, {
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            if (!isAdded) return@listHistoryTransaction
            if (it == "Unauthenticated."){
                (activity as FocusActivity).logout()
            }else{
                (activity as FocusActivity).offline()
            }
        })
    }


    /**
     * Each edit cancels and restarts the timer. Typing "abc" quickly therefore triggers one
     * refresh, 500 ms after the "c", not three.
     */
    private inner class SearchTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            countDownTimer.cancel()
            countDownTimer.start()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Binds DataHistoryPascabayar rows into item_history views. The context is used to resolve the
     * status colours.
     */
    class AdapterHistory(private val items: ArrayList<DataHistoryPascabayar>, private val context: Context) : RecyclerView.Adapter<AdapterHistory.DataViewHolder>() {
        /**
         * Declared lateinit, so a row tap before setOnItemClickListener would throw. setupUI sets
         * it before it attaches the adapter.
         */
        private lateinit var onItemClickListener: OnItemClickListener
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            return DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            holder.bind(items[position])
        }

        /**
         * Only changes the backing list; the caller must notify the adapter afterwards.
         */
        fun addData(data: List<DataHistoryPascabayar>) {
            items.addAll(data)
        }

        /**
         * Clears and refills the same list the adapter counts from; the caller must notify the
         * adapter afterwards.
         */
        fun refreshData(data: List<DataHistoryPascabayar>) {
            items.clear()
            items.addAll(data)
        }

        inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val createAt: android.widget.TextView = itemView.findViewById(R.id.create_at)
            private val productName: android.widget.TextView = itemView.findViewById(R.id.product_name)
            private val destination: android.widget.TextView = itemView.findViewById(R.id.destination)
            private val idHistory: android.widget.TextView = itemView.findViewById(R.id.id_history)
            private val priceSelling: android.widget.TextView = itemView.findViewById(R.id.price_selling)
            private val statusBack: androidx.cardview.widget.CardView = itemView.findViewById(R.id.status_back)
            private val status: android.widget.TextView = itemView.findViewById(R.id.status)

            @SuppressLint("SetTextI18n", "InflateParams")
            fun bind(menu: DataHistoryPascabayar) {
                createAt.text = menu.created_at
                productName.text = menu.product_name
                destination.text = menu.no_pelanggan
                // The id is shown after a fixed prefix, so id 42 reads "ID#42".
                idHistory.text = "ID#${menu.id}"
                // The total is printed through string interpolation after "Rp." with no grouping
                // applied here.
                priceSelling.text = "Rp.${menu.bill_total_bayar}"

                // Each status code picks a background tint and a label, and any code not listed
                // falls to the failed colour. Example: "HOLDON" shares the pending colour with
                // "PENDING" but shows its own label, "Holdon".
                status.text = when(menu.status) {
                    "INQ" -> {
                        statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorInquery))
                        "Inquery"
                    }
                    "PAID" -> {
                        statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorSuccess))
                        "Berhasil"
                    }
                    "PENDING" -> {
                        statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorPending))
                        "Pending"
                    }
                    "HOLDON" -> {
                        statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorPending))
                        "Holdon"
                    }
                    else -> {
                        statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorFailed))
                        "Gagal"
                    }
                }

                // The listener is set again on every bind because holders are recycled, and the
                // closure carries this row's id.
                itemView.setOnClickListener {
                    onItemClickListener.onItemClick(menu.id)
                }
            }
        }

        /**
         * The fragment implements this callback to receive the id of a tapped row.
         */
        interface OnItemClickListener {
            fun onItemClick(id: Number)
        }
    }
}
