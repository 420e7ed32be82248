/*
 * Events for one Bluetooth device link: connect, disconnect, text messages, errors and failed
 * connection attempts, each with a message.
 */
package id.lanmerio.sp630.data

import android.bluetooth.BluetoothDevice

interface DeviceCallback {

    fun onDeviceConnected(device: BluetoothDevice)

    fun onDeviceDisconnected(device: BluetoothDevice, message: String)

    fun onMessage(message: String)

    fun onError(message: String)

    fun onConnectError(device: BluetoothDevice, message: String)
}
