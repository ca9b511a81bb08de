package app.network

/** The connectivity that NetworkChangeReceiver reports. */
enum class NetworkStatus {
    NETWORK_STATUS_MOBILE, NETWORK_STATUS_WIFI, NETWORK_STATUS_NOT_CONNECTED
}
