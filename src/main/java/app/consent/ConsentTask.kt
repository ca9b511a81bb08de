package app.consent

import android.app.Activity
import android.os.Looper
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentFormDismissCallback
import consent.ConsentManager

/**
 * Runnable whose mode selects one of two jobs, and the four Any fields are cast to different types
 * for each mode.
 */
class ConsentTask(
        @JvmField val target: Any,
        @JvmField val activity: Any,
        @JvmField val callbackA: Any,
        @JvmField val callbackB: Any,
        @JvmField val mode: Int
) : Runnable {
    override fun run() {
        // Mode 0 runs the media source call, and any other mode value runs the consent flow.
        when (mode) {
            // Mode 0 served a media source class of a library that is not part of the app.
            0 -> {}

            else -> {
                val consentManager: ConsentManager = target as ConsentManager
                val activity: Activity = this.activity as Activity
                val onCanShowAds: () -> Unit = callbackA as () -> Unit
                val onDisableAds: () -> Unit = callbackB as () -> Unit
                // The flag is saved before the thread check, so it stays set even when the check
                // below throws.
                consentManager.preferences.preferences.edit().putBoolean("CHECK_GDPR", true).apply()

                val onConsentFormDismissedAction = ConsentFormDismissCallback(consentManager, onCanShowAds, onDisableAds)
                // Everything after this point must run on the main thread, and other threads get
                // IllegalStateException.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalStateException("Method must be call on main thread.")
                }
                // Shows the consent form when one is required; the action runs once it is dismissed
                // (at once when no form is needed).
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onConsentFormDismissedAction)
            }
        }
    }
}
