/*
 * Wraps the device's Bluetooth adapter for scanning and bonding. The caller sets a
 * DiscoveryCallback, calls onStart to register one receiver for four broadcast actions, and later
 * calls onStop. Events that arrive before a callback is set are dropped. Without an adapter,
 * scanning does nothing and the paired list is empty.
 */
package id.lanmerio.sp630.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import id.lanmerio.sp630.data.DiscoveryCallback

/**
 * Discovery and pairing on Android's Bluetooth adapter. onStart listens to the adapter's
 * discovery and bonding broadcasts and onStop stops listening; each event reaches the
 * DiscoveryCallback.
 */
@SuppressLint("MissingPermission")
class FSBluetooth(private val context: Context) {
    /**
     * This is null on hardware without Bluetooth, and every adapter call below is null-safe.
     */
    private val adapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private var discoveryCallback: DiscoveryCallback? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val callback = discoveryCallback ?: return
            val device: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            when (intent.action) {
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> callback.onDiscoveryStarted()
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> callback.onDiscoveryFinished()
                BluetoothDevice.ACTION_FOUND -> device?.let { callback.onDeviceFound(it) }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    val previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
                    if (device == null) return
                    // BOND_BONDING calls nothing. BOND_NONE counts as an unpairing only when the
                    // previous state was BOND_BONDED; any other BOND_NONE is reported as a failed
                    // pairing attempt.
                    if (state == BluetoothDevice.BOND_BONDED) callback.onDevicePaired(device)
                    else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDED) callback.onDeviceUnpaired(device)
                    else if (state == BluetoothDevice.BOND_NONE) callback.onError("Pairing failed")
                }
            }
        }
    }

    fun setDiscoveryCallback(callback: DiscoveryCallback) {
        discoveryCallback = callback
    }

    fun onStart() {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        context.registerReceiver(receiver, filter)
    }

    /**
     * This must follow onStart, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    fun onStop() {
        context.unregisterReceiver(receiver)
        adapter?.cancelDiscovery()
    }

    /** A scan already running is restarted. */
    fun startScanning() {
        if (adapter?.isDiscovering == true) adapter.cancelDiscovery()
        adapter?.startDiscovery()
    }

    fun pair(device: BluetoothDevice) {
        // createBond only starts pairing. The outcome arrives later as a BOND_STATE_CHANGED
        // broadcast, which the receiver above handles.
        device.createBond()
    }

    /**
     * Returns a list copied from the bonded set. A missing adapter or a null set gives an empty
     * list.
     */
    fun getPairedDevices(): List<BluetoothDevice> = adapter?.bondedDevices?.toList() ?: emptyList()
}
