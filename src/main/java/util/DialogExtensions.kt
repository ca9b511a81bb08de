package util

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

/** Logs the value as a warning. */
fun Any?.logW() {
    Log.w("App", toString())
}

/** Whether the active network is connected. */
@Suppress("DEPRECATION")
fun Context.isNetworkAvailable(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
