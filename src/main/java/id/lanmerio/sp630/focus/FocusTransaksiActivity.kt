/*
 * Runs a prepaid purchase screen: the user enters or picks a destination number, operators are
 * fetched for the category (and, in prefix mode, for the number's first four characters), and
 * picking an operator loads its products into a list. Tapping an active product opens a bottom
 * sheet that may first show terms and zone, then a confirmation with optional six-box PIN and, for
 * non-Member roles, an editable selling price. doTransaction posts the order and transactionDone
 * turns the same sheet into a status view. The steps share state through prefix, minPrefix,
 * showProduct, listDataOperator, operatorId and productSelected, so operators must load before
 * products, and a product must be chosen before buying.
 */
package id.lanmerio.sp630.focus

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.content.SharedPreferences
import android.content.Context

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import id.lanmerio.sp630.R
import id.lanmerio.sp630.services.DataOperator
import id.lanmerio.sp630.services.DataProduk
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.services.ResponseOrder
import id.lanmerio.sp630.utils.FSContactPicker
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.GenericKeyEvent
import id.lanmerio.sp630.utils.NavigationUtils

class FocusTransaksiActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener {
    /**
     * The first tap on the pick-number row without READ_CONTACTS asks for the permission; once
     * this flag is set, later taps open this app's system settings page instead.
     */
    var hasRequestContact = false
    private fun askPermissionsReadContacts() {
        hasRequestContact = true
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 200)
    }

    private lateinit var sharedPref: SharedPreferences

    private lateinit var titleBar: TextView

    /**
     * "1" selects prefix mode: the default-number shortcut and the number text watcher are
     * enabled, and operators load only as the number is typed; any other value loads operators
     * right away in onCreate.
     */
    private var withPrefix = "0"
    /**
     * Taken from the "id" extra; the value 7 also shows the inquiry check button.
     */
    private var categoryId: Number = 1

    /**
     * First four characters of the number used for the last operator lookup; reset to "0" when the
     * number gets too short, so retyping the same prefix fetches again.
     */
    private var prefix = ""

    /**
     * Gate read by onItemSelected: products load for the selected operator only when this is true
     * or the operator list has exactly one entry.
     */
    private var showProduct = false
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: AdapterProduk
    private lateinit var spinner: Spinner
    private lateinit var imvIcon: ImageView
    private lateinit var noPengisian: EditText
    lateinit var txvnoPengisianValidation: TextView
    lateinit var cardInquiry: CardView
    lateinit var loadInquirt: CardView
    private lateinit var load: CardView
    private lateinit var load2: CardView
    private lateinit var cardOperator: CardView
    private lateinit var cardProduct: CardView

    private lateinit var listDataOperator: List<DataOperator>

    private lateinit var productSelected: DataProduk

    private lateinit var sheetConstraintLayout: ConstraintLayout
    private lateinit var txvTitleDialog: TextView
    private lateinit var txvSheetNoPengisian: TextView
    private lateinit var txvSheetProductName: TextView
    private lateinit var txvSheetCashback: TextView
    private lateinit var txvSheetHargaModal: TextView
    private lateinit var txvSheetHargaJual: TextView
    private lateinit var laySheetHargaJual: FrameLayout
    private lateinit var textSheetHargaJual: EditText
    private lateinit var sheetEditTextNumber1: EditText
    private lateinit var sheetEditTextNumber2: EditText
    private lateinit var sheetEditTextNumber3: EditText
    private lateinit var sheetEditTextNumber4: EditText
    private lateinit var sheetEditTextNumber5: EditText
    private lateinit var sheetEditTextNumber6: EditText

    private lateinit var layInfoOrder: ConstraintLayout
    private lateinit var layInfoOrderStatus: ConstraintLayout
    private lateinit var layInfoOrderTOS: LinearLayout
    private lateinit var layInfoOrderTOSScroll: NestedScrollView

    private lateinit var txvNamaProduk: TextView
    private lateinit var txvHargaProduk: TextView
    private lateinit var txvSyarat: TextView
    private lateinit var txvZona: TextView
    private lateinit var labelSyarat: TextView
    private lateinit var labelZona: TextView

    private lateinit var sheetCardResponseTransaction: CardView
    private lateinit var sheetCancelButton: Button
    private lateinit var sheetBuyButton: Button

    private lateinit var imgvStatus: ImageView
    private lateinit var txvStatusOrder: TextView
    private lateinit var txvResponseMessage: TextView
    private lateinit var txvResponseMessageStatus: TextView
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var orderProgress: LottieAnimationView

    private lateinit var btnCheck: Button

    private lateinit var token: String
    private lateinit var role: String
    private lateinit var productEmpty: TextView
    /**
     * Starts at 100, is set to 3 in prefix mode and can only fall afterwards, to the smallest
     * min_digit among loaded operators; the watcher fires a lookup once the number is longer than
     * the larger of this value and 3, so at 4 characters or more.
     */
    private var minPrefix = 100
    private var operatorId: Number = 0

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_focus_transaksi)
        sharedPref = getSharedPreferences(
            getString(R.string.secretUserPreferences), Context.MODE_PRIVATE
        )
        titleBar = findViewById(R.id.titleBar)
        val iconBack: ImageButton = findViewById(R.id.icon_back)
        iconBack.setOnClickListener { finish() }
        spinner = findViewById(R.id.spinner)
        imvIcon = findViewById(R.id.imvIcon)
        noPengisian = findViewById(R.id.noPengisian)
        txvnoPengisianValidation = findViewById(R.id.txvnoPengisianValidation)
        cardInquiry = findViewById(R.id.cardInquiry)
        loadInquirt = findViewById(R.id.loadInquirt)
        load = findViewById(R.id.load)
        load2 = findViewById(R.id.load2)
        cardOperator = findViewById(R.id.cardOperator)
        cardProduct = findViewById(R.id.cardProduct)
        val txvDefaultNumber = findViewById<TextView>(R.id.txvDefaultNumber)
        val layDefaultNumber = findViewById<RelativeLayout>(R.id.layDefaultNumber)

        productEmpty = findViewById(R.id.product_empty)
        recyclerView = findViewById(R.id.recyclerView)
        btnCheck = findViewById(R.id.btnCheck)
        // Picked contacts have "+", spaces and hyphens removed, e.g. "+62 812-3456" becomes
        // "628123456"; in prefix mode the text watcher then rewrites the leading 62, giving
        // "08123456".
        val launcher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val phoneUri = result.data?.data ?: return@registerForActivityResult
                    // Throws if the picker helper yields no contact data for the returned URI.
                    val contactData = FSContactPicker().getContactDataFrom(contentResolver, phoneUri)!!
                    val phone = contactData.phone
                    if (phone != null) {
                        if (withPrefix == "1") {
                            noPengisian.setText(
                                phone.replace("+", "")
                                    .replace(" ", "").replace("-", "")
                            )
                            txvnoPengisianValidation.visibility = View.GONE
                        } else {
                            noPengisian.setText(
                                phone.replace("+", "")
                                    .replace(" ", "").replace("-", "")
                            )
                            txvnoPengisianValidation.visibility = View.GONE
                        }
                    }
                }
            }
        val layPickNumber = findViewById<RelativeLayout>(R.id.layPickNumber)
        // Three cases: with the permission granted the phone picker opens; otherwise the first tap
        // requests it (request code 200) and any later tap sends the user to the app details
        // settings screen.
        layPickNumber.setOnClickListener {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                val intent =
                    Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                launcher.launch(intent)
            } else if (!hasRequestContact) {
                askPermissionsReadContacts()
            } else {
                val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                this.startActivity(intent)
            }
        }
        // Customer info must be stored already; the non-null assertion throws otherwise.
        val costumerInfo = FSHelpers.getCostumerInfo(this)!!
        val phoneNumber = costumerInfo.phone.toString()
        token = sharedPref.getString(
            getString(R.string.accessTokenUserPreferences), ""
        ).toString()
        // The extras "id", "productName" and "withPrefix" are required; a missing key or a value
        // of another type makes the assertion or cast throw.
        categoryId = intent.extras!!["id"] as Number
        val productName = intent.extras!!["productName"] as String
        withPrefix = intent.extras!!["withPrefix"] as String
        titleBar.text = productName
        spinner.onItemSelectedListener = this
        spinner.setOnTouchListener(spinnerOnTouch)
        if (withPrefix == "1") {
            txvDefaultNumber.text = phoneNumber
            layDefaultNumber.setOnClickListener { view: View? ->
                noPengisian.setText(phoneNumber)
                hideSoftKeyboard(this, noPengisian)
                noPengisian.clearFocus()
            }
            noPengisian.addTextChangedListener(GenericTextWatcher(noPengisian))
            // Until operators are loaded this lets a lookup start at the fourth character.
            minPrefix = 3
        } else {
            showProduct = true
            layDefaultNumber.visibility = View.GONE
            getListOperator()
        }
        // Only category 7 shows the check button; an empty number shows the empty-number message
        // instead of sending the inquiry.
        if (categoryId == 7) {
            btnCheck.visibility = View.VISIBLE
            btnCheck.setOnClickListener {
                val postNoPengisian = noPengisian.text.toString()
                if (postNoPengisian.isNotEmpty()) {
                    loadInquirt.visibility = View.VISIBLE
                    cardInquiry.visibility = View.GONE
                    RequestApi.checkPrabayarInquiryPin(
                        postNoPengisian,
                        token,
                        FocusTransaksiInquiryHandler(this),
                        FocusTransaksiValidationHandler(this)
                    )
                } else {
                    txvnoPengisianValidation.visibility = View.VISIBLE
                    txvnoPengisianValidation.text =
                        getString(R.string.labelNoPengisianKosong)
                    noPengisian.requestFocus()
                }
            }
        }
        // Creates the product adapter that both the number watcher and getListProduct clear and
        // fill.
        setupUI()
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(R.layout.sheet_transaksi)
        // On every show the sheet's peek height is set to the full screen height and it opens
        // expanded, so the whole sheet content is visible at once.
        bottomSheetDialog.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Sheet views are bound once here and reused for the terms, confirmation and status steps;
        // each assertion needs the id to exist in sheet_transaction.
        sheetConstraintLayout =
            bottomSheetDialog.findViewById(R.id.sheetConstraintLayout)!!
        layInfoOrder = bottomSheetDialog.findViewById(R.id.layInfoOrder)!!
        layInfoOrderStatus =
            bottomSheetDialog.findViewById(R.id.layInfoOrderStatus)!!
        txvTitleDialog = bottomSheetDialog.findViewById(R.id.txvTitleDialog)!!
        txvSheetNoPengisian =
            bottomSheetDialog.findViewById(R.id.txvSheetNoPengisian)!!
        txvSheetProductName =
            bottomSheetDialog.findViewById(R.id.txvSheetProductName)!!
        txvSheetCashback =
            bottomSheetDialog.findViewById(R.id.txvSheetCashback)!!
        txvSheetHargaModal =
            bottomSheetDialog.findViewById(R.id.txvSheetHargaModal)!!
        txvSheetHargaJual =
            bottomSheetDialog.findViewById(R.id.txvSheetHargaJual)!!
        laySheetHargaJual =
            bottomSheetDialog.findViewById(R.id.laySheetHargaJual)!!
        textSheetHargaJual =
            bottomSheetDialog.findViewById(R.id.textSheetHargaJual)!!
        val labelPin =
            bottomSheetDialog.findViewById<TextView>(R.id.labelPin)!!
        val layPin =
            bottomSheetDialog.findViewById<LinearLayout>(R.id.layPin)!!
        sheetEditTextNumber1 =
            bottomSheetDialog.findViewById(R.id.editTextNumber1)!!
        sheetEditTextNumber2 =
            bottomSheetDialog.findViewById(R.id.editTextNumber2)!!
        sheetEditTextNumber3 =
            bottomSheetDialog.findViewById(R.id.editTextNumber3)!!
        sheetEditTextNumber4 =
            bottomSheetDialog.findViewById(R.id.editTextNumber4)!!
        sheetEditTextNumber5 =
            bottomSheetDialog.findViewById(R.id.editTextNumber5)!!
        sheetEditTextNumber6 =
            bottomSheetDialog.findViewById(R.id.editTextNumber6)!!
        sheetCardResponseTransaction =
            bottomSheetDialog.findViewById(R.id.sheetCardResponseTransaction)!!
        imgvStatus = bottomSheetDialog.findViewById(R.id.imgvStatus)!!
        txvStatusOrder =
            bottomSheetDialog.findViewById(R.id.txvStatusOrder)!!
        txvResponseMessage =
            bottomSheetDialog.findViewById(R.id.txvResponseMessage)!!
        txvResponseMessageStatus =
            bottomSheetDialog.findViewById(R.id.txvResponseMessageStatus)!!
        sheetCancelButton = bottomSheetDialog.findViewById(R.id.batal)!!
        sheetCancelButton.setOnClickListener { bottomSheetDialog.dismiss() }
        sheetBuyButton = bottomSheetDialog.findViewById(R.id.ok)!!
        sheetBuyButton.setOnClickListener { doTransaction() }
        orderProgress = bottomSheetDialog.findViewById(R.id.orderProgress)!!
        orderProgress.visibility = View.GONE
        layInfoOrderTOS =
            bottomSheetDialog.findViewById(R.id.layInfoOrderTOS)!!
        layInfoOrderTOSScroll =
            bottomSheetDialog.findViewById(R.id.layInfoOrderTOSScroll)!!
        txvNamaProduk = bottomSheetDialog.findViewById(R.id.txvNamaProduk)!!
        txvHargaProduk =
            bottomSheetDialog.findViewById(R.id.txvHargaProduk)!!
        txvSyarat = bottomSheetDialog.findViewById(R.id.txvSyarat)!!
        txvZona = bottomSheetDialog.findViewById(R.id.txvZona)!!
        labelSyarat = bottomSheetDialog.findViewById(R.id.labelSyarat)!!
        labelZona = bottomSheetDialog.findViewById(R.id.labelZona)!!
        val pinTrx = FSHelpers.getCostumerInfo(this)!!.pin_trx
        role = FSHelpers.getCostumerInfo(this)!!.role
        // Roles other than "Member" get the selling price row, whose value doTransaction sends in
        // place of the product price.
        if (role != "Member") {
            txvSheetHargaJual.visibility = View.VISIBLE
            laySheetHargaJual.visibility = View.VISIBLE
            textSheetHargaJual.visibility = View.VISIBLE
        }
        // With PIN entry not disabled, each of the six boxes gets a text watcher paired with the
        // next box and a key listener paired with the previous one; the last box is paired with
        // itself for text.
        if (pinTrx == "DISABLED") {
            labelPin.visibility = View.GONE
            layPin.visibility = View.GONE
        } else {
            sheetEditTextNumber1.addTextChangedListener(
                id.lanmerio.sp630.utils.GenericTextWatcher(
                    sheetEditTextNumber1,
                    sheetEditTextNumber2
                )
            )
            sheetEditTextNumber2.addTextChangedListener(
                id.lanmerio.sp630.utils.GenericTextWatcher(
                    sheetEditTextNumber2,
                    sheetEditTextNumber3
                )
            )
            sheetEditTextNumber3.addTextChangedListener(
                id.lanmerio.sp630.utils.GenericTextWatcher(
                    sheetEditTextNumber3,
                    sheetEditTextNumber4
                )
            )
            sheetEditTextNumber4.addTextChangedListener(
                id.lanmerio.sp630.utils.GenericTextWatcher(
                    sheetEditTextNumber4,
                    sheetEditTextNumber5
                )
            )
            sheetEditTextNumber5.addTextChangedListener(
                id.lanmerio.sp630.utils.GenericTextWatcher(
                    sheetEditTextNumber5,
                    sheetEditTextNumber6
                )
            )
            sheetEditTextNumber6.addTextChangedListener(
                id.lanmerio.sp630.utils.GenericTextWatcher(
                    sheetEditTextNumber6,
                    sheetEditTextNumber6
                )
            )
            sheetEditTextNumber2.setOnKeyListener(
                GenericKeyEvent(
                    sheetEditTextNumber2,
                    sheetEditTextNumber1
                )
            )
            sheetEditTextNumber3.setOnKeyListener(
                GenericKeyEvent(
                    sheetEditTextNumber3,
                    sheetEditTextNumber2
                )
            )
            sheetEditTextNumber4.setOnKeyListener(
                GenericKeyEvent(
                    sheetEditTextNumber4,
                    sheetEditTextNumber3
                )
            )
            sheetEditTextNumber5.setOnKeyListener(
                GenericKeyEvent(
                    sheetEditTextNumber5,
                    sheetEditTextNumber4
                )
            )
            sheetEditTextNumber6.setOnKeyListener(
                GenericKeyEvent(
                    sheetEditTextNumber6,
                    sheetEditTextNumber5
                )
            )
        }
    }

    /**
     * On finger release the keyboard is hidden and focus leaves the number field; returning false
     * leaves the touch to the spinner so it still opens its list.
     */
    private val spinnerOnTouch = View.OnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            hideSoftKeyboard(this, noPengisian)
            noPengisian.clearFocus()
            view.performClick()
        }
        false
    }

    /**
     * Hides the keyboard using the given field's window token; the flags argument 0 asks for no
     * special hide behaviour.
     */
    private fun hideSoftKeyboard(activity: Activity, editText: EditText) {
        val inputMethodManager =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * Watches the number field in prefix mode: after each edit it normalises a leading 62, then
     * starts an operator lookup when the number is long enough and its first four characters
     * changed, or hides the operator and product cards and empties the list when it is too short.
     */
    private inner class GenericTextWatcher(private val currentView: EditText) : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val original = editable.toString()
            var text = original
            // Numbers starting with country code 62 are rewritten to the local 0 prefix
            if (text.length > 1 && text.subSequence(0, 2) == "62") {
                if (text.length > 2) {
                    text = "0" + text.subSequence(2, text.length)
                    // setText inside afterTextChanged runs this watcher again; the second pass
                    // sees a leading "0", so it does not loop.
                    currentView.setText(text)
                } else {
                    currentView.setText("0")
                }
                // Moves the cursor to the end, since setText replaced the text under it, then
                // rereads the rewritten value.
                currentView.setSelection(currentView.text.toString().length)
                text = currentView.text.toString()
            }
            // Example with minPrefix 3: "081" hides the cards and resets prefix; "0812" has length
            // 4, so prefix becomes "0812" and operators load; "08123" keeps the same prefix and
            // makes no request.
            if (text.length > maxOf(minPrefix, 3)) {
                if (prefix != text.subSequence(0, 4)) {
                    prefix = text.subSequence(0, 4).toString()
                    showProduct = true
                    getListOperator()
                }
                // Logs the text as typed, before any 62 rewrite.
                Log.i("FocusTransfer", original)
            } else {
                cardOperator.visibility = View.GONE
                cardProduct.visibility = View.GONE
                recyclerView.visibility = View.GONE
                adapter.clearData()
                prefix = "0"
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int,
        ) {
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    }

    /**
     * Sets up a vertical list with dividers and an empty adapter. A product click handles three
     * cases: with a number and terms or zone present, a non-cancelable terms step with a
     * "Mengerti" button; with a number and neither present, the confirmation directly; with no
     * number, the empty-number message.
     */
    private fun setupUI() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val dividerItemDecoration =
            DividerItemDecoration(this.recyclerView.context, layoutManager.orientation)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = layoutManager
        adapter = AdapterProduk(arrayListOf(), this)
        adapter.setOnItemClickListener(object : AdapterProduk.OnItemClickListener {
            override fun onItemClick(product: DataProduk) {
                sheetBuyButton.visibility = View.VISIBLE
                sheetCancelButton.text = "Batal"
                // Reattaches the cancel button's end to guideline21, undoing the guideline20 link
                // that transactionDone sets for the status view.
                val set = ConstraintSet()
                set.clone(sheetConstraintLayout)
                set.connect(
                    R.id.batal, ConstraintSet.END, R.id.guideline21, ConstraintSet.START, 8
                )
                set.applyTo(sheetConstraintLayout)
                if (noPengisian.text.length > 0 && (!product.syarat.isNullOrBlank() || !product.zona.isNullOrBlank())) {
                    txvNamaProduk.text = product.product_name
                    // Grouping follows the default locale, e.g. 15000 becomes "15,000", or
                    // "15.000" under a locale that groups with dots.
                    val formattedNumber = String.format("%,d", product.price.toLong())
                    txvHargaProduk.text = "Rp $formattedNumber"
                    txvSyarat.text = "Syarat : "
                    txvZona.text = "Berlaku di : "
                    txvSyarat.visibility = View.GONE
                    txvZona.visibility = View.GONE
                    labelSyarat.visibility = View.GONE
                    labelZona.visibility = View.GONE
                    // The buy button temporarily advances to the confirmation; showInfoProduct
                    // puts doTransaction back on it, so this must run before showInfoProduct is
                    // reached.
                    sheetBuyButton.setOnClickListener {
                        showInfoProduct(product)
                        bottomSheetDialog.setCancelable(true)
                    }
                    sheetBuyButton.text = "Mengerti"
                    productSelected = product
                    txvTitleDialog.text =
                        getString(R.string.labelKonfirmasiPemesanan)
                    layInfoOrderTOS.visibility = View.VISIBLE
                    // Scrolls the terms back to the top, since the same scroll view is reused for
                    // each product.
                    layInfoOrderTOSScroll.smoothScrollTo(0, 0)
                    if (!product.syarat.isNullOrBlank()) {
                        txvSyarat.text = product.syarat.toString()
                        labelSyarat.visibility = View.VISIBLE
                        txvSyarat.visibility = View.VISIBLE
                    }
                    if (!product.zona.isNullOrBlank()) {
                        txvZona.text = product.zona.toString()
                        labelZona.visibility = View.VISIBLE
                        txvZona.visibility = View.VISIBLE
                    }
                    layInfoOrder.visibility = View.GONE
                    layInfoOrderStatus.visibility = View.GONE
                    txvnoPengisianValidation.visibility = View.GONE
                    sheetCardResponseTransaction.visibility =
                        View.GONE
                    // Outside taps and back cannot close the terms step; the sheet becomes
                    // cancelable once "Mengerti" is pressed.
                    bottomSheetDialog.setCancelable(false)
                    bottomSheetDialog.show()
                } else if (noPengisian.text.length > 0 && (product.syarat.isNullOrBlank() && product.zona.isNullOrBlank())) {
                    showInfoProduct(product)
                    bottomSheetDialog.setCancelable(true)
                } else {
                    txvnoPengisianValidation.visibility = View.VISIBLE
                    txvnoPengisianValidation.text =
                        getString(R.string.labelNoPengisianKosong)
                    noPengisian.requestFocus()
                }
            }
        })
        recyclerView.adapter = adapter
    }

    /**
     * Fills the confirmation step from the product and the typed number, stores the product for
     * doTransaction and sets the buy button to place the order. The selling price field starts
     * with the unformatted price, e.g. 15000.
     */
    fun showInfoProduct(product: DataProduk) {
        sheetBuyButton.setOnClickListener { doTransaction() }
        sheetBuyButton.text = "Beli"
        Log.i("FocusTransaksi", product.product_id)
        productSelected = product
        txvTitleDialog.text = getString(R.string.labelKonfirmasiPemesanan)
        txvSheetProductName.text = product.product_name
        txvSheetNoPengisian.text = noPengisian.text
        txvSheetCashback.text =
            "Rp " + String.format("%,d", product.cashback.toLong())
        txvSheetHargaModal.text =
            "Rp " + String.format("%,d", product.price.toLong())
        textSheetHargaJual.setText(product.price.toString())
        layInfoOrderTOS.visibility = View.GONE
        layInfoOrderStatus.visibility = View.GONE
        txvnoPengisianValidation.visibility = View.GONE
        sheetCardResponseTransaction.visibility = View.GONE
        layInfoOrder.visibility = View.VISIBLE
        bottomSheetDialog.show()
    }

    /**
     * Prefix joined to the operator's icon path when loading it in onItemSelected.
     */
    private val baseApi = "https://api.example/"

    /**
     * Shows the loader and hides both cards before asking for operators of the category and
     * prefix. An empty result shows the empty-product card; otherwise the names fill the spinner
     * and minPrefix drops to the smallest min_digit. An "Unauthenticated." error logs out; any
     * other error message is shown in the product card.
     */
    private fun getListOperator() {
        load.visibility = View.VISIBLE
        cardOperator.visibility = View.GONE
        cardProduct.visibility = View.GONE
        recyclerView.visibility = View.GONE
        load2.visibility = View.GONE
        productEmpty.text = getString(R.string.labelProdukKosong)
        RequestApi.listOperator(categoryId, prefix, token,
            { operators: List<DataOperator> ->
                if (operators.isEmpty()) {
                    productEmpty.visibility = View.VISIBLE
                    cardProduct.visibility = View.VISIBLE
                } else {
                    listDataOperator = operators
                    val operatorsList = arrayListOf<String?>()
                    for (i in listDataOperator.indices) {
                        operatorsList.add(listDataOperator[i].product_name)
                        // Keeps the smallest min_digit, e.g. minPrefix 3 with operators at 10 and
                        // 11 stays 3.
                        if (minPrefix >= listDataOperator[i].min_digit.toInt()) {
                            minPrefix = listDataOperator[i].min_digit.toInt()
                        }
                    }
                    val spinnerArrayAdapter = ArrayAdapter<String?>(
                        this,
                        R.layout.layout_spinner,
                        operatorsList
                    )
                    // Setting an adapter normally makes the spinner report its first item through
                    // onItemSelected, which is what loads that operator's products.
                    spinner.adapter = spinnerArrayAdapter
                    cardOperator.visibility = View.VISIBLE
                }
                load.visibility = View.GONE
            }
        ) { message: String ->
            if (message == "Unauthenticated.") {
                NavigationUtils.logout(this)
            } else {
                productEmpty.text = message
                productEmpty.visibility = View.VISIBLE
                cardProduct.visibility = View.VISIBLE
                cardOperator.visibility = View.VISIBLE
                load.visibility = View.GONE
            }
        }
    }

    /**
     * Empties the list and shows the second loader, then requests products for operatorId; on
     * success the adapter's data is replaced and redrawn, and an empty result or an error shows
     * the message in the product card instead.
     */
    private fun getListProduct() {
        load2.visibility = View.VISIBLE
        cardProduct.visibility = View.GONE
        recyclerView.visibility = View.GONE
        adapter.clearData()
        productEmpty.text = getString(R.string.labelProdukKosong)
        RequestApi.listPrabayarProduct(
            operatorId,
            token,
            { products: List<DataProduk> ->
                productEmpty.visibility = View.GONE
                if (products.isEmpty()) {
                    productEmpty.visibility = View.VISIBLE
                } else {
                    adapter.addData(products)
                    adapter.notifyDataSetChanged()
                    recyclerView.visibility = View.VISIBLE
                }
                load2.visibility = View.GONE
                cardProduct.visibility = View.VISIBLE
            }
        ) { message: String ->
            load2.visibility = View.GONE
            productEmpty.text = message
            productEmpty.visibility = View.VISIBLE
            cardProduct.visibility = View.VISIBLE
        }
    }

    /**
     * Hides both buttons while the order runs and joins the six PIN boxes into one string, which
     * stays empty when the PIN boxes were hidden and never filled.
     */
    private fun doTransaction() {
        orderProgress.visibility = View.VISIBLE
        sheetCancelButton.visibility = View.GONE
        sheetBuyButton.visibility = View.GONE
        val postNoPengisian = noPengisian.text.toString()
        val sb = StringBuilder()
        sb.append(sheetEditTextNumber1.text)
            .append(sheetEditTextNumber2.text)
            .append(sheetEditTextNumber3.text)
            .append(sheetEditTextNumber4.text).append(sheetEditTextNumber5.text)
            .append(sheetEditTextNumber6.text)
        val pin = sb.toString()
        if (role != "Member") {
            // Dots are removed so grouped input parses, e.g. "15.000" becomes 15000; an empty
            // field counts as 0, and any other non-digit character makes toInt throw.
            var hargaJualText = textSheetHargaJual.text.toString().replace(".", "")
            if (hargaJualText == "") hargaJualText = "0"
            val hargaJual = hargaJualText.toInt()
            // A copy carries the selling price, so the row in the adapter's list keeps its own.
            productSelected = productSelected.copy(price = hargaJual)
        }
        // The order goes out as type "prabayar"; both callbacks finish with transactionDone so the
        // sheet leaves the progress state either way.
        RequestApi.doTransaction(productSelected, postNoPengisian, pin, "prabayar", token,
            { success: ResponseOrder ->
                Log.i("FocusTransaksi", success.message)
                txvResponseMessageStatus.visibility = View.VISIBLE
                txvResponseMessageStatus.text = success.message
                txvStatusOrder.text =
                    getString(R.string.labelPemesananDiproses)
                imgvStatus.setImageResource(R.drawable.ic_baseline_check_24)
                transactionDone()
            }
        ) { message: String ->
            Log.i("FocusTransaksi", message)
            txvResponseMessage.text = message
            txvStatusOrder.text = getString(R.string.labelGagal)
            sheetCardResponseTransaction.visibility = View.VISIBLE
            txvResponseMessageStatus.visibility = View.GONE
            imgvStatus.setImageResource(R.drawable.ic_baseline_cancel_24)
            transactionDone()
        }
    }

    /**
     * Turns the sheet into the status view: hides progress and order details, renames cancel to
     * "Tutup" and reattaches its end to guideline20 while the buy button stays hidden; the next
     * product click restores guideline21 and the buy button.
     */
    private fun transactionDone() {
        orderProgress.visibility = View.GONE
        layInfoOrder.visibility = View.GONE
        layInfoOrderStatus.visibility = View.VISIBLE
        txvTitleDialog.text = getString(R.string.labelStatusPemesanan)
        sheetCancelButton.text = "Tutup"
        sheetCancelButton.visibility = View.VISIBLE
        val set = ConstraintSet()
        set.clone(sheetConstraintLayout)
        set.connect(
            R.id.batal,
            ConstraintSet.END,
            R.id.guideline20,
            ConstraintSet.START,
            8
        )
        set.applyTo(sheetConstraintLayout)
    }

    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        l: Long,
    ) {
        // In prefix mode an operator with an icon name gets its image loaded; a failed load hides
        // the icon, and both listener methods return false so the library still applies its normal
        // result handling.
        if (withPrefix == "1" && !listDataOperator[position].icon.isNullOrEmpty()) {
            imvIcon.visibility = View.VISIBLE
            Glide.with(imvIcon.context).load(baseApi + "img/icon/operator/" + listDataOperator[position].icon)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        imvIcon.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        return false
                    }
                }).into(imvIcon)
        }
        // Reads as size == 1 || (not empty && showProduct); listDataOperator is already set by the
        // time the spinner has items to report.
        if (listDataOperator.size == 1 || !listDataOperator.isEmpty() && showProduct) {
            operatorId = listDataOperator[position].id
            getListProduct()
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    /**
     * Shows products in the list and reports clicks on active ones to the activity's listener;
     * addData and clearData change the backing list without notifying, so the caller has to
     * redraw.
     */
    class AdapterProduk(
        private val menuHome: ArrayList<DataProduk>,
        private val context: Context,
    ) : RecyclerView.Adapter<AdapterProduk.DataViewHolder>() {
        /**
         * Must be set before any row is clicked; setupUI sets it right after creating the adapter.
         */
        private lateinit var onItemClickListener: OnItemClickListener
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
            return DataViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
            )
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        override fun getItemCount(): Int {
            return menuHome.size
        }

        override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
            holder.bind(menuHome[position])
        }

        /**
         * Replaces the whole list, so a second load never appends to the previous operator's
         * products.
         */
        fun addData(list: List<DataProduk>) {
            menuHome.clear()
            menuHome.addAll(list)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun clearData() {
            menuHome.clear()
        }

        inner class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val layoutTransaksi: ConstraintLayout =
                itemView.findViewById(R.id.layoutTransaksi)
            private val productName: TextView = itemView.findViewById(R.id.product_name)
            private val productKet: TextView = itemView.findViewById(R.id.product_ket)
            private val status: TextView = itemView.findViewById(R.id.status)
            private val statusBack: CardView = itemView.findViewById(R.id.status_back)
            private val layZona: LinearLayout = itemView.findViewById(R.id.layZona)
            private val productZona: CardView = itemView.findViewById(R.id.product_zona)
            private val statusSyarat: CardView = itemView.findViewById(R.id.status_syarat)

            /**
             * Clears every view first, since holders are reused for other rows; inactive products
             * show "Non-Aktif" on the failed color instead of the price, and only active rows
             * respond to a click.
             */
            @SuppressLint("SetTextI18n")
            fun bind(menu: DataProduk) {
                productName.text = ""
                productKet.text = ""
                status.text = ""
                productKet.visibility = View.GONE
                layZona.visibility = View.GONE
                productZona.visibility = View.GONE
                statusSyarat.visibility = View.GONE
                productName.text = menu.product_name
                val formattedNumber = String.format("%,d", menu.price.toLong())
                var statusText = "Rp $formattedNumber"
                statusBack.setCardBackgroundColor(FSHelpers.getColor(context, R.color.colorFailed))
                if (menu.status == "ACTIVE") {
                    statusBack.setCardBackgroundColor(
                        FSHelpers.getColor(
                            context,
                            R.color.color_primary
                        )
                    )
                } else {
                    statusText = "Non-Aktif"
                }
                if (!menu.description.isNullOrEmpty()) {
                    productKet.visibility = View.VISIBLE
                    productKet.text = menu.description
                }
                status.text = statusText
                // The zone and terms badges share layZona, which is shown when either one is
                // present.
                if (!menu.zona.isNullOrEmpty()) {
                    productZona.visibility = View.VISIBLE
                    layZona.visibility = View.VISIBLE
                }
                if (!menu.syarat.isNullOrEmpty()) {
                    statusSyarat.visibility = View.VISIBLE
                    layZona.visibility = View.VISIBLE
                }
                itemView.setOnClickListener {
                    if (menu.status == "ACTIVE") {
                        onItemClickListener.onItemClick(menu)
                    }
                }
            }
        }

        /**
         * Implemented in setupUI, receiving the clicked product, which is always an active one.
         */
        interface OnItemClickListener {
            fun onItemClick(product: DataProduk)
        }
    }
}
