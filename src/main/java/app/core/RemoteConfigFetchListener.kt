/*
 * Handles the result of a Remote Config task, with app.scale as a shared retry counter. Success
 * resets the counter, applies a non-empty "config" string and calls onComplete. Failure
 * reschedules fetchRemoteConfig through ActionRunnable.
 */
package app.core

import app.async.ActionRunnable
import app.utils.DisplayUtils
import com.dorvetor.freedownloadvideo.ConfigManager
import com.dorvetor.freedownloadvideo.RemoteConfigHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit

internal class RemoteConfigFetchListener(private val app: RemoteConfigHelper, private val onComplete: () -> Unit) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            app.scale = 0.0
            // The activated "config"; "" when nothing was fetched, and the defaults stay.
            val config = FirebaseRemoteConfig.getInstance().getString("config")
            if (!config.isNullOrEmpty()) {
                try {
                    // Errors from updateConfig are printed and swallowed, so onComplete still
                    // runs.
                    ConfigManager.instance.updateConfig(config, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            onComplete()
        } else {
            val previous = app.scale
            app.scale = previous + 1.0
            // Once scale reaches timeout, no retry is scheduled and onComplete is never called.
            // Counting from 0, the first failure waits 2 s, the second 4 s, and the sixth and
            // later 64 s.
            if (app.scale < app.timeout) {
                // Retry with exponential backoff, capped at 2^6 seconds
                DisplayUtils.runDelayed(TimeUnit.SECONDS.toMillis(Math.pow(2.0, Math.min(6.0, app.scale)).toLong()), ActionRunnable(1, app, onComplete))
            }
        }
    }
}
