package app.tab

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dorvetor.freedownloadvideo.module.databaseprovider.database.AppDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The database object outlives a test in Robolectric's class loader: each test opens its own file. */
fun openFreshDatabase(): AppDatabase {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
    AppDatabase.init(RuntimeEnvironment.getApplication())
    return AppDatabase.getInstance()
}

/** Runs the main looper until the view model has posted a value that passes [until]. */
fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        value?.let { if (until(it)) return it }
        Thread.sleep(10)
    }
    throw AssertionError("no value posted")
}
