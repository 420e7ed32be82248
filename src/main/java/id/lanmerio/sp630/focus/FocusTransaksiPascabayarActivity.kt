/*
 * Runs the postpaid bill payment screen for one product category: it loads the category's
 * products, lets the user enter or pick a customer number, checks the bill for a tapped product,
 * and pays it after confirmation in a bottom sheet. The product list is paged into AdapterProduk
 * through showFirstPage and scrollListener, which share position, loading and listProductToShow,
 * while SearchTextWatcher and a one-second timer swap listProductToShow for search results. A
 * successful bill check stores the invoice and shows the bill panels. hideInfoTagihan clears the
 * invoice again, and doTransaction pays whatever invoice is stored. The one bottom sheet is reused
 * for the confirmation, for bill-check failures and for the payment result, with
 * showKonfirmPembayaran and transactionDone switching it between confirmation mode and status
 * mode.
 */
package id.lanmerio.sp630.focus

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog

import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.DataBill
import id.lanmerio.sp630.services.DataProdukPascabayar
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.Tagihan
import id.lanmerio.sp630.utils.FSContactPicker
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.GenericKeyEvent
import id.lanmerio.sp630.utils.NavigationUtils

import java.util.ArrayList
import java.util.Locale

/**
 * Every view reference is lateinit and assigned in onCreate, so any method that touches a view
 * only works after onCreate has reached that assignment.
 */
class FocusTransaksiPascabayarActivity : AppCompatActivity() {
    private lateinit var token:String
    private lateinit var titleBar:TextView
    private lateinit var orderProgress:LottieAnimationView
    private lateinit var sheetCardResponseTransaction :CardView
    private lateinit var txvTitleDialog : TextView
    private lateinit var sheetCancelButton : Button
    private lateinit var sheetBuyButton : Button
    private lateinit var layInfoOrder : ConstraintLayout
    private lateinit var layInfoOrderStatus : ConstraintLayout
    private lateinit var imgvStatus : ImageView
    private lateinit var sheetConstraintLayout:ConstraintLayout
    private lateinit var txvStatusOrder:TextView
    private lateinit var txvResponseMessage:TextView
    private lateinit var txvResponseMessageStatus:TextView

    lateinit var recyclerView: RecyclerView
    private lateinit var productEmpty: TextView
    private lateinit var load : ShimmerFrameLayout
    private lateinit var load2 : CardView
    private lateinit var layCariProductPascabayar : CardView
    private lateinit var txvCariProduct : EditText
    private lateinit var cardProduct : CardView
    private lateinit var sharedPref: SharedPreferences
    /**
     * Holds the full product list from the last successful load, and stays empty until then.
     * Several places show the search card only when it has more than 9 entries.
     */
    var listProduct:List<DataProdukPascabayar> = emptyList()
    /**
     * Holds the list that paging reads from. It is either listProduct or a search result, and it
     * is first assigned when the product list loads or when the search timer finishes.
     */
    lateinit var listProductToShow:List<DataProdukPascabayar>
    private lateinit var adapter: AdapterProduk
    private lateinit var bottomSheetDialog: BottomSheetDialog

    private lateinit var cardNoPengisian: CardView
    private lateinit var txvNoPengisian: EditText
    private lateinit var txvnoPengisianValidation: TextView

    /**
     * Read from the "withPrefix" extra. Only the contact picker compares it, against "1".
     */
    private var withPrefix:String ="0"

    // INFO Tagihan
    private lateinit var rvInfoTagihan:RecyclerView
    private lateinit var rvInfoPemakaian:RecyclerView
    private lateinit var rvInfoPembayaran:RecyclerView
    private lateinit var cardInformasiTagihan:CardView
    private lateinit var txvLabelInfoTagihan:TextView
    private lateinit var cardInfoPemakaian:CardView
    private lateinit var cardInfoPembayaran:CardView
    private lateinit var buyPanel:ConstraintLayout
    private lateinit var btnCancel:ImageButton
    private lateinit var btnBayar:Button
    private lateinit var txvTotalBayar:TextView
    private lateinit var sheetEditTextNumber1 : EditText
    private lateinit var sheetEditTextNumber2 : EditText
    private lateinit var sheetEditTextNumber3 : EditText
    private lateinit var sheetEditTextNumber4 : EditText
    private lateinit var sheetEditTextNumber5 : EditText
    private lateinit var sheetEditTextNumber6 : EditText


    /**
     * Taken from the "id" extra and passed to RequestApi.listPascabayarProduct to choose which
     * products load.
     */
    private var categoryId: Number = 1
    private var prefix: String = ""
    /**
     * Set to the tapped product just before its bill is checked.
     */
    private var productSelected: DataProdukPascabayar? = null
    private var baseApi: String  = ""
    /**
     * Bill invoice from the last successful bill check, which doTransaction sends. hideInfoTagihan
     * resets it to an empty string whenever the bill panels close or the customer number is
     * edited.
     */
    private var invoice:String = ""
    /**
     * Lets scrollListener add pages. It is false while rows are being appended and after the last
     * page, and true again after each full page or a new search.
     */
    var loading = true
    /**
     * Number of pages already appended. showFirstPage and scrollListener use it to work out the
     * next index range.
     */
    var position = 0
    var current:Int = 0
    /**
     * One-second debounce for the search field, restarted on every edit by SearchTextWatcher.
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Tells the picker tap whether the permission has already been asked for during this activity
     * instance. Once it is true and the permission is still missing, taps open the app settings
     * instead.
     */
    var hasRequestContact = false
    /**
     * The permission result is not awaited here. The next tap on the picker checks the permission
     * again and goes straight to the contact list once it is granted.
     */
    private fun askPermissionsReadContacts(){
        hasRequestContact = true
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_focus_transaksi_pascabayar)
        baseApi = "https://api.example/"

        // INISIASI XML
        titleBar = findViewById(R.id.titleBar)
        val iconBack = findViewById<ImageButton>(R.id.icon_back)
        iconBack.setOnClickListener{ finish() }

        cardNoPengisian = findViewById(R.id.cardNoPengisian)
        txvNoPengisian = findViewById(R.id.txvNoPengisian)
        txvnoPengisianValidation = findViewById(R.id.txvnoPengisianValidation)

        layCariProductPascabayar = findViewById(R.id.layCariProductPascabayar)
        txvCariProduct = findViewById(R.id.txvCariProduct)
        load = findViewById(R.id.load)
        load2 = findViewById(R.id.load2)

        cardProduct = findViewById(R.id.cardProduct)
        productEmpty = findViewById(R.id.txvProduct_empty)
        recyclerView = findViewById(R.id.recyclerView)

        // INFORMASI TAGIHAN
        rvInfoTagihan = findViewById(R.id.rvInfoTagihan)
        rvInfoPemakaian = findViewById(R.id.rvInfoPemakaian)
        rvInfoPembayaran = findViewById(R.id.rvInfoPembayaran)
        val layPickNumber = findViewById<RelativeLayout>(R.id.layPickNumber)
        txvLabelInfoTagihan = findViewById(R.id.txvLabelInfoTagihan)
        cardInformasiTagihan = findViewById(R.id.cardInformasiTagihan)
        cardInfoPemakaian = findViewById(R.id.cardInfoPemakaian)
        cardInfoPembayaran = findViewById(R.id.cardInfoPembayaran)
        buyPanel = findViewById(R.id.buyPanel)
        txvTotalBayar = findViewById(R.id.txvTotalBayar)
        btnCancel = findViewById(R.id.btnCancel)
        btnBayar = findViewById(R.id.btnBayar)

        // Editing the customer number discards any bill on screen, and editing the search text
        // restarts the debounced search.
        txvNoPengisian.addTextChangedListener(GenericTextWatcher())
        txvCariProduct.addTextChangedListener(SearchTextWatcher())

        // The launcher is registered during onCreate because activity result launchers must be
        // registered before the activity is started. A cancelled pick or an empty result URI
        // leaves the field unchanged.
        val getContactForResult = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                val contactUri: Uri = intent?.data ?: return@registerForActivityResult
                val contactDataFrom = FSContactPicker().getContactDataFrom(contentResolver, contactUri)

                // The !! throws if getContactDataFrom returns null. A phone such as "+1 234-567"
                // is stored as "1234567", and both prefix branches strip it the same way and clear
                // the validation message.
                contactDataFrom!!.phone?.let {
                    if(withPrefix == "1") {
                        txvNoPengisian.setText(it.replace("+", "").replace(" ", "").replace("-", ""))
                        txvnoPengisianValidation.visibility = View.GONE
                    } else {
                        txvNoPengisian.setText(it.replace("+", "").replace(" ", "").replace("-", ""))
                        txvnoPengisianValidation.visibility = View.GONE
                    }
                }
            }
        }
        // There are three cases: with permission, open the phone contact picker; without
        // permission on the first tap, ask for it; after that, send the user to this app's system
        // settings page.
        layPickNumber.setOnClickListener {

            if (ContextCompat.checkSelfPermission(this.applicationContext,
                    Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED){
                val getContact = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                getContactForResult.launch(getContact)
            }
            else if (!hasRequestContact) {
                askPermissionsReadContacts()
            }
            else{
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            }
        }
        // Returns from the bill panels to the product list. The search card is shown again only
        // when there are more than 9 products, the same threshold getListProduct uses.
        btnCancel.setOnClickListener {
            hideInfoTagihan()
            if (listProduct.size > 9) {
                layCariProductPascabayar.visibility = View.VISIBLE
            }
        }
        btnBayar.setOnClickListener {
            showKonfirmPembayaran()
        }

        // The access token comes from private shared preferences and becomes an empty string when
        // none is stored. It is sent with every API call on this screen.
        sharedPref = this.getSharedPreferences(getString(R.string.secretUserPreferences), Context.MODE_PRIVATE)
        token = sharedPref.getString(getString(R.string.accessTokenUserPreferences), "").toString()

        // The !! and the casts throw if the launching intent lacks the "id", "productName" or
        // "withPrefix" extras or gives them other types.
        categoryId = intent.extras!!.get("id") as Number
        val productName = intent.extras!!.get("productName") as String
        withPrefix = intent.extras!!.get("withPrefix") as String
        titleBar.text = productName

        // The search card stays hidden until the product list has loaded and turns out to have
        // more than 9 entries.
        layCariProductPascabayar.visibility = View.GONE


        // setupUI must run before getListProduct, because getListProduct and its callbacks use the
        // adapter that setupUI creates.
        hideInfoTagihan()
        setupUI()

        // Both times are 1000 ms, so onTick does nothing and onFinish fires one second after the
        // last start. Since each edit cancels and restarts the timer, typing "ab" quickly searches
        // only once, for "ab".
        countDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            override fun onFinish() {
                val key = txvCariProduct.text.toString().lowercase(Locale.ROOT)
                adapter.clearData()
                adapter.notifyDataSetChanged()
                // The key is lowercased with Locale.ROOT before filtering. An empty key restores
                // the full list and pages it from the start, since SearchTextWatcher already reset
                // position to 0.
                when (key.isNotEmpty()) {
                    true -> {
                        // filter the products by name off the main thread
                        FocusTransaksiPascabayarSearchTask(this@FocusTransaksiPascabayarActivity, key, ArrayList()).execute()
                    }
                    else -> {
                        recyclerView.visibility = View.VISIBLE
                        listProductToShow = listProduct
                        showFirstPage()
                    }
                }
            }
        }

        // Starts the product load once the adapter and timer exist.
        getListProduct()

        // The sheet is built once and its views are cached in fields. showKonfirmPembayaran and
        // transactionDone switch its contents instead of creating new dialogs.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.sheet_transaksi_pascabayar)
        sheetConstraintLayout = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.sheetConstraintLayout)!!
        layInfoOrder = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.layInfoOrder)!!
        layInfoOrderStatus = bottomSheetDialog.findViewById<ConstraintLayout>(R.id.layInfoOrderStatus)!!
        txvTitleDialog = bottomSheetDialog.findViewById<TextView>(R.id.txvTitleDialog)!!

        val labelPin = bottomSheetDialog.findViewById<TextView>(R.id.labelPin)!!
        val layPin = bottomSheetDialog.findViewById<LinearLayout>(R.id.layPin)!!

        sheetEditTextNumber1 = bottomSheetDialog.findViewById<EditText>(R.id.editTextNumber1)!!
        sheetEditTextNumber2 = bottomSheetDialog.findViewById<EditText>(R.id.editTextNumber2)!!
        sheetEditTextNumber3 = bottomSheetDialog.findViewById<EditText>(R.id.editTextNumber3)!!
        sheetEditTextNumber4 = bottomSheetDialog.findViewById<EditText>(R.id.editTextNumber4)!!
        sheetEditTextNumber5 = bottomSheetDialog.findViewById<EditText>(R.id.editTextNumber5)!!
        sheetEditTextNumber6 = bottomSheetDialog.findViewById<EditText>(R.id.editTextNumber6)!!

        sheetCardResponseTransaction = bottomSheetDialog.findViewById<CardView>(R.id.sheetCardResponseTransaction)!!
        imgvStatus = bottomSheetDialog.findViewById<ImageView>(R.id.imgvStatus)!!
        txvStatusOrder = bottomSheetDialog.findViewById<TextView>(R.id.txvStatusOrder)!!
        txvResponseMessage = bottomSheetDialog.findViewById<TextView>(R.id.txvResponseMessage)!!
        txvResponseMessageStatus = bottomSheetDialog.findViewById<TextView>(R.id.txvResponseMessageStatus)!!
        // "batal" only dismisses the sheet, while "ok" starts the payment.
        sheetCancelButton = bottomSheetDialog.findViewById<Button>(R.id.batal)!!.apply {
            setOnClickListener{ bottomSheetDialog.dismiss() }
        }
        sheetBuyButton = bottomSheetDialog.findViewById<Button>(R.id.ok)!!.apply {
            setOnClickListener{ doTransaction() }
        }
        orderProgress = bottomSheetDialog.findViewById<LottieAnimationView>(R.id.orderProgress)!!
        orderProgress.visibility = View.GONE

        // The !! throws if no customer info is available. When pin_trx is "DISABLED", the PIN row
        // is hidden and the field chaining below is skipped.
        val costumerInfo = FSHelpers.getCostumerInfo(this)!!
        if (costumerInfo.pin_trx == "DISABLED") {
            labelPin.visibility = View.GONE
            layPin.visibility = View.GONE
        } else {
            // Each watcher is given a field and the next field. The sixth gets itself twice
            // because there is no field after it.
            sheetEditTextNumber1.addTextChangedListener(id.lanmerio.sp630.utils.GenericTextWatcher(sheetEditTextNumber1, sheetEditTextNumber2))
            sheetEditTextNumber2.addTextChangedListener(id.lanmerio.sp630.utils.GenericTextWatcher(sheetEditTextNumber2, sheetEditTextNumber3))
            sheetEditTextNumber3.addTextChangedListener(id.lanmerio.sp630.utils.GenericTextWatcher(sheetEditTextNumber3, sheetEditTextNumber4))
            sheetEditTextNumber4.addTextChangedListener(id.lanmerio.sp630.utils.GenericTextWatcher(sheetEditTextNumber4, sheetEditTextNumber5))
            sheetEditTextNumber5.addTextChangedListener(id.lanmerio.sp630.utils.GenericTextWatcher(sheetEditTextNumber5, sheetEditTextNumber6))
            sheetEditTextNumber6.addTextChangedListener(id.lanmerio.sp630.utils.GenericTextWatcher(sheetEditTextNumber6, sheetEditTextNumber6))

            // Key listeners are given a field and the previous field. The first field gets none
            // because there is no field before it.
            sheetEditTextNumber2.setOnKeyListener(GenericKeyEvent(sheetEditTextNumber2, sheetEditTextNumber1))
            sheetEditTextNumber3.setOnKeyListener(GenericKeyEvent(sheetEditTextNumber3, sheetEditTextNumber2))
            sheetEditTextNumber4.setOnKeyListener(GenericKeyEvent(sheetEditTextNumber4, sheetEditTextNumber3))
            sheetEditTextNumber5.setOnKeyListener(GenericKeyEvent(sheetEditTextNumber5, sheetEditTextNumber4))
            sheetEditTextNumber6.setOnKeyListener(GenericKeyEvent(sheetEditTextNumber6, sheetEditTextNumber5))
        }
    }

    /**
     * Hides the soft keyboard for the window that holds editText, with no flags.
     */
    private fun hideSoftKeyboard(activity: Activity, editText: EditText) {
        val inputMethodManager =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.hideSoftInputFromWindow(
            editText.windowToken,
            0
        )
    }
    /**
     * Any edit to the customer number closes the bill panels through hideInfoTagihan, which also
     * clears the invoice, so a bill checked for an earlier number can no longer be paid from the
     * buy panel.
     */
    private inner class GenericTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            hideInfoTagihan()
            if (listProduct.size > 9) {
                layCariProductPascabayar.visibility = View.VISIBLE
            }
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    /**
     * The adapter starts empty. Rows are added only by showFirstPage and scrollListener, and the
     * three bill recyclers each get their own layout manager and dividers.
     */
    private fun setupUI() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, linearLayoutManager.orientation)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = linearLayoutManager
        adapter = AdapterProduk(ArrayList(), this)

        adapter.setOnItemClickListener(object : AdapterProduk.OnItemClickListener {
            override fun onItemClick(product: DataProdukPascabayar) {
                val noPengisian = txvNoPengisian.text

                // A bill check needs a non-empty customer number. Without one, no request is sent
                // and the validation message is shown with focus on the field.
                if(noPengisian.length>0) {
                    Log.i("FocusTransaksi", product.id.toString())
                    productSelected = product
                    checkPascabayarBill(product.id)
                } else {
                    txvnoPengisianValidation.visibility = View.VISIBLE
                    txvnoPengisianValidation.text = getString(R.string.labelNoPengisianKosong)
                    txvNoPengisian.requestFocus()
                }
            }
        })
        recyclerView.adapter = adapter

        // SETUP RECYCLER INFO TAGIHAN PASCABAYAR
        rvInfoTagihan.layoutManager = InfoTagihanLayoutManager(this)
        rvInfoTagihan.addItemDecoration(DividerItemDecoration(rvInfoTagihan.context, LinearLayout.VERTICAL))
        rvInfoPemakaian.layoutManager = InfoPemakaianLayoutManager(this)
        rvInfoPemakaian.addItemDecoration(DividerItemDecoration(rvInfoPemakaian.context, LinearLayout.VERTICAL))
        rvInfoPembayaran.layoutManager = InfoPembayaranLayoutManager(this)
        rvInfoPembayaran.addItemDecoration(DividerItemDecoration(rvInfoPembayaran.context, LinearLayout.VERTICAL))

    }

    /**
     * Shows the shimmer, hides the list and empties the adapter before requesting the category's
     * products. On success, the full list becomes the paged list. On failure, the
     * "Unauthenticated." message logs the user out, and any other error shows the empty-products
     * text.
     */
    private fun getListProduct() {
        load.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        adapter.clearData()
        productEmpty.visibility = View.GONE
        RequestApi.listPascabayarProduct(categoryId, token , {
            if(it.isEmpty()) {
                productEmpty.visibility = View.VISIBLE
            } else {
                listProduct = it
                if(listProduct.size > 9) {
                    layCariProductPascabayar.visibility = View.VISIBLE
                }
                recyclerView.visibility = View.VISIBLE

                listProductToShow = listProduct
                showFirstPage()
            }
        }, {
            if(it == "Unauthenticated.") {
                NavigationUtils.logout(this)
            } else {
                productEmpty.visibility = View.VISIBLE
                load.visibility = View.GONE
                cardProduct.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Appends the first page of listProductToShow to the adapter, or the whole list when it fits
     * in one page. Expects position to be 0 on entry, as set by SearchTextWatcher and the field
     * default. With 25 products, position 0 gives newEnd 10, so indices 0..10 (11 rows) are added
     * and position becomes 1. With 10 or fewer products, newEnd 10 is not below the size, so every
     * product is added at once.
     */
    internal fun showFirstPage() {
        var newEnd = (position + 1) * 10
        val data = ArrayList<DataProdukPascabayar>()
        if( newEnd < listProductToShow.size) {
            this.loading = false
            for(i in position..newEnd) {
                data.add(listProductToShow[i])
            }
            this.adapter.addData(data)
            // The start index covers only the rows just appended. On an empty adapter, adding 11
            // rows gives itemCount 11, so the start is 11 - 11 = 0.
            this.adapter.notifyItemRangeInserted(this.adapter.itemCount - data.size, data.size)
            position += 1
            this.loading = true
        } else {
            this.loading = false
            this.adapter.addData(listProductToShow)
            this.adapter.notifyDataSetChanged()
            this.cardProduct.visibility = View.VISIBLE
            this.load.visibility = View.GONE
        }
        this.recyclerView.addOnScrollListener(this.scrollListener)
    }

    /**
     * Loads the next page when scrolling stops. The loading flag is cleared while rows are
     * appended, and stays false after the final partial page, so no more pages load until
     * SearchTextWatcher sets it back to true. With 25 products and position 1, indices 11..20
     * are added. At position 2, newEnd 30 is not below 25, so only indices 21..24 are added.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Log.i("Scroll", newState.toString() )
            if(loading && newState == RecyclerView.SCROLL_STATE_IDLE) {
                var data = ArrayList<DataProdukPascabayar>()
                loading = false
                var newEnd = (position + 1) * 10
                var paginate = position*10
                if( newEnd < listProductToShow.size) {
                    for(i in paginate+1..newEnd) {
                        data.add(listProductToShow[i])
                    }
                    adapter.addData(data)
                    adapter.notifyItemRangeInserted(adapter.itemCount - data.size, data.size)
                    position += 1
                    loading = true
                } else {
                    // With 21 products at position 2, paginate is 20 and 21 is not below 21, so
                    // nothing is added. Index 20 was already added at position 1, when indices
                    // 11..20 were appended.
                    if(paginate+1 < listProductToShow.size) {
                        for(i in paginate+1 until listProductToShow.size) {
                            data.add(listProductToShow[i])
                        }
                        adapter.addData(data)
                        adapter.notifyItemRangeInserted(adapter.itemCount - data.size, data.size)
                        load.visibility = View.GONE
                    }

                }
            }
        }
    }

    /**
     * Replaces the number entry and product list with the bill panels. Amounts are formatted with
     * "%,d", which groups digits by the default locale, so 150000 shows as "Rp 150,000" under an
     * English locale.
     */
    private fun showInfoTagihan(resInfo:DataBill) {
        val informasiTagihan = ArrayList<Tagihan>()
        val detailPemakaian = ArrayList<Tagihan>()
        val informasiPembayaran = ArrayList<Tagihan>()

        cardNoPengisian.visibility = View.GONE
        load2.visibility = View.GONE
        txvLabelInfoTagihan.visibility = View.VISIBLE
        cardInformasiTagihan.visibility = View.VISIBLE
        cardInfoPembayaran.visibility = View.VISIBLE
        buyPanel.visibility = View.VISIBLE
        btnCancel.visibility = View.VISIBLE

        Log.i("FocusTransaksi", resInfo.invoice.toString())
        // Keeps the invoice for doTransaction. It holds until hideInfoTagihan clears it.
        invoice = resInfo.invoice.toString()

        // SET INFORMASI TAGIHAN
        informasiTagihan.add(Tagihan("No. Pelanggan", resInfo.no_pelanggan))
        informasiTagihan.add(Tagihan("Nama", resInfo.nama_pelanggan))
        informasiTagihan.add(Tagihan("Periode", resInfo.periode))
        informasiTagihan.add(Tagihan("Jumlah Tagihan", "Rp " + "%,d".format(resInfo.jumlah_tagihan.toLong())))
        informasiTagihan.add(Tagihan("Biaya Admin", "Rp " + "%,d".format(resInfo.biaya_admin.toLong())))
        informasiTagihan.add(Tagihan("Total Tagihan", "Rp " + "%,d".format(resInfo.total_tagihan.toLong())))
        rvInfoTagihan.adapter = AdapterTagihan(this, informasiTagihan)

        // SET DETAIL PEMAKAIAN
        if(resInfo.detail.isNotEmpty()) {
            for(i in resInfo.detail) {
                detailPemakaian.add(Tagihan(i.key, i.value))
            }
            rvInfoPemakaian.adapter = AdapterTagihan(this, detailPemakaian)
            cardInfoPemakaian.visibility = View.VISIBLE
        }

        // SET INFORMASI PEMBAYARAN
        informasiPembayaran.add(Tagihan("Fee", "Rp " + "%,d".format(resInfo.fee.toLong())))
        informasiPembayaran.add(Tagihan("Cashback (Premium)", "Rp " + "%,d".format(resInfo.cashback.toLong())))
        txvTotalBayar.text = "Rp " + "%,d".format(resInfo.total_bayar.toLong())
        rvInfoPembayaran.adapter = AdapterTagihan(this, informasiPembayaran)
    }

    /**
     * Resets the screen to number entry and the product list, and clears the invoice. It leaves
     * the search card alone, so callers show it again when there are more than 9 products.
     */
    private fun hideInfoTagihan() {
        invoice = ""
        txvLabelInfoTagihan.visibility = View.GONE
        cardInformasiTagihan.visibility = View.GONE
        cardInfoPemakaian.visibility = View.GONE
        cardInfoPembayaran.visibility = View.GONE
        buyPanel.visibility = View.GONE
        btnCancel.visibility = View.GONE

        cardNoPengisian.visibility = View.VISIBLE
        load2.visibility = View.GONE

        recyclerView.visibility = View.VISIBLE
        cardProduct.visibility = View.VISIBLE
    }

    /**
     * Hides the keyboard for both inputs and shows load2 in place of the product list while the
     * bill is requested for the typed customer number. A success fills the bill panels. A failure
     * restores the list and opens the sheet in status mode showing the error.
     */
    private fun checkPascabayarBill(productId: Number){
        hideSoftKeyboard(this, txvNoPengisian)
        hideSoftKeyboard(this, txvCariProduct)

        val customerId = txvNoPengisian.text.toString()

        load2.visibility = View.VISIBLE
        cardProduct.visibility = View.GONE
        recyclerView.visibility = View.GONE
        layCariProductPascabayar.visibility = View.GONE

        RequestApi.checkPascabayarBill(productId, customerId, "", token, {
            showInfoTagihan(it)

        },{
            Log.i("Transaksi", it)
            hideInfoTagihan()
            if (listProduct.size > 9) {
                layCariProductPascabayar.visibility = View.VISIBLE
            }
            // The buy button is hidden because there is no invoice to pay after a failed check.
            // showKonfirmPembayaran shows it again.
            sheetBuyButton.visibility = View.GONE
            txvResponseMessage.text = it
            txvStatusOrder.text = getString(R.string.labelGagal)
            sheetCardResponseTransaction.visibility = View.VISIBLE
            txvResponseMessageStatus.visibility = View.GONE
            imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
            // transactionDone is reused here only to switch the sheet into status mode, even
            // though no payment was attempted.
            transactionDone()
            bottomSheetDialog.show()
        })
    }

    /**
     * Puts the reused sheet back into confirmation mode. It must undo what transactionDone
     * changed: the buy button, the "Batal" label, the anchor of the "batal" button, and the
     * visible layouts.
     */
    private fun showKonfirmPembayaran() {
        txvTitleDialog.text = getString(R.string.labelKonfirmasiPembayaran)
        sheetBuyButton.visibility = View.VISIBLE
        sheetCancelButton.text = "Batal"

        val set = ConstraintSet()
        set.clone(sheetConstraintLayout)
        // Anchors the end of "batal" to guideline21. transactionDone moves it to guideline20, so
        // every time the sheet opens for confirmation it has to be set back here.
        set.connect(R.id.batal, ConstraintSet.END, R.id.guideline21, ConstraintSet.START, 8)
        set.applyTo(sheetConstraintLayout)

        layInfoOrder.visibility = View.VISIBLE
        layInfoOrderStatus.visibility = View.GONE
        txvnoPengisianValidation.visibility = View.GONE
        sheetCardResponseTransaction .visibility = View.GONE
        bottomSheetDialog.show()
    }

    /**
     * The sheet is made non-cancelable and both buttons are hidden until a response arrives, so
     * the same invoice cannot be submitted twice from this sheet. The PIN is the six fields joined
     * in order.
     */
    private fun doTransaction(){
        bottomSheetDialog.setCancelable(false)
        orderProgress.visibility = View.VISIBLE
        sheetCancelButton.visibility = View.GONE
        sheetBuyButton.visibility = View.GONE
        val pin =  sheetEditTextNumber1.text.toString()+
                sheetEditTextNumber2.text.toString()+
                sheetEditTextNumber3.text.toString()+
                sheetEditTextNumber4.text.toString()+
                sheetEditTextNumber5.text.toString()+
                sheetEditTextNumber6.text.toString()

        // Sends the stored invoice with product type "pascabayar" and null as the first argument.
        RequestApi.doTransaction(null, invoice, pin, "pascabayar", token,
            {
                // On success, the server message goes into the status text. On failure, the
                // message goes into the response card and the status text is hidden.
                Log.i("FocusTransaksi", it.message)
                txvResponseMessageStatus.visibility = View.VISIBLE
                txvResponseMessageStatus.text = it.message
                txvStatusOrder.text = getString(R.string.labelPemesananDiproses)
                imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)
                transactionDone()
            },
            {
                Log.i("FocusTransaksi", it)
                txvResponseMessage.text = it
                txvStatusOrder.text = getString(R.string.labelGagal)
                sheetCardResponseTransaction.visibility = View.VISIBLE
                txvResponseMessageStatus.visibility = View.GONE
                imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
                transactionDone()
            }
        )
    }

    /**
     * Called after a failed bill check and after either payment outcome. It switches the sheet to
     * the status layout, relabels the cancel button "Tutup", moves it to guideline20 and lets the
     * sheet be dismissed again.
     */
    private fun transactionDone() {
        orderProgress.visibility = View.GONE
        layInfoOrder.visibility = View.GONE
        layInfoOrderStatus.visibility = View.VISIBLE
        txvTitleDialog.text = getString(R.string.labelStatusPembayaran)
        sheetCancelButton.text = "Tutup"
        sheetCancelButton.visibility = View.VISIBLE

        val set = ConstraintSet()
        set.clone(sheetConstraintLayout)
        set.connect(R.id.batal, ConstraintSet.END, R.id.guideline20, ConstraintSet.START, 8)
        set.applyTo(sheetConstraintLayout)

        bottomSheetDialog.setCancelable(true)
    }

    /**
     * Resets paging before each new search. The scroll listener is removed so it cannot append
     * rows from the old list while the timer is pending. showFirstPage adds it again once the new
     * list is shown.
     */
    private inner class SearchTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
                load.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                recyclerView.removeOnScrollListener(scrollListener)
                position = 0
                current = 0
                loading = true
                countDownTimer.cancel()
                countDownTimer.start()
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

   /**
    * Shows the rows of the list it is given and changes that list in place. addData and clearData
    * do not notify, so every caller notifies the RecyclerView itself. The click listener is
    * lateinit and is set by setupUI before the adapter is attached.
    */
   class AdapterProduk(private val menuHome:ArrayList<DataProdukPascabayar>, private val context: Context):
       RecyclerView.Adapter<AdapterProduk.DataViewHolder>() {

       private lateinit var onItemClickListener: OnItemClickListener
        interface OnItemClickListener {
            fun onItemClick(product: DataProdukPascabayar)
        }
       fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
           this.onItemClickListener = onItemClickListener
       }

        inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val productName:TextView = itemView.findViewById(R.id.product_name)
            private val productKet:TextView = itemView.findViewById(R.id.product_ket)
            private val status:TextView = itemView.findViewById(R.id.status)
            private val statusBack:CardView = itemView.findViewById(R.id.status_back)

            /**
             * The tint starts at the failure color and is replaced only for "ACTIVE" products.
             * Every field and the click listener are set on each bind because holders are
             * recycled, and only active products call back to the activity.
             */
            fun bind(menu: DataProdukPascabayar) {
                productName.text = menu.product_name
                statusBack.background.setTint(FSHelpers.getColor(context, R.color.colorFailed))

                var  statusValue = "Non-Aktif"

                if(menu.status =="ACTIVE") {
                    statusBack.background.setTint(FSHelpers.getColor(context, R.color.color_primary))
                    statusValue = "Cek Tagihan"
                }
                // The description row is hidden when the description is null or empty, so a
                // recycled row never shows the text of another product.
                if (!menu.description.isNullOrEmpty()) {
                    productKet.visibility = View.VISIBLE
                    productKet.text = menu.description
                } else {
                    productKet.visibility = View.GONE
                }

                status.text = statusValue

                itemView.setOnClickListener {
                    if(menu.status == "ACTIVE") {
                        onItemClickListener.onItemClick(menu)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
            return DataViewHolder(view)
        }

        override fun getItemCount(): Int {
            return menuHome.size
        }

        override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            holder.bind(menuHome[position])
        }

       /**
        * Appends without notifying. Callers follow with notifyItemRangeInserted or
        * notifyDataSetChanged.
        */
       fun addData(listItem: List<DataProdukPascabayar>) {
           menuHome.addAll(listItem)
       }
       fun clearData() {
           menuHome.clear()
       }
    }

    /**
     * Shows a fixed list of key/value rows for one bill section. A new instance is set for each
     * bill instead of updating the old one, and rows are inflated with the given context rather
     * than the parent's.
     */
    class AdapterTagihan(private val context: Context, private val items:ArrayList<Tagihan>):
        RecyclerView.Adapter<AdapterTagihan.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_info_tagihan, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val txvKey: TextView = itemView.findViewById(R.id.txvKey)
            private val txvValue: TextView = itemView.findViewById(R.id.txvValue)

            fun bindItem(item:Tagihan) {
                txvKey.text = item.key
                txvValue.text = item.value
            }
        }
    }
}
