/* Stand-in for the UMP consent SDK, which is not served here (README, "Stand-ins"): consent is not required here. */
package com.google.android.ump;

import android.app.Activity;

/** The app's consent state and the request that brings it up to date. */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener);

    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
