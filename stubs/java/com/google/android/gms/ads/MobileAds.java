/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Starts the ad service (at once here); the global request settings change nothing in this stand-in. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAdService.answer(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * The configuration is ignored in this stub, unlike the SDK, which applies it to every later
     * ad request.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
