/*
 * Checks the ad-block host list loaded from the app's assets. A listed ad host is blocked and a
 * loopback address is not. Turning the "key_ad_block" preference off stops blocking even for the
 * listed host.
 */
package adblock

import app.settings.LanguagePreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad-block list of assets/hosts, applied to the browser's requests by the setting. */
@RunWith(RobolectricTestRunner::class)
class AdBlockTest {
    @Test
    fun listedHostBlockedOnlyWithSettingOn() = runBlocking {
        AdBlockHostsLoader(RuntimeEnvironment.getApplication()).load()
        // load fills the shared instance, so it must run first. The !! fails the test if loading
        // left the instance null.
        val hosts = AdBlockHosts.instance!!
        assertTrue(hosts.blocks("https://ads.example.com/banner.js"))
        assertFalse(hosts.blocks("http://127.0.0.1/page.html"))
        LanguagePreferences.getInstance().put(false, "key_ad_block")
        assertFalse(hosts.blocks("https://ads.example.com/banner.js"))
    }
}
