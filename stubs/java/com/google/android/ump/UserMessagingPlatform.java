/* Stand-in for the UMP consent SDK, which is not served here (README, "Stand-ins"): consent is not required here. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent service: one consent information for the app, and forms that close at once with no
 * error (or are never shown), since there is nothing to ask. Every answer comes on the main looper, as the SDK gives it.
 */
public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new NotRequiredConsentInformation();
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        // The failure listener is never called in this stub, while UMP reports load errors through
        // it.
        answer(() -> successListener.onConsentFormLoadSuccess(new ConsentForm() { }));
    }

    /** Consent is not required, so no form is shown and the listener hears a null error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        answer(() -> listener.onConsentFormDismissed(null));
    }

    /** Privacy options are not required: the form closes at once with no error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        answer(() -> listener.onConsentFormDismissed(null));
    }

    static void answer(Runnable answer) {
        MAIN.post(answer);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /** Consent information where consent is not required: an update succeeds and ads may be requested. */
    private static final class NotRequiredConsentInformation implements ConsentInformation {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener) {
            answer(successListener::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean canRequestAds() {
            // This is true even before any update, and the status is NOT_REQUIRED before one too,
            // unlike UMP, which answers false and UNKNOWN while consent is still unknown.
            return true;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    }
}
