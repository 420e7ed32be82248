/*
 * Shows an account screen with three menu lists (account settings, security, general info) for the
 * customer held by the hosting FocusActivity, which must be this fragment's host because the code
 * casts to it. Setup wires the lists and adapters, then asks the activity for the customer; the
 * callback stores it and calls refreshMenu, which clears the lists, shows shimmers and, one second
 * later, rebuilds the rows from JSON string arrays. Row taps go through initOnClick, which opens
 * verification, the store page or AccountActivity. A verification that returns RESULT_OK reloads
 * the customer and rebuilds the rows, and a sign-out button confirms, calls the server and then
 * hands over to the activity's logout.
 */
package id.lanmerio.sp630.focus

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import id.lanmerio.sp630.BuildConfig
import id.lanmerio.sp630.R
import id.lanmerio.sp630.account.AccountActivity
import id.lanmerio.sp630.config.AppEnv
import id.lanmerio.sp630.databinding.FragmentFocusAkunBinding
import id.lanmerio.sp630.services.DataCostumer
import id.lanmerio.sp630.services.DataSettings
import id.lanmerio.sp630.services.RequestApi
import id.lanmerio.sp630.utils.FSDialogHelpers
import id.lanmerio.sp630.utils.FSHelpers
import id.lanmerio.sp630.utils.NavigationUtils
import id.lanmerio.sp630.verification.VerificationActivity

class FocusAkunFragment : Fragment() {
    private lateinit var binding: FragmentFocusAkunBinding
    private lateinit var adapterPengaturanAkun: AdapterAkun
    private lateinit var adapterKeamanan: AdapterAkun
    private lateinit var adapterInformasiUmum: AdapterAkun
    /**
     * Customer shown in the rows; set by the activity callbacks before refreshMenu runs, and read
     * by its delayed block for role, name, phone, PIN and verification state.
     */
    private lateinit var dataCostumer: DataCostumer
    private lateinit var dataApp: DataSettings
    /**
     * One menu row: key selects behaviour in refreshMenu and initOnClick, menu is the label, value
     * is the text on the right and status picks that text's colour. Rows are parsed by Gson from
     * JSON strings in the string-array resources.
     */
    data class DataMenu(
        val key : String,
        val menu : String,
        val value : String,
        val status : Boolean
    )
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the activity result API requires.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reloads the customer from the server and then the rows, so the
                // verification status shown is refreshed.
                (activity as FocusActivity).refreshDataCostumer { dataCostumer = it; refreshMenu() }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFocusAkunBinding.inflate(inflater, container, false)

        iniUI()
        // Shimmers run while rows load; refreshMenu stops and hides each one once its list is
        // filled.
        binding.shimmerPengaturan.startShimmer()
        binding.shimmerKeamanan.startShimmer()
        binding.shimmerInformasiUmum.startShimmer()
        return binding.root
    }
    private fun iniUI(){
        // Vertical scrolling is switched off for the list, so it never scrolls by itself; all
        // three lists get the same manager and divider setup.
        binding.rvListPengaturanAkun.layoutManager = object : LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.rvListPengaturanAkun.addItemDecoration(
            DividerItemDecoration(
                binding.rvListPengaturanAkun.context,
                DividerItemDecoration.VERTICAL
            )
        )

        binding.rvListKeamanan.layoutManager = object : LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.rvListKeamanan.addItemDecoration(
            DividerItemDecoration(
                binding.rvListKeamanan.context,
                DividerItemDecoration.VERTICAL
            )
        )

        binding.rvListInfoUmum.layoutManager = object : LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        binding.rvListInfoUmum.addItemDecoration(
            DividerItemDecoration(
                binding.rvListInfoUmum.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // All three adapters start empty and send taps to initOnClick; refreshMenu fills them.
        adapterPengaturanAkun = AdapterAkun(binding.root.context, ArrayList()) {
            initOnClick(it)
        }
        adapterKeamanan = AdapterAkun(binding.root.context, ArrayList()) {
            initOnClick(it)
        }
        adapterInformasiUmum = AdapterAkun(binding.root.context, ArrayList()) {
            initOnClick(it)
        }
        binding.rvListPengaturanAkun.adapter = adapterPengaturanAkun
        binding.rvListKeamanan.adapter = adapterKeamanan
        binding.rvListInfoUmum.adapter = adapterInformasiUmum

        // The token is read once here and captured by the sign-out click handler below.
        val tokenSharedPrefences = (activity as FocusActivity).getTokenSharedPrefences()
        dataApp = FSHelpers.getAppInfo(requireActivity())
        // This icon opens a sign-out confirmation. "Ya" puts the dialog into its progress state
        // and calls signOut with the token; success hands over to the activity's logout, failure
        // shows the error message with a close button. "Batal" only hides the dialog.
        binding.iconRefresh.setOnClickListener {
            FSDialogHelpers.confirmShow(
                binding.root.context,
                "Keluar", "Anda yakin ingin keluar?",
                "Ya",
                "Batal" ,
                { dialog ->
                    FSDialogHelpers.dialogOnProgress(dialog)
                    RequestApi.signOut(
                        tokenSharedPrefences,
                        {
                            (activity as FocusActivity).logout()
                        },
                        {
                            FSDialogHelpers.dialogResolve("Gagal", it, "Tutup", true)
                        }
                    )
                },
                {
                    it.hide()
                }
            )
        }

        (activity as FocusActivity).getDataCostumer {
            // The field must be set before refreshMenu, since its delayed block reads it.
            dataCostumer = it
            refreshMenu()
        }

    }
    private fun refreshMenu(){
        val arrayPengaturanAkun = resources.getStringArray(R.array.array_pengaturan_akun).toList()
        val arrayKeamanan = resources.getStringArray(R.array.array_keamanan).toList()
        val arrayInformasiUmum = resources.getStringArray(R.array.array_informasi_umum).toList()

        binding.shimmerPengaturan.startShimmer()
        binding.shimmerKeamanan.startShimmer()
        binding.shimmerInformasiUmum.startShimmer()

        // The adapters do not notify on their own, so each clear is followed by
        // notifyDataSetChanged to empty the lists at once.
        adapterPengaturanAkun.clearItem()
        adapterKeamanan.clearItem()
        adapterInformasiUmum.clearItem()

        adapterPengaturanAkun.notifyDataSetChanged()
        adapterKeamanan.notifyDataSetChanged()
        adapterInformasiUmum.notifyDataSetChanged()
        binding.shimmerPengaturan.visibility = View.VISIBLE
        binding.shimmerKeamanan.visibility = View.VISIBLE
        binding.shimmerInformasiUmum.visibility = View.VISIBLE

        // This local customer, loaded through FSHelpers, is used only for the phone check below;
        // the rows themselves read this.dataCostumer.
        val dataCostumer = FSHelpers.getCostumerInfo(requireActivity())!!
        val costumerPhone = dataCostumer.phone.toString()

        // Rows are built one second later on the main thread; isAdded keeps the block from
        // touching a fragment that was removed in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            if (binding.root.context != null && isAdded) {
                val verificationStatus = this.dataCostumer.account_verified_status;
                // Maps the server status to a label with exact matches, e.g. "PROCESS" becomes
                // "Sedang diperiksa"; anything unmatched, null included, shows as unverified.
                val verificationName = when (verificationStatus) {
                    "Accepted" -> "Terverifikasi"
                    "PROCESS" -> "Sedang diperiksa"
                    "REJECTED" -> "Verifikasi ditolak"
                    else -> "Belum Terverifikasi"
                }
                val verificationStatusBool = verificationStatus == "Accepted";

                // Only four keys produce rows here; any other key in the array adds nothing.
                arrayPengaturanAkun.forEach {
                    Log.i("Akun", it)
                    val jsonToItem = Gson().fromJson(it, DataMenu::class.java)
                    Log.i("Akun", jsonToItem.key)
                    // The add-on flag is read again for every item.
                    val addonStatus = FSHelpers.getAddOn(requireActivity(), AppEnv().addOnSharedMemberPremium)
                    // upgrade_premium is added only when the phone is not "08000000", the add-on
                    // is on and the role is "Member". In any other case it falls through the later
                    // checks and adds nothing, e.g. with the add-on off no row appears.
                    if (costumerPhone != "08000000") {
                        if (jsonToItem.key == "upgrade_premium") {
                            if (addonStatus) {
                                if (this.dataCostumer.role == "Member")
                                    adapterPengaturanAkun.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, "", true))

                                return@forEach
                            }
                        }
                    }


                    // type_account shows the role as its value, and only for phones other than
                    // "08000000"; for that phone it falls through without a row.
                    if (costumerPhone != "08000000")
                        if (jsonToItem.key == "type_account") {
                            adapterPengaturanAkun.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, this.dataCostumer.role, true))
                            return@forEach
                        }
                    // The data_diri row is added only when the add-on is on. Its status is true
                    // only for "Accepted", so any other state is coloured as failed.
                    if (jsonToItem.key == "data_diri") {
                        if (addonStatus)
                            adapterPengaturanAkun.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, verificationName, verificationStatusBool))

                        return@forEach
                    }

                    // data_outlet is always added, with the customer name as its value.
                    if (jsonToItem.key == "data_outlet")
                        adapterPengaturanAkun.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, this.dataCostumer.name, true))
                }
                binding.shimmerPengaturan.stopShimmer()
                binding.shimmerPengaturan.visibility = View.GONE
                adapterPengaturanAkun.notifyDataSetChanged()

                // change_pin shows "Belum Diatur" only when pin_trx is "DISABLED"; otherwise its
                // value is empty and stays unshown.
                val checkPin = if (this.dataCostumer.pin_trx == "DISABLED") "Belum Diatur" else ""

                // Masked phone number: first 4 digits, then the last 3
                val phNumber = this.dataCostumer.phone.toString().subSequence(0, 4)
                    .toString() + "*****" + this.dataCostumer.phone.toString()
                    .subSequence(this.dataCostumer.phone.toString().length - 3, this.dataCostumer.phone.toString().length)

                // Every security key gets a row; number_phone shows the masked phone, e.g.
                // 081234567890 becomes 0812*****890.
                arrayKeamanan.forEach {
                    val jsonToItem = Gson().fromJson(it, DataMenu::class.java)
                    when(jsonToItem.key){
                        "number_phone"->adapterKeamanan.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, phNumber, true))
                        "change_pin"-> adapterKeamanan.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, checkPin, true))
                        else-> adapterKeamanan.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, "", true))
                    }
                }
                binding.shimmerKeamanan.stopShimmer()
                binding.shimmerKeamanan.visibility = View.GONE
                adapterKeamanan.notifyDataSetChanged()

                // The app name from stored settings is appended to the about_app label after a
                // space.
                val appName = FSHelpers.getAppSettings(requireActivity(), AppEnv().appNameServer)

                arrayInformasiUmum.forEach {
                    val jsonToItem = Gson().fromJson(it, DataMenu::class.java)
                    if (jsonToItem.key == "about_app")
                        adapterInformasiUmum.addItem(
                            DataMenu(jsonToItem.key, jsonToItem.menu + " " + appName, "", true)
                        )
                    else
                        adapterInformasiUmum.addItem(DataMenu(jsonToItem.key, jsonToItem.menu, "", true))
                }
                binding.shimmerInformasiUmum.stopShimmer()
                binding.shimmerInformasiUmum.visibility = View.GONE
                adapterInformasiUmum.notifyDataSetChanged()

            }
        }, 1000)
    }
    /**
     * Routes row taps by key; type_account and number_phone do nothing.
     */
    private fun initOnClick(menu: DataMenu){
        when(menu.key) {
            "type_account"->{

            }
            "data_diri"->{
                // Verification opens only while status is false, i.e. the state is not "Accepted",
                // and it goes through startForResult so a RESULT_OK return rebuilds the rows. The
                // customer travels as JSON under "dataCostumer".
                if (!menu.status){
                    val params = Bundle()
                    val gson = Gson()
                    params.putString("dataCostumer", gson.toJson(dataCostumer))
                    val intent = Intent(activity, VerificationActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    intent.putExtras(params)
                    startForResult.launch(intent)
                }

            }
            "number_phone"->{

            }
            "review_app"->{
                // The store link is the playstore string resource followed by the application id.
                // It is tried first with the store app package; if no activity handles that, the
                // same link opens without a package in whichever app accepts it.
                val uri: Uri = Uri.parse(getString(R.string.playstore) + BuildConfig.APPLICATION_ID)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(goToMarket.setPackage("com.android.vending"))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
            else->{
                // Any other key opens AccountActivity with the label as title, the key as page,
                // and the app settings and customer as JSON.
                val params = Bundle()
                params.putString("title", menu.menu)
                params.putString("page", menu.key)
                val gson = Gson()
                params.putString("dataApp", gson.toJson(dataApp))
                params.putString("dataCostumer", gson.toJson(dataCostumer))
                NavigationUtils.move(
                    activity,
                    AccountActivity::class.java,
                    params
                )
            }
        }
    }
    /**
     * Adapter over a list it owns; addItem and clearItem change the list without notifying, so
     * callers must call notifyDataSetChanged afterwards. It is an inner class so holders can take
     * colours through the fragment binding's context.
     */
    inner class AdapterAkun(private val context: Context,
                            private val items: ArrayList<DataMenu>,
                            private val listener: (DataMenu) -> Unit
    ) : RecyclerView.Adapter<AdapterAkun.ViewHolder>()
    {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
            private val txvKey = itemView.findViewById<TextView>(R.id.txvKey)
            private val txvValue = itemView.findViewById<TextView>(R.id.txvValue)
            /**
             * The value view is made visible only when the value has text; its colour is primary
             * for status true and the failed colour otherwise. Each bind sets a click listener for
             * the row now bound.
             */
            fun bindItem(items: DataMenu, listener: (DataMenu) -> Unit){
                txvKey.text = items.menu
                txvValue.text = items.value
                if (items.value.isNotEmpty()){
                    txvValue.visibility = View.VISIBLE
                }
                if (items.status){
                    txvValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_primary))
                }else{
                    txvValue.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorFailed))
                }
                itemView.setOnClickListener{listener(items)}
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_akun, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindItem(items[position], listener)
        }
        override fun getItemCount(): Int = items.size

        fun addItem(newItem: DataMenu) {
            items.add(newItem)
        }

        fun clearItem() {
            items.clear()
        }
    }
}
