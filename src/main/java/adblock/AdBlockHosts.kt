package adblock

import android.net.Uri
import app.settings.LanguagePreferences

/**
 * The hosts of the asset "hosts", in the shared instance that AdBlockHostsLoader fills.
 */
class AdBlockHosts {
    val hosts = HashSet<String>()
    val map = HashMap<String, HashSet<String>>()

    /** Whether the browser drops a request to this URL: its host is listed and ad blocking is on (the default). */
    fun blocks(url: String): Boolean = Uri.parse(url).host in hosts &&
        LanguagePreferences.getInstance().get(true, Boolean::class.java, "key_ad_block")

    companion object {
        @JvmField
        var instance: AdBlockHosts? = AdBlockHosts()
    }
}
