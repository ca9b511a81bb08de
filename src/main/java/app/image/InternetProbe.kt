/*
 * Reports true only when a GET to a fixed HTTPS URL answers 200 within the 1500 ms connect and
 * read timeouts; any network error is thrown to the caller.
 */
package app.image

import android.os.StrictMode
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable

class InternetProbe : Callable<Boolean> {
    override fun call(): Boolean {
        // Lifts StrictMode limits for the calling thread so that network I/O on it is not
        // rejected.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val url = URL("https://www.google.com")
        val urlc = url.openConnection() as HttpURLConnection
        try {
            urlc.setRequestProperty("User-Agent", "Android")
            urlc.setRequestProperty("Connection", "close")
            urlc.requestMethod = "GET"
            urlc.connectTimeout = 1500
            urlc.readTimeout = 1500
            urlc.connect()
            return urlc.responseCode == 200
        } finally {
            urlc.disconnect()
        }
    }
}
