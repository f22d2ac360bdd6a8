/*
 * Bridges the consent form's dismiss callback to
 * GoogleMobileAdsConsentManager.notifyRecheckAvailable, together with the activity and completion
 * listener captured at construction.
 */
package com.core.adslib.sdk.openbeta;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
   public final Activity activity;
   public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

   public ConsentFormDismissListener(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
      this.activity = activity;
      this.listener = listener;
   }

   @Override
   public final void onConsentFormDismissed(FormError error) {
      // The error can be null: checkAndRequestConsent calls this directly with null when ads can
      // already be requested.
      GoogleMobileAdsConsentManager.notifyRecheckAvailable(this.activity, this.listener, error);
   }
}
