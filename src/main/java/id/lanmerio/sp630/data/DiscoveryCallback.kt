/*
 * Events from a Bluetooth device scan: its start and end, each found device, pairing changes and
 * errors.
 */
package id.lanmerio.sp630.data

import android.bluetooth.BluetoothDevice

interface DiscoveryCallback {

    fun onDiscoveryStarted()

    fun onDeviceFound(device: BluetoothDevice)

    fun onDevicePaired(device: BluetoothDevice)

    fun onDeviceUnpaired(device: BluetoothDevice)

    fun onError(message: String)

    fun onDiscoveryFinished()
}
