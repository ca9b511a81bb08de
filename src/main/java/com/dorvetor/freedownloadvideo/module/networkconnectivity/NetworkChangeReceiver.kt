/*
 * A broadcast receiver works out which kind of network is active and posts the result as a
 * NetworkStatusHolder on EventBus's default bus. On API 23 and above it reads the transports of
 * activeNetwork; on older versions it reads the type of activeNetworkInfo. Both paths produce one
 * of the file-private codes, and the code is then mapped to a NetworkStatus. Ethernet is reported
 * with the Wi-Fi status, and anything else counts as not connected.
 */
package com.dorvetor.freedownloadvideo.module.networkconnectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import app.events.NetworkStatusHolder
import org.greenrobot.eventbus.EventBus
import app.network.NetworkStatus

/**
 * These codes are only an intermediate step inside onReceive and never leave this file.
 */
private const val NETWORK_NO = 0
private const val NETWORK_WIFI = 1
private const val NETWORK_MOBILE = 2
private const val NETWORK_ETHERNET = 3

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // Without a context the connectivity service cannot be reached, so nothing is posted.
        if (context == null) return
        val cm: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectionType: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = cm.activeNetwork
            if (network != null) {
                val networkCapabilities: NetworkCapabilities? = cm.getNetworkCapabilities(network)
                connectionType = if (networkCapabilities != null) {
                    // The transports are tested in a fixed order, so a network that reports both
                    // Wi-Fi and cellular counts as Wi-Fi.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) NETWORK_WIFI
                    else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) NETWORK_MOBILE
                    else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) NETWORK_ETHERNET
                    else NETWORK_NO
                } else NETWORK_NO
            } else connectionType = NETWORK_NO
        } else {
            // This is the path before API 23; any type other than mobile, Wi-Fi or Ethernet falls
            // to NETWORK_NO.
            val info: NetworkInfo? = cm.activeNetworkInfo
            connectionType = if (info != null) {
                when (info.type) {
                    ConnectivityManager.TYPE_MOBILE -> NETWORK_MOBILE
                    ConnectivityManager.TYPE_WIFI -> NETWORK_WIFI
                    ConnectivityManager.TYPE_ETHERNET -> NETWORK_ETHERNET
                    else -> NETWORK_NO
                }
            } else NETWORK_NO
        }
        // For example, a wired connection gives NETWORK_ETHERNET (3), which maps to
        // NETWORK_STATUS_WIFI, so subscribers cannot tell Ethernet apart from Wi-Fi.
        val status: NetworkStatus = when (connectionType) {
            NETWORK_MOBILE -> NetworkStatus.NETWORK_STATUS_MOBILE
            NETWORK_WIFI -> NetworkStatus.NETWORK_STATUS_WIFI
            NETWORK_ETHERNET -> NetworkStatus.NETWORK_STATUS_WIFI
            else -> NetworkStatus.NETWORK_STATUS_NOT_CONNECTED
        }
        // Status is worked out for any intent, but it is handed to EventBus only for
        // CONNECTIVITY_ACTION.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) EventBus.getDefault().post(NetworkStatusHolder(status))
    }
}
