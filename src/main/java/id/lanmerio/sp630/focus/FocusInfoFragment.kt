/*
 * Shows a paged list of info items from `RequestApi` and opens one item's full details in a bottom
 * sheet. `onCreateView` inflates the binding and calls `initUi`, which builds the sheet and finds
 * its views, sets up the list, wires the show-more button and pull-to-refresh, and may open one
 * item by the id the hosting `FocusActivity` carries. `getListInfo` and the refresh handler share
 * `page`, which names the next page to request. Both the row-click callback and `showInformation`
 * fill the same sheet views, so those views must be found before any of these callbacks run.
 */
package id.lanmerio.sp630.focus

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.lanmerio.sp630.R
import id.lanmerio.sp630.databinding.FragmentFocusInfoBinding
import id.lanmerio.sp630.services.DataInfo
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSHelpers

class FocusInfoFragment : Fragment() {

    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh, and goes up only after a
     * non-empty page that has a `next_page_url`.
     */
    private  var page = 1

    private lateinit var binding: FragmentFocusInfoBinding

    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var txvTitle: TextView
    private lateinit var txvContent: TextView
    private lateinit var sheetTutupButton: Button
    private lateinit var imgInfo : ImageView
    /**
     * Frame around the banner image; it is hidden when the item has no image or the image fails to
     * load.
     */
    internal lateinit var cardViewInfo : CardView

    private lateinit var adapter : AdapterInfo


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment system attaches the returned root itself.
        binding = FragmentFocusInfoBinding.inflate(inflater, container, false)
        // Runs before the root is returned, so it relies on `binding` having just been assigned.
        initUi()
        return binding.root
    }

    private fun initUi() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL , false)
        val dividerItemDecoration = DividerItemDecoration(binding.rvListInfo.context,
            linearLayoutManager.orientation)

        binding.sheetLottie.visibility = View.GONE

        // The cast means the fragment only works when hosted by `FocusActivity`; any other host
        // throws `ClassCastException` here.
        bottomSheetDialog = BottomSheetDialog((activity as FocusActivity),R.style.BottomSheetDialog)
        // On each show, the peek height is set to the full screen height and the state to
        // expanded, so the sheet always opens fully instead of at its collapsed peek.
        bottomSheetDialog.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet = dialog.behavior
            bottomSheet.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The content view must be set before the lookups below, and each `!!` throws if
        // `sheet_info` lacks that id.
        bottomSheetDialog.setContentView(R.layout.sheet_info)

        txvTitle = bottomSheetDialog.findViewById(R.id.txvTitle)!!
        cardViewInfo = bottomSheetDialog.findViewById<CardView>(R.id.cardViewInfo)!!
        imgInfo = bottomSheetDialog.findViewById<ImageView>(R.id.imgInfo)!!
        txvContent = bottomSheetDialog.findViewById(R.id.txvContent)!!
        // Makes links inside the HTML-derived content text clickable.
        txvContent.movementMethod = LinkMovementMethod.getInstance()
        sheetTutupButton = bottomSheetDialog.findViewById(R.id.btnTutup)!!

        sheetTutupButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        binding.rvListInfo.addItemDecoration(dividerItemDecoration)
        binding.rvListInfo.layoutManager = linearLayoutManager
        val baseApi = "https://api.service.example/"
        adapter = AdapterInfo(
            binding.root.context, arrayListOf()
        ) {
            Log.i("Dwonline",it.image.toString())
            txvTitle.text = it.title
            cardViewInfo.visibility = View.VISIBLE
            // Hides the image frame when `image` is null, blank or the literal text "null". The
            // frame is first made visible so a previously hidden frame does not stay hidden for
            // the next item.
            if(it.image.isNullOrBlank() || it.image.toString() == "null"){
                cardViewInfo.visibility = View.GONE
            }else {
                Glide.with(imgInfo.context)
                    .load(baseApi + "img/banner/" + it.image)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            cardViewInfo.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                    })
                    .into(imgInfo)

            }
            txvContent.text = FSHelpers.htmlToSpanned(it.content)
            // The sheet is shown only after its title, image and content are set.
            bottomSheetDialog.show()
        }

        binding.rvListInfo.adapter = adapter

        binding.buttonShowMore.setOnClickListener {
            getListInfo()
        }

        binding.pullToRefresh.setOnRefreshListener {
            // Refresh restarts from page 1 and empties the list, so new pages are not appended to
            // old rows.
            page =1
            binding.rvListInfo.visibility = View.GONE
            adapter.clear()
            adapter.notifyDataSetChanged()
            getListInfo()
        }

        // An id above zero asks to open that item at once. Setting it back to 0 stops the item
        // from opening again when the view is rebuilt.
        if ((activity as FocusActivity).id>0){
            showInformation((activity as FocusActivity).id)
            (activity as FocusActivity).id = 0
        }

        // The first page loads in every case, even when a detail sheet is also being opened.
        getListInfo()
    }


    private fun getListInfo(){
        // The show-more button is hidden while a request runs and comes back only if there is a
        // next page, so the same page cannot be requested twice.
        binding.buttonShowMore.visibility = View.GONE
        binding.shimmerFrameLayout.visibility = View.VISIBLE
        binding.shimmerFrameLayout.startShimmer()
        RequestApi.getListInfo((activity as FocusActivity).getTokenSharedPrefences(),page,{
            // With data, rows are appended. With an empty result, the empty-state animation
            // appears only on page 1; an empty later page leaves the existing rows as they are.
            if(it.data.isNotEmpty()){
                adapter.addData(it.data)
                adapter.notifyDataSetChanged()
                if(!it.next_page_url.isNullOrEmpty()) {
                    binding.buttonShowMore.visibility = View.VISIBLE
                    page++
                }
                binding.rvListInfo.visibility = View.VISIBLE
                binding.sheetLottie.visibility = View.GONE
            }else{
                if(page==1) {
                    binding.sheetLottie.visibility = View.VISIBLE
                }
            }
            // Loading indicators are cleared for empty and non-empty results alike.
            binding.shimmerFrameLayout.visibility = View.GONE
            binding.shimmerFrameLayout.stopShimmer()
            binding.pullToRefresh.isRefreshing = false
        },{
            // A failure that arrives after the tab was left is dropped. Only the exact message
            // "Unauthenticated." logs out. Any other error is treated as offline.
            if (!isAdded) return@getListInfo
            if(it=="Unauthenticated."){
                (activity as FocusActivity).logout()
            }else{
                (activity as FocusActivity).offline()
            }
        })
    }

    /**
     * Fetches one item by id and fills the sheet the same way a row click does. The failure
     * callback is empty, so on error the sheet stays closed.
     */
    private fun showInformation(id: Int){
        val baseApi = "https://api.service.example/"
        RequestApi.getDetailInfo((activity as FocusActivity).getTokenSharedPrefences(),id,{
            Log.i("Dwonline",it.image.toString())
            txvTitle.text = it.title
            cardViewInfo.visibility = View.VISIBLE
            if(it.image.isNullOrBlank() || it.image.toString() == "null"){
                cardViewInfo.visibility = View.GONE
            }else{
                Glide.with(imgInfo.context)
                    .load(baseApi + "img/banner/" + it.image)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            cardViewInfo.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                    })
                    .into(imgInfo)
            }
            txvContent.text = FSHelpers.htmlToSpanned(it.content)
            bottomSheetDialog.show()
        },{

        })
    }


    /**
     * Owns the item list it is given. `addData` and `clear` change it without notifying, so
     * callers must call `notifyDataSetChanged` afterwards, as the fragment does.
     */
    class AdapterInfo(
        private val context: Context, private val items: ArrayList<DataInfo>,
        private val listener: (DataInfo) -> Unit
    ) : RecyclerView.Adapter<AdapterInfo.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_info, parent, false)
            return ViewHolder(
                view
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Passes the click callback along so a tapped row hands its own `DataInfo` to the
            // fragment.
            holder.bindItem(items[position], listener)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun addData(list: List<DataInfo>) {
            items.addAll(list)
        }

        fun clear(){
            items.clear()
        }

        /**
         * Looks up the three row views once per holder so binding does not search the view tree
         * again.
         */
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val txvTitle: TextView  = itemView.findViewById(R.id.txvTitle)
            private val txvContent: TextView  = itemView.findViewById(R.id.txvContent)
            private val txvCreatedAt: TextView  = itemView.findViewById(R.id.txvCreatedAt)

            fun bindItem(
                items: DataInfo,
                listener: (DataInfo) -> Unit
            ) {
                txvTitle.text = items.title
                // Preview shows at most the first 30 characters of the content
                txvContent.text = if(FSHelpers.htmlToSpanned(items.content).length>30)
                    FSHelpers.htmlToSpanned(items.content).subSequence(0,30)
                else FSHelpers.htmlToSpanned(items.content)
                // The creation time is shown exactly as it is received, without formatting.
                txvCreatedAt.text = items.created_at
                // The listener is set again on every bind, so a recycled row reports its current
                // item and not an earlier one.
                itemView.setOnClickListener { listener(items) }
            }
        }
    }
}
