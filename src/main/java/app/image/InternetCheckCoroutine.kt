/*
 * Decides whether the device is online in two stages. First it checks the active network's
 * transports through ConnectivityManager. Only if that passes does it run an HTTP probe on a
 * separate thread, waiting up to 1.5 s. The matching callback is handed to CoroutineLauncher.post,
 * and whatever post returns is the result of invoke.
 */
package app.image

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.util.CoroutineLauncher
import com.dorvetor.freedownloadvideo.MyApplication
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class InternetCheckCoroutine(
    private val onConnected: () -> Unit,
    private val onDisconnected: () -> Unit,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("DEPRECATION")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val connectivityManager = MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        var isConnected: Boolean
        // On API 23 and later, a Wi-Fi, cellular or Ethernet transport counts as connected; any
        // other transport on its own gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkInfo = connectivityManager?.activeNetwork
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(networkInfo)
            isConnected = connectivityManager != null && networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val networkInfo = connectivityManager?.activeNetworkInfo
            isConnected = connectivityManager != null && networkInfo != null
                    && when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> networkInfo.isConnected
                // On the older path, a mobile network counts as connected without checking
                // isConnected, while Wi-Fi must report isConnected.
                ConnectivityManager.TYPE_MOBILE -> true
                else -> false
            }
        }
        if (isConnected) {
            val executorService = Executors.newCachedThreadPool()
            try {
                val future = executorService.submit(InternetProbe())
                // Waits at most 1500 ms. A timeout or an exception from the probe both become
                // false, and shutdownNow interrupts a probe that is still running.
                isConnected = future[1500, TimeUnit.MILLISECONDS]
            } catch (e: Exception) {
                isConnected = false
            } finally {
                executorService.shutdownNow()
            }
        }
        return if (isConnected) {
            CoroutineLauncher.post(onConnected)
        } else {
            CoroutineLauncher.post(onDisconnected)
        }
    }
}
