/*
 * Shows a paged, searchable list of deposit history records. onCreateView binds the views, builds
 * the countdown that delays search reloads, calls setupUI to attach the adapter and the search
 * watcher, then loads the first page. getHistoryDeposit appends the page numbered by page and
 * advances page when the server reports a next page URL, while refresh resets page to 1 and
 * replaces the list. Both share the shimmer placeholder, the empty card and the show-more button,
 * and on failure either log out on an "Unauthenticated." message or put the host into offline
 * mode. The host activity must be a FocusActivity, since token lookup and error handling cast to
 * it.
 */
package id.lanmerio.sp630.history

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.DataHistoryDeposit
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils

class HistoryTransactionDepositFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var textCari: EditText
    private lateinit var placeholder: ShimmerFrameLayout
    private lateinit var buttonShowMore: Button
    private lateinit var layEmpty: CardView
    private lateinit var adapter: AdapterHistory
    /**
     * Number of the next page to request: starts at 1, goes up by one after each loaded page that
     * has a next page URL, and is set back to 1 by setupUI and refresh.
     */
    private var page = 1

    // Delays the reload after search input changes
    lateinit var countDownTimer: CountDownTimer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_history_transaction_deposit, container, false)
        placeholder = view.findViewById(R.id.shimmerFrameLayout)
        placeholder.startShimmer()
        recyclerView = view.findViewById(R.id.recyclerView)
        textCari = view.findViewById(R.id.textCari)
        layEmpty = view.findViewById(R.id.layEmpty)
        layEmpty.visibility = View.GONE
        buttonShowMore = view.findViewById(R.id.buttonShowMore)
        // Show more appends the page held in page; getHistoryDeposit hides the button again as
        // soon as it starts the request.
        buttonShowMore.setOnClickListener {
            placeholder.visibility = View.VISIBLE
            placeholder.startShimmer()
            getHistoryDeposit()
        }
        // The countdown lasts 500 ms and its tick interval is 1000 ms, so no tick runs before it
        // ends; only onFinish matters, and it calls refresh.
        countDownTimer = object : CountDownTimer(500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                refresh()
            }
        }
        // setupUI has to run before the first load, because it creates the adapter that the
        // success callback appends to.
        setupUI()
        getHistoryDeposit()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A search still counting down would refresh a page that is gone.
        countDownTimer.cancel()
    }

    private fun setupUI() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, layoutManager.orientation))
        recyclerView.layoutManager = layoutManager
        // The adapter keeps this list and changes it in place through addData and refreshData.
        val itemsData = ArrayList<DataHistoryDeposit>()
        adapter = AdapterHistory(itemsData, requireContext())
        page = 1
        adapter.setOnItemClickListener(object : AdapterHistory.OnItemClickListener {
            override fun onItemClick(id: Number) {
                val bundle = Bundle()
                bundle.putInt("id", id.toInt())
                // The record id travels under the key "id" to DetailDepositActivity.
                NavigationUtils.move(activity, DetailDepositActivity::class.java, bundle)
            }
        })

        recyclerView.adapter = adapter
        // The watcher is attached after the adapter exists, so a refresh it triggers always has an
        // adapter to fill.
        textCari.addTextChangedListener(SearchTextWatcher())
    }

    /**
     * Loads the page numbered page for the current search text and appends it. The keyword is
     * captured before the call so the callback can compare it with the text at reply time.
     */
    private fun getHistoryDeposit() {
        val search = textCari.text.toString()
        buttonShowMore.visibility = View.GONE
        layEmpty.visibility = View.GONE
        // The token comes from the host activity on every request.
        val tokenSharedPrefences = (activity as FocusActivity).getTokenSharedPrefences()
        RequestApi.listHistoryDeposit(page, search, tokenSharedPrefences, {
            // A page for a keyword the search has since left is dropped; refresh loads the new one.
            if (search != textCari.text.toString()) return@listHistoryDeposit
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            // An empty reply shows the empty card but leaves rows already in the adapter
            // untouched.
            if (it.data.isEmpty()) {
                layEmpty.visibility = View.VISIBLE
            } else {
                recyclerView.visibility = View.VISIBLE
                // Example: page 1 comes back with a next page URL, so page becomes 2 and Show more
                // asks for page 2; a reply without one leaves page as it is and the button hidden.
                if (!it.next_page_url.isNullOrEmpty()) {
                    buttonShowMore.visibility = View.VISIBLE
                    page += 1
                }
                adapter.addData(it.data)
                // Every row is rebound, not just the appended ones.
                adapter.notifyDataSetChanged()
            }
        }, {
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            // The shimmer is stopped first; once the fragment is detached the callback returns
            // before it casts the activity.
            if (!isAdded) return@listHistoryDeposit
            // The error text must match exactly; any other failure message is treated as being
            // offline.
            if (it == "Unauthenticated.") {
                (activity as FocusActivity).logout()
            } else {
                (activity as FocusActivity).offline()
            }
        })
    }


    /**
     * Runs when the search countdown finishes. It hides the list, the empty card and the button
     * and shows the shimmer until the reply arrives.
     */
    fun refresh() {
        // Restarts paging at 1, and on success replaces the list instead of appending to it.
        page = 1
        val search = textCari.text.toString()
        buttonShowMore.visibility = View.GONE
        recyclerView.visibility = View.GONE
        layEmpty.visibility = View.GONE
        placeholder.visibility = View.VISIBLE
        placeholder.startShimmer()
        val tokenSharedPrefences = (activity as FocusActivity).getTokenSharedPrefences()
        RequestApi.listHistoryDeposit(page, search, tokenSharedPrefences, {
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            if (it.data.isEmpty()) {
                layEmpty.visibility = View.VISIBLE
            } else{
                recyclerView.visibility = View.VISIBLE
                // After the reset, a reply with a next page URL moves page to 2, so Show more
                // continues from the second page of the new search.
                if (!it.next_page_url.isNullOrEmpty()) {
                    buttonShowMore.visibility = View.VISIBLE
                    page += 1
                }
                adapter.refreshData(it.data)
                adapter.notifyDataSetChanged()
            }
        }, {
            placeholder.stopShimmer()
            placeholder.visibility = View.GONE
            if (!isAdded) return@listHistoryDeposit
            if (it == "Unauthenticated.") {
                (activity as FocusActivity).logout()
            } else {
                (activity as FocusActivity).offline()
            }
        })
    }

    /**
     * Only afterTextChanged acts: each edit cancels the pending countdown and starts it again, so
     * refresh runs 500 ms after the last keystroke.
     */
    private inner class SearchTextWatcher : TextWatcher {
        override fun afterTextChanged(editIsi: Editable) {
            countDownTimer.cancel()
            countDownTimer.start()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }


    /**
     * Binds deposit records to item_history rows. The listener is lateinit, so
     * setOnItemClickListener must be called before any row is clicked.
     */
    class AdapterHistory(items: ArrayList<DataHistoryDeposit>, context: Context) :
        RecyclerView.Adapter<AdapterHistory.DataViewHolder>() {
        private val items : ArrayList<DataHistoryDeposit> = items
        private val context : Context = context
        private lateinit var onItemClickListener: OnItemClickListener
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_history,
                parent,
                false
            )

            return DataViewHolder(view)
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            // position indexes the shared items list directly, so the list and getItemCount stay
            // in step.
            holder.bind(items[position])
        }

        inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val createAt: TextView = itemView.findViewById(R.id.create_at)
            private val productName: TextView = itemView.findViewById(R.id.product_name)
            private val destination: TextView = itemView.findViewById(R.id.destination)
            private val idHistory: TextView = itemView.findViewById(R.id.id_history)
            private val priceSelling: TextView = itemView.findViewById(R.id.price_selling)
            private val status: TextView = itemView.findViewById(R.id.status)
            private val statusBack: CardView = itemView.findViewById(R.id.status_back)

            /**
             * Rows are reused, so every bind sets the text, the tint and the click listener again
             * instead of keeping values from an earlier record.
             */
            fun bind(menu: DataHistoryDeposit) {
                createAt.text = menu.created_at
                productName.text = menu.payment.payment_name
                destination.text = menu.payment_number
                // Example: id 42 and nominal_transfer "50000" show as "ID#42" and "Rp.50000"; the
                // amount gets no grouping or formatting.
                idHistory.text = "ID#"+menu.id.toString()
                priceSelling.text = "Rp."+menu.nominal_transfer
                // The failed tint is set first and replaced only for SUCCESS or WAITING, so any
                // other status, including unknown ones, shows "Expired" in the failed colour.
                statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorFailed))
                val statusText = if(menu.status == "SUCCESS"){
                    statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorSuccess))
                    "Berhasil"
                }else if(menu.status == "WAITING"){
                    statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorPending))
                    "Menunggu"
                }else{
                    "Expired"
                }
                status.text = statusText
                itemView.setOnClickListener {
                    // Passes the record id, not the adapter position; the receiver converts it
                    // with toInt().
                    onItemClickListener.onItemClick(menu.id)
                }
            }
        }

        /**
         * Appends to the shared list without notifying; the caller calls notifyDataSetChanged
         * afterwards.
         */
        fun addData(dataMenu: List<DataHistoryDeposit>) {
            this.items.addAll(dataMenu)
        }

        /**
         * Clears and refills the same list object, so the list the fragment built in setupUI keeps
         * being used.
         */
        fun refreshData(dataMenu: List<DataHistoryDeposit>) {
            this.items.clear()
            this.items.addAll(dataMenu)
        }

        interface OnItemClickListener {
            fun onItemClick(id: Number)
        }
    }

    companion object {
        /**
         * counter goes into the arguments bundle under "param1" before the fragment is attached.
         */
        fun newInstance(counter: Int): HistoryTransactionDepositFragment {
            return HistoryTransactionDepositFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", counter)
                }
            }
        }
    }
}
