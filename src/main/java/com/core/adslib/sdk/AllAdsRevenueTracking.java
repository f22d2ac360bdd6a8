/*
 * Turns one paid-event report of an ad into an analytics ad_impression event. Its parameters name
 * the ad source, format, unit name and currency, and give the value in whole currency units.
 */
package com.core.adslib.sdk;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

/** Reports what an ad impression earned to analytics. */
public final class AllAdsRevenueTracking {
    private AllAdsRevenueTracking() {
    }

    public static void setRevenueAdmobEvent(Context context, AdapterResponseInfo info, AdValue adValue, String format, String adName) {
        Bundle params = new Bundle();
        params.putString("ad_platform", "admob");
        params.putString("ad_source", info == null ? "" : info.getAdSourceName());
        params.putString("ad_format", format);
        params.putString("ad_unit_name", adName);
        params.putString("currency", adValue.getCurrencyCode());
        // The value arrives in micros, millionths of the currency unit: 2500 micros logs as
        // 0.0025.
        params.putDouble("value", adValue.getValueMicros() / 1_000_000.0);
        FirebaseAnalytics.getInstance(context).logEvent("ad_impression", params);
    }
}
