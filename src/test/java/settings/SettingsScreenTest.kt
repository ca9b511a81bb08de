package settings

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.db.HistoryEntity
import app.language.dialog.LanguageDialog
import app.settings.AppSettings
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import com.dorvetor.freedownloadvideo.ui.tab.setting_screen.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.StoragePaths

/** The settings screen as the browser menu opens it (SettingActivity → SettingFragment). */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private lateinit var activity: SettingActivity
    private lateinit var fragment: SettingFragment

    @Before
    fun setUp() {
        app.tab.openFreshDatabase()
        activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
    }

    private fun click(id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun searchEngineChosenInTheListIsSavedAndShown() {
        assertEquals("Google", fragment.binding.tvSearchEngine.text.toString())
        click(R.id.lnSearchEngine)
        val dialog = ShadowDialog.getLatestDialog() as ListDialog
        dialog.engineAdapter.select(dialog.engineAdapter.engines.first { it.type() == SearchEngineType.BING })
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        assertEquals(SearchEngineType.BING, AppSettings.getSearchEngine())
        assertEquals("Bing", fragment.binding.tvSearchEngine.text.toString())
        // The next visit of the screen shows the saved engine.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Bing", again.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().binding.tvSearchEngine.text.toString())
        assertEquals(StoragePaths.downloadPath, fragment.binding.tvDownloadLocation.text.toString())
    }

    @Test
    fun clearHistoryAsksFirstAndEmptiesTheHistoryOnYes() = runBlocking {
        val dao = com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase.getInstance().getVideoDao()
        dao.insertItem(HistoryEntity(0, "https://127.0.0.1/a", "a", 1L))
        click(R.id.tvClearHistory)
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        assertEquals(1, dao.getHistoryPage(10, 0).size)
        confirm.findViewById<View>(R.id.tvOk)!!.performClick()
        repeat(200) { if (dao.getHistoryPage(10, 0).isNotEmpty()) Thread.sleep(10) }
        assertEquals(0, dao.getHistoryPage(10, 0).size)
    }

    @Test
    fun languageChosenInSettingsIsSavedAndRestartsHome() {
        click(R.id.lnLanguage)
        val dialog = ShadowDialog.getLatestDialog() as LanguageDialog
        val list = dialog.findViewById<RecyclerView>(R.id.rcvLanguage)!!
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        // The third row is Spanish (after the device default and English).
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("es", AppSettings.getLangCode())
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        // Every screen applies the saved language as it starts.
        val home = Robolectric.buildActivity(HomeActivity::class.java, restart).setup()
        assertEquals("es", home.get().resources.configuration.locales[0].language)
        home.destroy()
    }
}
