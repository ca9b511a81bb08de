package app.async

import com.dorvetor.freedownloadvideo.RemoteConfigHelper
import p_2.a_2
import y1.e_2

/**
 * Kind 0 passes argument to target's b.c; any other kind reruns fetchRemoteConfig with argument as
 * the callback.
 */
class ActionRunnable(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as a_2).b.c(argument as e_2)
            }
            else -> (target as RemoteConfigHelper).fetchRemoteConfig(argument as () -> Unit)
        }
    }
}
