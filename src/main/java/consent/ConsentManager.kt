/*
 * Wraps the User Messaging Platform consent state and the default shared preferences that hold the
 * stored consent strings. requestConsent first refreshes the consent info. When privacy options
 * are required, it reads purpose and vendor flags from those preferences and either calls
 * onCanShowAds or posts a ConsentTask after a delay. If the update fails, it falls back to
 * canShowAds to choose between the two callbacks.
 */
package consent

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.consent.ConsentTask
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.dorvetor.freedownloadvideo.ui.splash.SplashActivity

class ConsentManager constructor(context: Context) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    val preferences = ConsentPreferences(context)

    /**
     * Only OBTAINED or NOT_REQUIRED allow ads, so REQUIRED and UNKNOWN both return false.
     */
    fun canShowAds(): Boolean {
        return consentInformation.consentStatus.let { consentStatus ->
            (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) ||
                (consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED)
        }
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun requestConsent(
            consentManager: ConsentManager,
            activity: SplashActivity,
            onCanShowAds: () -> Unit,
            onDisableAds: () -> Unit
        ) {
            val params = ConsentRequestParameters.Builder()
                /*
                * Set tag for the underage of consent. False means users are not underage.
                */
                .setTagForUnderAgeOfConsent(false)
                .build()

            consentManager.consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                object : ConsentInformation.OnConsentInfoUpdateSuccessListener {
                    // ConsentInfoUpdated Successfully
                    override fun onConsentInfoUpdateSuccess() {
                        // The flag check runs only when privacy options are REQUIRED. Any other
                        // status allows ads at once.
                        if (consentManager.consentInformation.privacyOptionsRequirementStatus
                            == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                        ) {

                            // This starts true and is cleared only after every purpose and vendor
                            // check below passes.
                            var isConsentNeeded = true

                            /*
                             * Purpose 1 needs consent; purposes 2, 7, 9 and 10 need consent or
                             * legitimate interest, with vendor 755 allowed on the same basis.
                             */
                            val consentedVendors =
                                consentManager.preferences.preferences.getString(
                                    "IABTCF_VendorConsents",
                                    ""
                                ) ?: ""
                            val legitimateVendors =
                                consentManager.preferences.preferences.getString(
                                    "IABTCF_VendorLegitimateInterests",
                                    ""
                                ) ?: ""

                            // Looks at character 755 of each vendor string. A string shorter than
                            // that counts as not set.
                            val isVendorConsented =
                                ConsentPreferences.isFlagSet(
                                    755,
                                    consentedVendors
                                )
                            val isVendorLegitimate =
                                ConsentPreferences.isFlagSet(
                                    755,
                                    legitimateVendors
                                )

                            val consentedPurposes =
                                consentManager.preferences.preferences.getString(
                                    "IABTCF_PurposeConsents",
                                    ""
                                ) ?: ""
                            val legitimatePurposes =
                                consentManager.preferences.preferences.getString(
                                    "IABTCF_PurposeLegitimateInterests",
                                    ""
                                ) ?: ""

                            // Purpose 1 must have explicit consent; legitimate interest is not
                            // enough.
                            val isPurpose1Consented =
                                listOf(1).all {
                                    ConsentPreferences.isFlagSet(
                                        it,
                                        consentedPurposes
                                    )
                                }

                            if (isPurpose1Consented && isVendorConsented) {
                                // Each purpose passes if it has legitimate interest while the
                                // vendor also has legitimate interest, or consent while the vendor
                                // is consented. For example, if the purpose consents read
                                // "1100000000" and no legitimate interests are set, purpose 7
                                // fails and consent is still needed.
                                val isConsensed = listOf(2, 7, 9, 10).all {
                                    (ConsentPreferences.isFlagSet(
                                        it,
                                        legitimatePurposes
                                    ) &&
                                        isVendorLegitimate) ||
                                        (ConsentPreferences.isFlagSet(
                                            it,
                                            consentedPurposes
                                        ) &&
                                            isVendorConsented)
                                }

                                if (isConsensed)
                                    isConsentNeeded = false
                            }

                            if (isConsentNeeded) {
                                // Runs on the main looper 1500 milliseconds later, even though the
                                // listener may be called on another thread.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    ConsentTask(
                                        consentManager,
                                        activity,
                                        onCanShowAds,
                                        onDisableAds,
                                        1
                                    ),
                                    1500
                                )
                            } else {
                                // Called directly here with no delay, unlike the ConsentTask path.
                                onCanShowAds.invoke()
                            }
                        } else
                            onCanShowAds.invoke()
                    }
                }

            ) {
                // Handle ConsentInfo update failure
                if (consentManager.canShowAds()) onCanShowAds.invoke()
                else
                    onDisableAds.invoke()
            }
        }
    }
}
