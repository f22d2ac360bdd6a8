/* Stand-in for the UMP consent SDK, which is not served here (README, "Stand-ins"): consent is not required here. */
package com.google.android.ump;

/** A loaded consent form (nothing here shows one: consent is not required). */
public interface ConsentForm {
    /**
     * Unlike UMP's form, this one has no show method.
     */
    interface OnConsentFormDismissedListener {
        /** error is null when the form closed normally. */
        void onConsentFormDismissed(FormError error);
    }
}
