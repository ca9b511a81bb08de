package app.consent

import android.app.Activity
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.source.j_2
import consent.ConsentFormDismissCallback
import consent.ConsentManager
import e5.b0_2
import e5.c0_2
import e5.d0_2
import e5.e0_2
import e5.g0_2
import e5.i2_2
import e5.j1_2
import e5.j2_2
import e5.k2_2
import e5.p0_2
import e5.s2_2
import e5.t2_2
import n5.b_2
import n5.f_2
import app.consent.k_2
import app.consent.l_2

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
            0 -> {
                val params: j_2.a_2 = target as j_2.a_2
                val mediaSource: j_2 = activity as j_2
                val sourceCallback: k_2 = callbackA as k_2
                val errorCallback: l_2 = callbackB as l_2
                mediaSource.i(params.a, params.b, sourceCallback, errorCallback)
            }

            else -> {
                val consentManager: ConsentManager = target as ConsentManager
                val activity: Activity = this.activity as Activity
                val onCanShowAds: () -> Unit = callbackA as () -> Unit
                val onDisableAds: () -> Unit = callbackB as () -> Unit
                // The flag is saved before the thread check, so it stays set even when the check
                // below throws.
                consentManager.preferences.sharedPreferences.edit().putBoolean("CHECK_GDPR", true).apply()

                val onConsentFormDismissedAction = ConsentFormDismissCallback(consentManager, onCanShowAds, onDisableAds)
                val consentInformation: g0_2 = p0_2.a(activity).c()

                // Everything after this point must run on the main thread, and other threads get
                // IllegalStateException.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw IllegalStateException("Method must be call on main thread.")
                }

                val consentForm: k2_2? = p0_2.a(activity).b()
                // With no form, a NOT_REQUIRED status, or no loaded form, only a wrapper of the
                // dismiss action is posted and nothing is shown.
                if (consentForm == null) j1_2.a.post(b0_2(onConsentFormDismissedAction)) else if (consentForm.c.c.get() != null || consentForm.a() == n5.e_2.NOT_REQUIRED) if (consentForm.a() == n5.e_2.NOT_REQUIRED) j1_2.a.post(d0_2(onConsentFormDismissedAction)) else {
                    val loadedForm: b_2? = consentInformation.d.get()
                    if (loadedForm == null) j1_2.a.post(e0_2(onConsentFormDismissedAction))
                    else {
                        loadedForm.a(activity, onConsentFormDismissedAction)
                        // consentInformation.a() is handed to executor b instead of running
                        // inline.
                        val runnable = Runnable { consentInformation.a() }
                        consentInformation.b.execute(runnable)
                    }
                } else {
                    j1_2.a.post(c0_2(onConsentFormDismissedAction))
                    // Flag f is read while holding consentForm.d's lock.
                    val updateCalled = synchronized(consentForm.d) { consentForm.f }
                    // Retry the consent info update only if it was requested before and no retry is running
                    if (updateCalled && !consentForm.d()) {
                        consentForm.b(true)
                        val requestParameters: f_2 = consentForm.h
                        val requester: t2_2 = consentForm.b
                        // The request is built from the form's stored parameters h and queued on
                        // requester executor c.
                        requester.c.execute(s2_2(requester, activity, requestParameters, i2_2(consentForm), j2_2(consentForm)))
                    } else {
                        Log.w("UserMessagingPlatform",
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentForm.c()
                                        + ", retryRequestIsInProgress=" + consentForm.d())
                    }
                }
            }
        }
    }
}
