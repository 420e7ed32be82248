/*
 * Shows a list of Bluetooth devices and returns the one the user picks to the caller as a
 * "DeviceAddress" string extra with RESULT_OK. onCreate builds the list adapter and the
 * FSBluetooth helper, then registers a discovery callback. onStart asks for location permission,
 * starts the helper and a scan, and loads the already paired devices. The discovery callbacks
 * update the shared devices list and copy it into the adapter. Tapping a bonded row returns its
 * address at once; tapping an unbonded row starts pairing, and the onDevicePaired callback then
 * returns that device's address.
 */
package id.lanmerio.sp630.print

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout

import id.lanmerio.sp630.R
import id.lanmerio.sp630.data.DiscoveryCallback
import id.lanmerio.sp630.utils.FSBluetooth

/**
 * used to activate the blue tooth connect and
 * selection page
 * @see AppCompatActivity
 */
class DeviceListActivity : AppCompatActivity() {
    protected val TAG = "TAG"
    private lateinit var adapter: BluetoothDevicesAdapter
    private lateinit var loading: ShimmerFrameLayout
    private lateinit var load: LinearLayout
    private lateinit var title: TextView

    companion object {
        const val SCANNING_FOR_PRINTER = 115
    }
    private lateinit var bluetooth: FSBluetooth

    /**
     * This is the activity's own list of devices. The adapter keeps a separate list that addData
     * overwrites with a copy of this one, so every change here must be followed by addData and a
     * notify call.
     */
    private val devices : ArrayList<BluetoothDevice> = ArrayList()

    override fun onCreate(mSavedInstanceState: Bundle?) {
        super.onCreate(mSavedInstanceState)
        val context : Context = this
        setContentView(R.layout.activity_device_list)
        findViewById<ImageButton>(R.id.icon_back).setOnClickListener { onBackPressed() }
        // bluetooth is assigned later in onCreate, but a click can only arrive after onCreate
        // returns, so it is set by then.
        findViewById<ImageButton>(R.id.icon_refresh).setOnClickListener {
            bluetooth.startScanning()
        }

        title = findViewById<TextView>(R.id.title)
        load = findViewById(R.id.load)
        loading = findViewById(R.id.loading)
        title.text = "Mencari Bluetooth..."

        val rvDevices = findViewById<RecyclerView>(R.id.paired_devices)

        // The adapter starts empty. A bonded device ends the activity with its address, and an
        // unbonded one starts pairing. A device in BOND_BONDING state only triggers the refresh
        // below.
        adapter = BluetoothDevicesAdapter(this, ArrayList(), {
            if (it.bondState == BluetoothDevice.BOND_BONDED) {
                val mBundle = Bundle()
                mBundle.putString("DeviceAddress", it.address)
                val mBackIntent = Intent()
                mBackIntent.putExtras(mBundle)
                setResult(Activity.RESULT_OK, mBackIntent)
                finish()


            } else if (it.bondState == BluetoothDevice.BOND_NONE) {
                bluetooth.pair(it)
            }
            adapter.notifyDataSetChanged()
        })



        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(rvDevices.context, layoutManager.orientation)
        rvDevices.addItemDecoration(itemDecoration)
        rvDevices.layoutManager = layoutManager
        rvDevices.adapter = adapter

        // This must run before setup(), because initDeviceCallback registers the callback on this
        // instance.
        bluetooth = FSBluetooth(context)
        setup()



    }

    private fun setup() {
        initDeviceCallback()
    }

    private fun initDeviceCallback() {
        bluetooth.setDiscoveryCallback(callback = object : DiscoveryCallback {
            override fun onDiscoveryStarted() {
                title.text = "Mencari Bluetooth..."

                // The shimmer placeholder and the load container stay visible from the start of
                // discovery until onDiscoveryFinished hides them.
                loading.startShimmer()
                load.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
            }

            override fun onDiscoveryFinished() {
                // This checks the whole list, not just discovery results. If onStart loaded two
                // paired devices and the scan found none, the title still asks the user to pick a
                // printer.
                title.text =
                    if (devices.isNotEmpty()) "Pilih Perangkat Printer" else "Tidak ada ditemukan Bluetooth"
                loading.stopShimmer()
                load.visibility = View.GONE
            }

            override fun onDeviceFound(device: BluetoothDevice) {
                // The contains check uses BluetoothDevice equality, which compares addresses, so a
                // device reported twice is listed once.
                if (!devices.contains(device)) {
                    devices.add(device)
                    adapter.addData(devices)
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onDevicePaired(device: BluetoothDevice) {
                // A successful pairing ends the activity with this device's address, just as
                // tapping an already bonded row does.
                setPrinter(device.name, device.address)

                Toast.makeText(this@DeviceListActivity, "Device Paired", Toast.LENGTH_SHORT)
                    .show()

                adapter.addData(devices)
                adapter.notifyDataSetChanged()
            }

            override fun onDeviceUnpaired(device: BluetoothDevice) {
                Toast.makeText(this@DeviceListActivity, "Device unpaired", Toast.LENGTH_SHORT)
                    .show()
                // The device is removed from the list and the scan is restarted, so the list is
                // rebuilt from fresh discovery results.
                devices.remove(device)
                adapter.addData(devices)
                adapter.notifyDataSetChanged()
                bluetooth.startScanning()
            }

            override fun onError(message: String) {
                Toast.makeText(this@DeviceListActivity, "Error while pairing", Toast.LENGTH_SHORT).show()
                adapter.addData(devices)
                adapter.notifyDataSetChanged()
            }
        })
    }

    /* Log the printer name and address and return the address as the result */
    private fun setPrinter(mDeviceInfo: String?, mDeviceAddress: String) {
        try {
            Log.v(TAG, "Device_Address $mDeviceAddress : $mDeviceInfo")
            //return the result
            val mBundle = Bundle()
            mBundle.putString("DeviceAddress", mDeviceAddress)
            val mBackIntent = Intent()
            mBackIntent.putExtras(mBundle)
            setResult(Activity.RESULT_OK, mBackIntent)
            finish()
        } catch (k: Exception) {
        }

    }

    override fun onStart() {
        super.onStart()
        // Bluetooth discovery results need location permission on older Android releases, so
        // location access is requested with request code 1. Scanning below starts without waiting
        // for the user's answer.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 1
            )
        }
        // The helper is started here and stopped in onStop, which brackets scanning to the time
        // the activity is visible.
        bluetooth.onStart()

        bluetooth.startScanning()


      // When paired devices exist, they replace the list and drop anything found by earlier
      // discovery. When there are none, the list and the adapter keep their previous contents.
      if(bluetooth.getPairedDevices().isNotEmpty()) {
          devices.clear()
          devices.addAll(bluetooth.getPairedDevices())

          adapter.addData(devices)
      }

    }

    override fun onStop() {
        super.onStop()

        bluetooth.onStop()
    }

    /**
     * used to show all list of bluetooth devices
     * and neccessary actions
     * @property context Context
     * @property items ArrayList<BluetoothDevice>
     * @property listener Function1<BluetoothDevice, Unit>
     * @see RecyclerView.Adapter<ViewHolder>
     */
    class BluetoothDevicesAdapter(private val context: Context, private val items : ArrayList<BluetoothDevice>, private val listener: (BluetoothDevice) -> Unit ) :
        RecyclerView.Adapter<BluetoothDevicesAdapter.ViewHolder>() {
        /**
         * Each row inflates item_info and is bound from the adapter's own items list, which only
         * addData fills.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_info, parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            holder.bindItem(items[position], listener)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * This replaces the contents instead of appending. The caller must call
         * notifyDataSetChanged afterwards for the rows to redraw.
         */
        fun addData(list : List<BluetoothDevice>) {
            this.items.clear()
            items.addAll(list)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val txvCreatedAt = itemView.findViewById<TextView>(R.id.txvCreatedAt)
            private val txvTitle = itemView.findViewById<TextView>(R.id.txvTitle)
            private val txvContent = itemView.findViewById<TextView>(R.id.txvContent)
            private val payment_logo = itemView.findViewById<ImageView>(R.id.payment_logo)

            fun bindItem(
                device: BluetoothDevice,
                listener: (BluetoothDevice) -> Unit
            ) {
                txvCreatedAt.visibility = View.GONE
                // If a device has a null or empty name, its address is shown instead.
                txvTitle.text = if(!device.name.isNullOrEmpty()) device.name else device.address
                // For BOND_NONE the status text is hidden, but it keeps its space in the row.
                // BOND_BONDING shows "Pairing.." and BOND_BONDED shows "Paired".
                txvContent.visibility = when(device.bondState) {
                    BluetoothDevice.BOND_NONE -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                txvContent.text = when (device.bondState) {
                    BluetoothDevice.BOND_BONDING -> {
                        "Pairing.."
                    }
                    BluetoothDevice.BOND_BONDED -> {
                        "Paired"
                    }
                    else -> ""
                }

                // This when has only an else branch, so every device type gets the same Bluetooth
                // icon.
                when(device.type) {


                    else -> payment_logo.setImageResource(R.drawable.ic_baseline_bluetooth_24)
                }



                // The click handler is set again on every bind, so a recycled row reports the
                // device it currently shows.
                itemView.setOnClickListener {
                    listener(device)
                }

                return
            }

        }
    }


}
