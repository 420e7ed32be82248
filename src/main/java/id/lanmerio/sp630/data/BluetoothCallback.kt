/*
 * Receives Bluetooth adapter state changes and the user refusing to enable Bluetooth.
 */
package id.lanmerio.sp630.data

interface BluetoothCallback {

    fun onBluetoothTurningOn()

    fun onBluetoothOn()

    fun onBluetoothTurningOff()

    fun onBluetoothOff()

    fun onUserDeniedActivation()
}
