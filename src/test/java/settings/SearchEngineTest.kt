/*
 * Checks that AppSettings.getSearchEngine gives GOOGLE while nothing is stored, then follows the
 * engine written under key_search_engine, including DuckDuckGo's query URL prefix and display
 * name.
 */
package settings

import app.settings.AppSettings
import app.settings.LanguagePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address bar's search prefix follows the engine the settings dialog saved (key_search_engine). */
@RunWith(RobolectricTestRunner::class)
class SearchEngineTest {
    @Test
    fun savedEngineGivesItsUrlPrefixAndGoogleUntilChosen() {
        assertEquals(SearchEngineType.GOOGLE, AppSettings.getSearchEngine())
        LanguagePreferences.getInstance().put(SearchEngineType.DUCKDUCKGO, "key_search_engine")
        assertEquals("https://duckduckgo.com/?q=", AppSettings.getSearchEngine().url)
        assertEquals("DuckDuckGo", AppSettings.getSearchEngine().nameEngine)
    }
}
