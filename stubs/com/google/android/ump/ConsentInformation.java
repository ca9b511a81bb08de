// Stand-in for the User Messaging Platform (not served): the consent state. Status and privacy-options
// requirement come from the system properties "ump.consent.status" (UNKNOWN, REQUIRED,
// NOT_REQUIRED, OBTAINED) and "ump.privacy.options" (REQUIRED, NOT_REQUIRED); both default to
// NOT_REQUIRED. An info update always succeeds.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public int getConsentStatus() {
        switch (System.getProperty("ump.consent.status", "NOT_REQUIRED")) {
            case "REQUIRED": return ConsentStatus.REQUIRED;
            case "OBTAINED": return ConsentStatus.OBTAINED;
            case "UNKNOWN": return ConsentStatus.UNKNOWN;
            default: return ConsentStatus.NOT_REQUIRED;
        }
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(System.getProperty("ump.privacy.options", "NOT_REQUIRED"));
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
