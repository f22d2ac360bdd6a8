/*
 * Base for full-screen ad listeners: every method is an empty default, so a subclass overrides
 * only the events it needs.
 */
package com.core.adslib.sdk.openbeta;

import com.google.android.gms.ads.AdError;

/** What a screen hears of a full-screen ad it asked for; onNextAction means "go on without it". */
public abstract class AdCallback {
    public void onNextAction() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
