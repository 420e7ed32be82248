/*
 * Builds the home screen: a customer balance, an auto-advancing banner carousel and two grids of
 * product categories, prabayar and pascabayar. showData first reads stored copies from FSHelpers
 * after a one-second delay and calls RequestApi only for a section with no stored copy.
 * Pull-to-refresh uses setupAPICall, which always calls the API. Each RequestApi callback is
 * relaunched on the main thread through lifecycleScope before a helper object touches views.
 * countDownTimer, currentPage and pagerAdapter are shared by the timer, the page callbacks and the
 * loaders, and setupUI must run before showData because showData fills adapter and adapter2.
 */
package id.lanmerio.sp630.focus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.ShimmerFrameLayout
import id.lanmerio.sp630.R
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.services.DataBanner
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseBanner
import id.lanmerio.sp630.services.ResponseMenuHomeFocus
import id.lanmerio.sp630.utils.FSHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Most lateinit fields below are assigned in onViewCreated, setupUI or showData, and reading one
 * before that throws UninitializedPropertyAccessException.
 */
class FocusHomeFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var recyclerView2: RecyclerView
    private lateinit var layRefresh: SwipeRefreshLayout

    /**
     * One-shot timer: each finish moves the carousel one page, and the resulting onPageSelected
     * restarts it, so together they form a repeating cycle.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Assigned only when a non-empty banner list is loaded; cekBannerInit reports whether that has
     * happened.
     */
    lateinit var pagerAdapter: ViewsSliderAdapter
    lateinit var viewPager: ViewPager2
    /**
     * Index of the visible banner, written by onPageSelected and wrapped back to 0 in onFinish
     * when it reaches itemCount.
     */
    var currentPage = 0
    lateinit var adapter: AdapterHome
    lateinit var adapter2: AdapterHome

    lateinit var placeholderBanner: ShimmerFrameLayout
    lateinit var placeholder: ShimmerFrameLayout
    lateinit var placeholder2: ShimmerFrameLayout
    lateinit var dataCostumer: DataCostumer
    lateinit var txvSaldo: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txvSaldo = view.findViewById(R.id.txvSaldo)
        val btnDeposit = view.findViewById<ImageButton>(R.id.btnDeposit)
        btnDeposit.setOnClickListener {
            startActivity(Intent(activity, FocusHomeDepositActivity::class.java))
        }

        val btnTrfSaldo = view.findViewById<ImageButton>(R.id.btnTransferSaldo)
        btnTrfSaldo.setOnClickListener {
            startActivity(Intent(activity, FocusHomeTransferSaldoActivity::class.java))
        }

        val btnHelpCenter = view.findViewById<LinearLayout>(R.id.btnHelpCenter)
        btnHelpCenter.setOnClickListener {
            startActivity(Intent(activity, FocusHomeHelpCenterActivity::class.java))
        }

        val txvBtnTrfSaldo = view.findViewById<TextView>(R.id.textView7)
        val appEnv = AppEnv()
        // The transfer button and its label become visible only when this add-on flag is set;
        // otherwise they keep the visibility given by the layout.
        if (FSHelpers.getAddOn(requireActivity(), appEnv.addOnSharedTrfSaldoMember))
        {
            btnTrfSaldo.visibility = View.VISIBLE
            txvBtnTrfSaldo.visibility = View.VISIBLE
        }

        placeholderBanner = view.findViewById(R.id.shimmerBanner)
        placeholderBanner.startShimmer()

        placeholder = view.findViewById(R.id.shimmerFrameLayout)
        placeholder.startShimmer()

        placeholder2 = view.findViewById(R.id.shimmerFrameLayout2)
        placeholder2.startShimmer()

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView2 = view.findViewById(R.id.recyclerView2)
        viewPager  = view.findViewById(R.id.pager)
        val compositePageTransformer = CompositePageTransformer()
        // MarginPageTransformer takes pixels, so neighbouring banners are separated by 20 px
        // during a swipe.
        compositePageTransformer.addTransformer(MarginPageTransformer(20))
        viewPager.setPageTransformer(compositePageTransformer)

        layRefresh = view.findViewById(R.id.layRefresh)
        layRefresh.setOnRefreshListener { // untuk refresh ketika di tarik di hp
            refreshDataCostumer()
            setupAPICall()
            // The spinner is cleared at once because the requests above return asynchronously;
            // progress is shown by the shimmers that setupAPICall restarts.
            layRefresh.isRefreshing = false
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                // Cancelling and restarting gives a manually swiped page the full 3.5 s before the
                // next auto-advance.
                countDownTimer.cancel()
                countDownTimer.start()

            }
        })

        // Runs 3500 ms with 100 ms ticks; onTick does nothing, so only the finish matters.
        countDownTimer = object : CountDownTimer(3500, 100){
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Example with 4 banners on page 3: currentPage becomes 4, equals itemCount and
                // wraps to 0. If no banner adapter exists yet, the timer simply stops here.
                currentPage++
                if (cekBannerInit()){
                    // Setting the page a pager already shows does not fire onPageSelected, so with
                    // one banner the timer has to be restarted here or the cycle would end.
                    if (pagerAdapter.itemCount == 1){
                        currentPage = 0
                        viewPager.currentItem = currentPage
                        countDownTimer.cancel()
                        countDownTimer.start()
                    }else{
                        if(currentPage == pagerAdapter.itemCount){
                            currentPage = 0
                        }
                        // Changing the page fires onPageSelected, which restarts the timer for the
                        // next step.
                        viewPager.currentItem = currentPage
                    }
                }

            }

        }

        (activity as FocusActivity).getDataCostumer(ShowCostumerBalance(this))
    }

    fun cekBannerInit(): Boolean{
        // Checks the lateinit field without reading it, so callers can avoid touching pagerAdapter
        // before banners arrive.
        return this::pagerAdapter.isInitialized
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_focus_home, container, false)
    }

    /**
     * Switches pull-to-refresh and the auto-advance timer together; enabling restarts the timer
     * from the full 3.5 s.
     */
    fun toggleRefreshing(enabled:Boolean){
        layRefresh.isEnabled = enabled
        if (enabled){
            countDownTimer.start()
        }else{
            countDownTimer.cancel()
        }
    }

    private fun refreshDataCostumer(){
        (activity as FocusActivity).refreshDataCostumer(CostumerBalanceUpdater(this))
    }

    /**
     * Created with the fragment, before any view exists, and registered only in setupUI.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = PageSelectionTracker(this)

    internal fun setupUI() {
        // These join the callback registered in onViewCreated, so every page change reaches all
        // three.
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(ToggleRefreshingOnScroll(this))
        // Four-column grids whose vertical scrolling is switched off.
        recyclerView.layoutManager = PrabayarGridLayoutManager(activity)

        recyclerView2.layoutManager = PascabayarGridLayoutManager(activity)

        // Both grids start empty; showData and the refresh paths add the category lists later.
        this.adapter = AdapterHome(ArrayList(), OpenPrabayarTransaksi(this))

        this.adapter2 = AdapterHome(ArrayList(), OpenPascabayarTransaksi(this))

        // Tells each RecyclerView that adapter changes do not alter its own size, so content
        // updates skip a full relayout of the grid.
        recyclerView.setHasFixedSize(true)
        recyclerView2.setHasFixedSize(true)

        recyclerView.adapter = adapter
        recyclerView2.adapter = adapter2
    }
    internal fun showData(){
        // Stops auto-advance while the banner adapter may be replaced; it is started again only
        // once banners are shown.
        countDownTimer.cancel()

        placeholderBanner.startShimmer()
        placeholder.startShimmer()
        placeholder2.startShimmer()

        viewPager.visibility = View.VISIBLE
        placeholderBanner.visibility = View.VISIBLE
        placeholder.visibility = View.VISIBLE
        placeholder2.visibility = View.VISIBLE

        // Grids stay hidden behind the shimmers until their data is applied.
        recyclerView.visibility = View.GONE
        recyclerView2.visibility = View.GONE

        // A null result means nothing is stored and leads to an API call; a stored but empty list
        // just hides that section.
        val cekBanner = FSHelpers.getBanner(requireActivity())
        val cekKategoriPrd = FSHelpers.getKategoriProduk(requireActivity(), "prabayar")
        val cekKategoriPrd2 = FSHelpers.getKategoriProduk(requireActivity(), "pascabayar")

        // The token is read once here and used for all three fallback requests.
        val token = (activity as FocusActivity).getTokenSharedPrefences()

        // Runs on the main looper after 1000 ms, so the shimmers are visible for at least one
        // second before stored data appears.
        Handler(Looper.getMainLooper()).postDelayed({

            if (cekBanner != null){
                if (cekBanner.data.isEmpty().not()){
                    placeholderBanner.stopShimmer()
                    placeholderBanner.visibility = View.GONE
                    viewPager.visibility = View.GONE
                    this.pagerAdapter = ViewsSliderAdapter(cekBanner.data as ArrayList<DataBanner>, OpenCachedBannerInformasi(this))

                    viewPager.adapter = pagerAdapter
                    viewPager.visibility = View.VISIBLE
                    // Disabled clipping plus three offscreen pages let neighbouring banners render
                    // beside the current one.
                    viewPager.clipToPadding = false
                    viewPager.clipChildren = false
                    viewPager.offscreenPageLimit = 3
                    // Child 0 is the RecyclerView inside ViewPager2; turning off its over-scroll
                    // removes the edge glow.
                    viewPager.getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    // The first auto-advance starts only now that pagerAdapter exists.
                    countDownTimer.start()
                }else{
                    placeholderBanner.stopShimmer()
                    placeholderBanner.visibility = View.GONE
                    viewPager.visibility = View.GONE
                }
            }else{
                placeholderBanner.stopShimmer()
                placeholderBanner.visibility = View.GONE
                viewPager.visibility = View.GONE
                // The lambda receives only successful responses; a failed request goes to
                // HidePlaceholderBanner instead.
                refreshBanner(token){
                    if (it.data.isEmpty().not()){
                        ShowFetchedBanners(this)(it)
                    }else
                    {
                        placeholderBanner.stopShimmer()
                        placeholderBanner.visibility = View.GONE
                        viewPager.visibility = View.GONE
                    }
                }
            }

            if (cekKategoriPrd != null){
                if (cekKategoriPrd.data.isEmpty().not()){
                    placeholder.stopShimmer()
                    placeholder.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    // addData appends the items to the adapter, and notifyDataSetChanged redraws
                    // the whole grid.
                    adapter.addData(cekKategoriPrd.data)
                    adapter.notifyDataSetChanged()
                }else{
                    // An empty stored list hides the shimmer, and the grid stays GONE.
                    placeholder.visibility = View.GONE
                }
            }else{
                refreshKategoriPrabayar(token){
                    if (it.data.isEmpty().not()){
                        ShowFetchedPrabayarMenu(this)(it)
                    }else{
                        placeholder.visibility = View.GONE
                    }
                }
            }

            if (cekKategoriPrd2 != null){
                if (cekKategoriPrd2.data.isEmpty().not()){
                    placeholder2.stopShimmer()
                    placeholder2.visibility = View.GONE
                    recyclerView2.visibility = View.VISIBLE
                    adapter2.addData(cekKategoriPrd2.data)
                    adapter2.notifyDataSetChanged()
                }else{
                    placeholder2.visibility = View.GONE
                }
            }else{
                refreshKategoriPascabayar(token){
                    if (it.data.isEmpty().not()){
                        ShowFetchedPascabayarMenu(this)(it)
                    }else{
                        placeholder2.visibility = View.GONE
                    }
                }
            }

        },1000)
    }

    /**
     * Whichever thread RequestApi calls back on, the result is relaunched on Dispatchers.Main in
     * lifecycleScope, so view work runs on the main thread and is cancelled once the fragment is
     * destroyed.
     */
    private fun refreshBanner(auth: String, onSuccess:(ResponseBanner)->Unit){
        RequestApi.listBannerV2(auth, {
            lifecycleScope.launch(Dispatchers.Main) {
                BannerRefreshHandler(this@FocusHomeFragment, onSuccess)(it)
            }
        }){
            lifecycleScope.launch(Dispatchers.Main) {
                HidePlaceholderBanner(this@FocusHomeFragment)(it)
            }
        }
    }

    private fun refreshKategoriPrabayar(auth:String, onSuccess: (ResponseMenuHomeFocus) -> Unit){
        // Follows the same pattern as refreshBanner: a success goes through PrabayarCategorySaver
        // to onSuccess, and a failure hides the prabayar placeholder.
        RequestApi.listCategoryPrabayarV2(auth, {
            lifecycleScope.launch(Dispatchers.Main) {
                PrabayarCategorySaver(this@FocusHomeFragment, onSuccess)(it)
            }
        }) {
            lifecycleScope.launch(Dispatchers.Main) {
                HidePlaceholderPrabayar(this@FocusHomeFragment)(it)
            }
        }
    }

    private fun refreshKategoriPascabayar(auth:String, onSuccess: (ResponseMenuHomeFocus) -> Unit){
        // Follows the same pattern for pascabayar, with PascabayarCategorySaver and
        // HidePlaceholderPascabayar.
        RequestApi.listCategoryPascabayarV2(auth, {
            lifecycleScope.launch(Dispatchers.Main) {
                PascabayarCategorySaver(this@FocusHomeFragment, onSuccess)(it)
            }
        }) {
            lifecycleScope.launch(Dispatchers.Main) {
                HidePlaceholderPascabayar(this@FocusHomeFragment)(it)
            }
        }
    }

    private fun setupAPICall(){
        // Resets the screen to its loading state in the same way as showData, but skips stored
        // copies and the one-second delay and always requests all three lists.
        countDownTimer.cancel()

        placeholderBanner.startShimmer()
        placeholder.startShimmer()
        placeholder2.startShimmer()

        viewPager.visibility = View.VISIBLE
        placeholderBanner.visibility = View.VISIBLE
        placeholder.visibility = View.VISIBLE
        placeholder2.visibility = View.VISIBLE

        recyclerView.visibility = View.GONE
        recyclerView2.visibility = View.GONE

        val token = (activity as FocusActivity).getTokenSharedPrefences()

        //daftar banner
        refreshBanner(token){
            if (it.data.isEmpty().not()){
                ShowReloadedBanners(this)(it)
            }else{
                placeholderBanner.stopShimmer()
                placeholderBanner.visibility = View.GONE
                viewPager.visibility = View.GONE
            }
        }

        //list prabayar
        refreshKategoriPrabayar(token){
            if (it.data.isEmpty().not()){
                ShowReloadedPrabayarMenu(this)(it)
            }else{
                placeholder.visibility = View.GONE
            }
        }

        //list pascabayar
        refreshKategoriPascabayar(token){
            if (it.data.isEmpty().not()){
                ShowReloadedPascabayarMenu(this)(it)
            }else{
                placeholder2.visibility = View.GONE
            }
        }
    }

    /**
     * An inner class, so holders can call requireActivity() on the fragment; setItems appends to
     * the same list that is passed in.
     */
    inner class ViewsSliderAdapter(private val items: ArrayList<DataBanner>, private val listener: (DataBanner) ->Unit) : RecyclerView.Adapter<ViewsSliderAdapter.ImageSliderViewHolder>() {
        inner class ImageSliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * currentTry belongs to the holder and is reset on each bind, so every banner gets its
             * own two retries.
             */
            var currentTry = 0
            private val baseApi = "https://api-host.example/"
            val imageView: ImageView = itemView.findViewById(R.id.imgHeroes)

            fun setImageView(slider1Item: DataBanner) {
                // Resets on every bind, so a recycled holder does not carry over retries from
                // another banner.
                currentTry = 0
                // Each banner is cached as a file named after it in the app's .banner output
                // directory.
                val LokasiBannerPath = FSHelpers.getOutputDirectory(requireActivity(), ".banner").absolutePath + "/" + slider1Item.banner

                val file = File(LokasiBannerPath)

                val requestOptions = RequestOptions()
                requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                requestOptions.priority(Priority.HIGH)
                // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which halves
                // bitmap memory for the banners.
                requestOptions.format(DecodeFormat.PREFER_RGB_565)

                // A file of 0 or 1 byte is treated as missing, so an empty leftover download is
                // fetched again.
                if (file.exists() && file.length() > 1) {
                    Glide.with(imageView.context).applyDefaultRequestOptions(requestOptions).load(LokasiBannerPath).into(imageView)
                }else{
                    // Downloads into the same .banner file that was checked above; ImageFileCheck
                    // receives the path and options to load the image once the file exists.
                    FSHelpers.downloadImage(requireActivity(), "$baseApi"+"img/banner/" + slider1Item.banner, ".banner", slider1Item.banner,
                        ImageFileCheck(this, slider1Item, LokasiBannerPath, requestOptions))
                }

                // The listener is set again on each bind, so a recycled holder reports the banner
                // it now shows.
                itemView.setOnClickListener {
                    listener(slider1Item)
                }
            }

            // retries the download at most twice before giving up
            internal fun downloadImage(filename: String, lokasi: String, onSuccess: (File?) -> Unit) {
                // Checks the file again first; a usable file goes straight to onSuccess. With
                // currentTry at 0 or 1 another download starts, and at 2 or more nothing happens
                // and onSuccess is never called. currentTry is compared here but not changed.
                val file = File(lokasi)
                if (file.exists() && file.length() > 1) {
                    onSuccess(file)

                } else if (currentTry < 2) {
                    FSHelpers.downloadImage(requireActivity(), "$baseApi"+"img/banner/" + filename, ".banner", filename,
                        DownloadImageCallback(this, lokasi, onSuccess, filename))
                }
            }
        }

        private lateinit var context: Context

        fun setItems(item:List<DataBanner>){
            this.items.addAll(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageSliderViewHolder {
            context = parent.context
            return ImageSliderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_banner_home,
                            parent,
                            false
                    )
            )
        }

        override fun onBindViewHolder(holder: ImageSliderViewHolder, position: Int) {
            // Each bind starts from the cached file or a fresh download for that position.
            holder.setImageView(items[position])
        }

        override fun getItemCount(): Int {
            // This is the count that the timer's onFinish wraps currentPage against.
            return items.size
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts auto-advance only once banners exist; before that, onFinish would just stop the
        // timer.
        this.takeIf { cekBannerInit() }?.run {
            countDownTimer.start()
        }

        placeholder.startShimmer()
        placeholder2.startShimmer()
    }

    override fun onPause() {
        // Cancelling first keeps the carousel from changing pages while the fragment is not in the
        // foreground.
        countDownTimer.cancel()

        placeholder.stopShimmer()
        placeholder2.stopShimmer()
        super.onPause()
    }

    override fun onDetach() {
        // Cancelled again here so that no timer finish runs once the fragment has left its
        // activity.
        countDownTimer.cancel()
        super.onDetach()
    }

}
