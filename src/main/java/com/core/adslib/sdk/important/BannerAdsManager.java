/*
 * Builds an AdView for one screen, puts it in the given container and loads it; the ad listener
 * reports the outcome through the two callbacks. The manager keeps the AdView so that
 * handlePaidEvent can read which ad source served a paid impression. After purchase a call only
 * hides the container, so neither callback runs then.
 */
package com.core.adslib.sdk.important;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.callbacks.MultiCallback;
import com.core.adslib.sdk.AllAdsRevenueTracking;
import com.core.adslib.sdk.nonecopy.AdsTestUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loads one banner ad into a screen's container. A collapsible banner is asked for as one that
 * opens large and collapses to the bottom strip. A user who has bought gets no banner: the container
 * is hidden and nothing is requested.
 */
public class BannerAdsManager {
    private final Activity activity;
    private final String adUnitId;
    private final FrameLayout container;
    private final boolean collapsible;
    /**
     * Null until initBannerCallBack gets past the purchase check; each later call replaces it with
     * a new view.
     */
    private AdView adView;

    public BannerAdsManager(Activity activity, String adUnitId, FrameLayout container, boolean collapsible) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.container = container;
        this.collapsible = collapsible;
    }

    /** Calls onLoading and requests the banner; once it is in the container, onLoaded runs (also when none came). */
    public void initBannerCallBack(Function0<Unit> onLoading, Function0<Unit> onLoaded) {
        if (AdsTestUtils.isInAppPurchase(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        onLoading.invoke();
        adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        // The listener is set before loadAd, so the outcome of this load is heard.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onLoaded.invoke();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed banner leaves nothing to show, so the slot collapses, and the caller is
                // still told to end its loading state.
                container.setVisibility(View.GONE);
                onLoaded.invoke();
            }
        });
        // Any earlier banner is removed, so the container holds only this one.
        container.removeAllViews();
        container.addView(adView);
        adView.setOnPaidEventListener(new MultiCallback(0, this));
        adView.loadAd(collapsible ? AdsTestUtils.getCollapseBannerAdRequest(activity, false) : new AdRequest.Builder().build());
    }

    /** A paid event of the banner: reported as ad revenue. */
    public static void handlePaidEvent(BannerAdsManager manager, AdValue adValue) {
        AdView adView = manager.adView;
        // With no view or no response yet, the adapter info is null and the ad source is logged
        // empty; the unit id is logged as the ad name.
        AllAdsRevenueTracking.setRevenueAdmobEvent(manager.activity,
                adView == null || adView.getResponseInfo() == null ? null : adView.getResponseInfo().getLoadedAdapterResponseInfo(),
                adValue, "BANNER", manager.adUnitId);
    }
}
