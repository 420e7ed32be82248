/*
 * Shows the user's prepaid ("prabayar") transaction history as a paged, searchable list inside a
 * FocusActivity. onCreateView binds the views, setupUI attaches the adapter and the search
 * watcher, and getHistroryPrabayar then fetches the first page. Each "show more" tap fetches the
 * next page and appends it, while refresh fetches page 1 again and replaces the rows. The shared
 * page counter links these calls: a response that carries a next_page_url advances it and shows
 * the button. Typing restarts a 500 ms timer whose finish calls refresh, and tapping a row opens
 * DetailTransaksiActivity with that row's id.
 */
package id.lanmerio.sp630.history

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
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import id.lanmerio.sp630.R
import id.lanmerio.sp630.focus.FocusActivity
import id.lanmerio.sp630.services.DataHistoryPrabayar
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseHistoryPrabayar
import id.lanmerio.sp630.utils.FSHelpers

class HistoryTransactionPrabayarFragment : Fragment() {

    /**
     * Created in onCreateView, so SearchTextWatcher and onDestroyView can only use it after the
     * view exists.
     */
    lateinit var countDownTimer: CountDownTimer
    private lateinit var placeholder: ShimmerFrameLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AdapterHistory
    private lateinit var textCari: EditText
    private lateinit var layEmpty: CardView
    private lateinit var buttonShowMore: Button
    /**
     * Page number the next getHistroryPrabayar call will request. It moves forward only when the
     * server reports a next page, and refresh or a new view resets it to 1.
     */
    private var page = 1

    /**
     * Order matters: views and the timer are bound first, because setupUI and getHistroryPrabayar
     * read textCari, the adapter and the button, which must already be set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_history_transaction_prabayar, container, false)

        placeholder = view.findViewById(R.id.shimmerFrameLayout)
        // The shimmer stands in for the list until the first response stops it.
        placeholder.startShimmer()

        recyclerView = view.findViewById(R.id.recyclerView)
        textCari = view.findViewById(R.id.textCari)
        layEmpty = view.findViewById(R.id.layEmpty)
        // The empty card stays hidden until a response arrives with no rows.
        layEmpty.visibility = View.GONE

        buttonShowMore = view.findViewById(R.id.buttonShowMore)
        // A tap brings the shimmer back and loads the page the last response advanced to,
        // appending it to the rows already shown.
        buttonShowMore.setOnClickListener {
            placeholder.visibility = View.VISIBLE
            placeholder.startShimmer()
            getHistroryPrabayar()
        }

        // Debounces search input: refresh runs once typing pauses
        countDownTimer = object : CountDownTimer(500, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // Each keystroke cancels and restarts the timer, so a quick burst of typing gives one
            // refresh 500 ms after the last change; with 500 ms total and a 1000 ms interval only
            // onFinish matters.
            override fun onFinish() {
                refresh()
            }
        }

        setupUI()
        getHistroryPrabayar()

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
        // The adapter starts empty and owns its list; responses fill it through addData or
        // refreshData.
        adapter = AdapterHistory(arrayListOf(), requireContext())
        // page lives on the fragment and outlives its view, so a newly created view starts again
        // from the first page.
        page = 1
        // The listener is set before the adapter is attached, so a row can never be tapped before
        // its lateinit listener exists.
        adapter.setOnItemClickListener(object : AdapterHistory.OnItemClickListener {
            override fun onItemClick(id: Number) {
                val i = Intent(activity, DetailTransaksiActivity::class.java)
                i.putExtra("type", "prabayar")
                // id is the transaction id from the row, not the adapter index.
                i.putExtra("id", id)
                startActivity(i)
            }
        })
        recyclerView.adapter = adapter
        textCari.addTextChangedListener(SearchTextWatcher())

    }

    private fun getHistroryPrabayar() {
        val keyword = textCari.text.toString()
        // The button stays hidden while the request is in flight and reappears only if the
        // response reports another page, so one tap asks for a page once.
        buttonShowMore.visibility = View.GONE
        layEmpty.visibility = View.GONE
        // Arguments are the history type, page, keyword and the token from the host activity; the
        // first lambda handles success, the second failure.
        RequestApi.listHistoryTransaction(
            "prabayar",
            page,
            keyword,
            (activity as FocusActivity).getTokenSharedPrefences(),
            {
                // A page for a keyword the search has since left is dropped; refresh loads the new one.
                if (keyword != textCari.text.toString()) return@listHistoryTransaction
                // Rows are in response.data.data and the link to the following page is in
                // response.data.next_page_url.
                val response = Gson().fromJson(it, ResponseHistoryPrabayar::class.java)
                placeholder.stopShimmer()
                placeholder.visibility = View.GONE

                if (response.data.data.isEmpty()) {
                    layEmpty.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE

                    val next = response.data.next_page_url
                    // E.g. the first load asks for page 1; a next_page_url moves page to 2 for the
                    // next tap, and a last page leaves page unchanged with the button hidden.
                    if (!next.isNullOrEmpty()) {
                        buttonShowMore.visibility = View.VISIBLE
                        page += 1
                    }

                    adapter.addData(response.data.data)
                    adapter.notifyDataSetChanged()
                }

            },
            {
                placeholder.stopShimmer()
                placeholder.visibility = View.GONE
                // Once the fragment is detached, activity is null and the casts below would throw,
                // so the error is dropped after the shimmer is stopped.
                if (!isAdded) return@listHistoryTransaction

                // Only this exact message logs the user out; any other failure is shown as
                // offline.
                if (it == "Unauthenticated.") {
                    (activity as FocusActivity).logout()
                } else {
                    (activity as FocusActivity).offline()
                }
            }
        )
    }

    /**
     * Starts over from page 1 with the current keyword, hiding the list and any stale button or
     * empty card until the response arrives.
     */
    fun refresh() {
        page = 1
        val keyword = textCari.text.toString()
        buttonShowMore.visibility = View.GONE
        recyclerView.visibility = View.GONE
        layEmpty.visibility = View.GONE
        placeholder.visibility = View.VISIBLE
        placeholder.startShimmer()
        RequestApi.listHistoryTransaction(
            "prabayar",
            page,
            keyword,
            (activity as FocusActivity).getTokenSharedPrefences(),
            {
                val response = Gson().fromJson(it, ResponseHistoryPrabayar::class.java)
                placeholder.stopShimmer()
                placeholder.visibility = View.GONE

                if (response.data.data.isEmpty()) {
                    layEmpty.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE

                    val next = response.data.next_page_url
                    if (!next.isNullOrEmpty()) {
                        buttonShowMore.visibility = View.VISIBLE
                        page += 1
                    }

                    // Unlike the show-more path, the rows from earlier pages are replaced rather
                    // than appended.
                    adapter.refreshData(response.data.data)
                    adapter.notifyDataSetChanged()
                }

            },
            {
                placeholder.stopShimmer()
                placeholder.visibility = View.GONE
                if (!isAdded) return@listHistoryTransaction

                if (it == "Unauthenticated.") {
                    (activity as FocusActivity).logout()
                } else {
                    (activity as FocusActivity).offline()
                }
            }
        )
    }


    /**
     * Binds prepaid history rows to item_history views and reports row taps through
     * OnItemClickListener.
     */
    class AdapterHistory(
        private val items: ArrayList<DataHistoryPrabayar>,
        private val context: Context

    ) : RecyclerView.Adapter<AdapterHistory.DataViewHolder>() {

        private lateinit var onItemClickListener: OnItemClickListener

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            return DataViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_history, parent, false)
            )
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
         * Neither addData nor refreshData notifies the view, so callers must call
         * notifyDataSetChanged afterwards, as both fragment paths do.
         */
        fun addData(list: List<DataHistoryPrabayar>) {
            items.addAll(list)
        }

        fun refreshData(list: List<DataHistoryPrabayar>) {
            items.clear()
            items.addAll(list)
        }

        /**
         * Inner so it can read the adapter's context and listener when binding.
         */
        inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val createAt: TextView = itemView.findViewById(R.id.create_at)
            private val productName: TextView = itemView.findViewById(R.id.product_name)
            private val destination: TextView = itemView.findViewById(R.id.destination)
            private val idHistory: TextView = itemView.findViewById(R.id.id_history)
            private val priceSelling: TextView = itemView.findViewById(R.id.price_selling)
            private val status: TextView = itemView.findViewById(R.id.status)
            private val statusBack: CardView = itemView.findViewById(R.id.status_back)

            fun bind(menu: DataHistoryPrabayar) {
                createAt.text = menu.created_at
                productName.text = menu.product_name
                destination.text = menu.destination
                // E.g. id 42 shows "ID#42" and price_selling 15000 shows "Rp.15000".
                idHistory.text = "ID#${menu.id}"
                priceSelling.text = "Rp.${menu.price_selling}"

                // The tint is set in every branch because holders are recycled; a row that skipped
                // it would keep the previous row's colour.
                status.text = when (menu.status) {
                    "SUCCESS" -> {
                        statusBack.background.setTint(
                            FSHelpers.getColor(
                                context,
                                R.color.colorSuccess
                            )
                        )
                        "Berhasil"
                    }
                    "PENDING" -> {
                        statusBack.background.setTint(
                            FSHelpers.getColor(
                                context,
                                R.color.colorPending
                            )
                        )
                        "Pending"
                    }
                    "HOLDON" -> {
                        statusBack.background.setTint(
                            FSHelpers.getColor(
                                context,
                                R.color.colorPending
                            )
                        )
                        "Holdon"
                    }
                    else -> {
                        statusBack.background.setTint(
                            FSHelpers.getColor(
                                context,
                                R.color.colorFailed
                            )
                        )
                        "Gagal"
                    }
                }

                // Set on each bind so the click carries the id of the row now in this holder, not
                // the one it held before.
                itemView.setOnClickListener {
                    onItemClickListener.onItemClick(menu.id)
                }
            }

        }

        /**
         * Passes the transaction id rather than the adapter position.
         */
        interface OnItemClickListener {
            fun onItemClick(id: Number)
        }

    }

    private inner class SearchTextWatcher : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            // Cancelling before starting restarts the 500 ms window rather than letting an earlier
            // countdown finish.
            countDownTimer.cancel()
            countDownTimer.start()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    }

    companion object {

        /**
         * Builds the fragment with counter stored under the "param1" argument key.
         */
        fun newInstance(counter: Int) =
            HistoryTransactionPrabayarFragment().apply {
                arguments = Bundle().apply {
                    putInt("param1", counter)
                }
            }
    }
}
