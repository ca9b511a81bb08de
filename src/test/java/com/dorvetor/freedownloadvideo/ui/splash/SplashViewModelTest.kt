/*
 * Checks that creating a SplashViewModel on the first run seeds eight shortcuts and one home page
 * tab, and that creating it again adds nothing. The seeding runs off the test thread, so the test
 * polls the KEY_INIT_FAVORITE flag and the tab table until both are set or WAIT_LIMIT_MS passes.
 */
package com.dorvetor.freedownloadvideo.ui.splash

import app.tab.WAIT_LIMIT_MS
import app.settings.LanguagePreferences
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** First run: the splash's view model seeds the shortcuts once and opens the home page tab. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    @Before
    fun openFreshDatabase() {
        app.tab.openFreshDatabase()
    }

    private fun seeded() = LanguagePreferences.getInstance().get(false, Boolean::class.java, "KEY_INIT_FAVORITE")

    @Test
    fun firstRunSeedsEightShortcutsAndOneHomeTabOnce() = runBlocking {
        val dao = AppDatabase.getInstance().getVideoDao()
        SplashViewModel()
        val end = System.currentTimeMillis() + WAIT_LIMIT_MS
        // Both conditions are waited on, because the flag and the tab row can be written at
        // different moments.
        while ((!seeded() || dao.getAllTabs().isEmpty()) && System.currentTimeMillis() < end) Thread.sleep(20)
        // Sorting makes the check independent of the order in which getFavorites returns rows.
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L, 6L, 7L, 100L), dao.getFavorites().map { it.id }.sorted())
        assertEquals("file:///android_asset/homepage.html", dao.getAllTabs().single().link)

        // A later start adds neither shortcuts nor a second tab.
        SplashViewModel()
        // A fixed 300 ms pause gives a second seeding time to write before the counts are checked.
        Thread.sleep(300)
        assertEquals(8, dao.getFavorites().size)
        assertEquals(1, dao.getAllTabs().size)
    }
}
