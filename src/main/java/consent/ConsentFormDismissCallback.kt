package consent

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Calls onCanShowAds when ads may be shown once the consent form is dismissed, otherwise onDisableAds.
 */
class ConsentFormDismissCallback(
    val consentManager: ConsentManager,
    val onCanShowAds: () -> Unit,
    val onDisableAds: () -> Unit
) : ConsentForm.OnConsentFormDismissedListener {
    /**
     * formError is ignored; the choice rests only on the consent status read after the form
     * closes.
     */
    override fun onConsentFormDismissed(formError: FormError?) {
        if (consentManager.canShowAds()) {
            onCanShowAds()
        } else {
            onDisableAds()
        }
    }
}
