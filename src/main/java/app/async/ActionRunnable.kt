package app.async

import com.dorvetor.freedownloadvideo.RemoteConfigHelper

/**
 * Kind 0 passes argument to target's b.c; any other kind reruns fetchRemoteConfig with argument as
 * the callback.
 */
class ActionRunnable(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 served a library class that is not part of the app.
            0 -> {}
            else -> (target as RemoteConfigHelper).fetchRemoteConfig(argument as () -> Unit)
        }
    }
}
