package app.tab

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ivMoreSetting
import app.popupmenu.MenuItemData
import app.popupmenu.MenuItemData.MenuItemId
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import com.dorvetor.freedownloadvideo.ui.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import java.time.Duration

/** How long a test waits for the app before it fails: a guard against a hang, long enough for a busy machine. */
const val WAIT_LIMIT_MS = 60_000L

/** The database object outlives a test in Robolectric's class loader: each test opens its own file. */
fun openFreshDatabase(): AppDatabase {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
    AppDatabase.init(RuntimeEnvironment.getApplication())
    return AppDatabase.getInstance()
}

/** FileProvider keeps each authority's roots in a static cache, made from the first test's data folders. */
fun forgetFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache").run {
    isAccessible = true
    (get(null) as MutableMap<*, *>).clear()
}

/** Runs the main looper until the view model has posted a value that passes [until]. */
fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
    val end = System.currentTimeMillis() + WAIT_LIMIT_MS
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value?.let { if (until(it)) return it }
        Thread.sleep(10)
    }
    throw AssertionError("no value posted")
}

/** Lays [root] out and runs the main looper until [done] holds. */
fun waitFor(root: View, done: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_LIMIT_MS
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(1080, 1920)
        root.layout(0, 0, 1080, 1920)
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/**
 * Runs the main looper (in real time too: the splash and the config fetch work on other threads)
 * until [activity] starts another, and returns that start.
 */
fun awaitNextActivity(activity: Activity): Intent {
    val end = System.currentTimeMillis() + WAIT_LIMIT_MS
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("${activity.javaClass.simpleName} started nothing")
}

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/** The view of one row of the popup window shown last. */
fun <T : View> popupRow(id: Int): T = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(id)

/**
 * Runs [test] on the app's home screen, on a fresh database, once its browser page is up; then
 * destroys the screen, so that no subscriber of it stays on the EventBus for later tests.
 */
fun withHome(test: (HomeActivity, TabWebFragment) -> Unit) {
    openFreshDatabase()
    val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    try {
        val tabs = controller.get().homeFragment.value.pagerAdapter.items
        waitFor(controller.get().window.decorView) { (tabs.firstOrNull()?.second as TabWebFragment?)?.view != null }
        test(controller.get(), tabs[0].second as TabWebFragment)
    } finally {
        controller.pause().stop().destroy()
    }
}

/** Taps the browser menu's row [id]; returns what was started for a result (null if nothing). */
fun tapBrowserMenu(home: HomeActivity, page: TabWebFragment, id: MenuItemId): IntentForResult? {
    page.binding.ivMoreSetting.performClick()
    val menu = popupRow<RecyclerView>(R.id.rcvItem)
    val position = { page.popupMoreSettings.adapter.items.indexOfFirst { (it as MenuItemData).itemId == id } }
    waitFor(menu) { position() >= 0 && menu.childCount > position() }
    menu.row(position()).performClick()
    return shadowOf(home).nextStartedActivityForResult
}
