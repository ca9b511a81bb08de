package app.util

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/** Runs the app's background tasks on the IO dispatcher, and small actions on the main thread. */
object CoroutineLauncher {
    private val running = AtomicInteger()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }
    )

    /** How many launched tasks have not ended yet. */
    val runningJobs: Int
        get() = running.get()

    /** The form Kotlin lambdas take (a bare return@launch ends them). */
    @JvmName("launchBlock")
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Any?): Job {
        running.incrementAndGet()
        return scope.launch {
            try {
                block()
            } finally {
                running.decrementAndGet()
            }
        }
    }

    fun launchIO(block: suspend CoroutineScope.() -> Any?): Job = launch(block)

    fun execute(block: suspend CoroutineScope.() -> Any?): Job = launch(block)

    fun launchIo(block: () -> Unit): Job = launch { block() }

    @JvmStatic
    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun runOnMain(block: () -> Unit) = post(block)
}
