/*
 * Handles both outcomes of a consent-info update request and routes them to static
 * GoogleMobileAdsConsentManager methods. On success the form flow continues. On failure the
 * selector decides which failure path runs, and the captured listener is told either way.
 */
package com.core.adslib.sdk.openbeta;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final int selector;
    public final Activity activity;
    public final GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentInfoUpdateListener(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, int selector) {
        super();
        this.selector = selector;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // The recheck flow builds its failure listener with selector 1, which reaches
        // notifyRecheckFailed; the splash flow passes 2, and any other value also falls to
        // notifySplashFailed.
        switch(this.selector) {
            case 1:
                GoogleMobileAdsConsentManager.notifyRecheckFailed(this.activity, this.listener, error);
                break;
            default:
                GoogleMobileAdsConsentManager.notifySplashFailed(this.activity, this.listener, error);
        }

    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Success ignores the selector, so every instance continues into requestConsentIfNeeded
        // whichever flow created it.
        GoogleMobileAdsConsentManager.requestConsentIfNeeded(this.activity, this.listener);
    }
}
