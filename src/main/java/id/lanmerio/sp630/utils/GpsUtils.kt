package id.lanmerio.sp630.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

/**
 * Asks for location (GPS), which Bluetooth discovery needs on some devices: with GPS on the
 * listener hears true at once; otherwise the location settings open for result REQUEST_GPS,
 * which the calling activity handles in onActivityResult.
 */
class GpsUtils(private val activity: Activity) {
    companion object {
        const val REQUEST_GPS = 1001
    }

    interface onGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }

    fun turnGPSOn(listener: onGpsListener) {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            listener.gpsStatus(true)
        } else {
            activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS)
        }
    }
}
