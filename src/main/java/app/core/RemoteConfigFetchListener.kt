package app.core

import android.util.Log
import androidx.media3.exoplayer.drm.v_2
import app.async.ActionRunnable
import app.utils.DisplayUtils
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.RemoteConfigHelper
import org.json.JSONException
import java.util.HashSet
import java.util.concurrent.TimeUnit

internal class RemoteConfigFetchListener(private val app: RemoteConfigHelper, private val onComplete: () -> Unit) : l5.d_2<Boolean> {
    /**
     * On success, resets scale, reads "config" from the activated values or else the defaults, and
     * hands it to ConfigManager. onComplete runs only on this path.
     */
    override fun a(task: l5.h_2<Boolean>) {
        if (task.m()) {
            app.scale = 0.0
            f7.e_2.b().a()
            // Reads the "config" key from the active values, falling back to the defaults
            val handler = f7.e_2.b().f
            val activeValues = g7.i_2.b(handler.c)
            var config: String? = if (activeValues != null) {
                try {
                    activeValues.b.getString("config")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            // Listeners are notified only when an activated value exists; a value found only in
            // the defaults notifies none.
            if (config != null) {
                val activated = g7.i_2.b(handler.c)
                if (activated != null) {
                    synchronized(handler.a) {
                        for (listener in handler.a as HashSet<w4.b_2>) {
                            handler.b.execute(v_2(listener, "config", 3, activated))
                        }
                    }
                }
            } else {
                val defaultValues = g7.i_2.b(handler.d)
                var defaultConfig: String? = null
                if (defaultValues != null) {
                    try {
                        defaultConfig = defaultValues.b.getString("config")
                    } catch (e: JSONException) {
                    }
                }
                if (defaultConfig != null) {
                    config = defaultConfig
                } else {
                    Log.w("FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "String", "config"))
                    // An empty string is skipped below, so updateConfig never gets a missing
                    // value.
                    config = ""
                }
            }
            if (!config.isNullOrEmpty()) {
                try {
                    // Parse errors are printed and swallowed so that onComplete still runs.
                    ConfigManager.instance.updateConfig(config, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            onComplete()
        } else {
            val previous = app.scale
            app.scale = previous + 1.0
            // Each failure adds 1 to scale, so the first retry waits 2 s and the third waits 8 s.
            // Once scale reaches timeout, nothing is scheduled and onComplete is never called.
            if (app.scale < app.timeout) {
                // Retry with exponential backoff, capped at 2^6 seconds
                DisplayUtils.runDelayed(TimeUnit.SECONDS.toMillis(Math.pow(2.0, Math.min(6.0, app.scale)).toLong()), ActionRunnable(1, app, onComplete))
            }
        }
    }
}
