/*
 * Loads full-screen native ads for the onboarding pages with AdLoader and shows them through
 * NativeAdsManager.show in the full layout. Every load pushes a success action and a failure
 * action onto two queues that are kept in step. A loaded ad, or a failure, goes to the oldest
 * waiting pair, not necessarily to the request that produced it. Preloaded ads wait in two static
 * fields, which the bind methods take and clear.
 */
package com.core.adslib.sdk.important;

import android.app.Activity;
import android.view.View;

import com.core.adslib.sdk.AllAdsRevenueTracking;
import com.core.adslib.sdk.nonecopy.AdsTestUtils;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

import java.util.ArrayDeque;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-screen native ads of the onboarding pages: preloaded into two caches while the language
 * screen is up, or loaded when a page shows without one. Loads are answered in the order asked.
 */
public class NativeFullManager {
    public static NativeAd cacheNativeAdsFullOnboarding1;
    public static NativeAd cacheNativeAdsFullOnboarding2;

    private final Activity activity;
    /** What to do with each ad still to come, oldest request first. */
    private final ArrayDeque<Consumer<NativeAd>> pendingLoads = new ArrayDeque<>();
    /**
     * Kept the same length as pendingLoads: load adds to both, and each outcome removes one from
     * both.
     */
    private final ArrayDeque<Function0<Unit>> pendingFailures = new ArrayDeque<>();

    public NativeFullManager(Activity activity) {
        this.activity = activity;
    }

    public void bindFullNativeToOnboardingPage1(OneNativeFullContainer container) {
        // Taking and clearing the field means each cached ad is shown at most once. With none
        // cached, showFull only stops the shimmer and no load is made.
        NativeAd ad = cacheNativeAdsFullOnboarding1;
        cacheNativeAdsFullOnboarding1 = null;
        showFull(container, ad, 1);
    }

    public void loadCacheFullNativeToOnboardingPage3(OneNativeFullContainer container) {
        NativeAd ad = cacheNativeAdsFullOnboarding2;
        cacheNativeAdsFullOnboarding2 = null;
        showFull(container, ad, 1);
    }

    /** Shimmers the page's slot, loads an ad into it, then onLoaded runs; onFailed runs if none comes. */
    public void loadNativeFullAdsOnboarding(OneNativeFullContainer container, String adUnitId, Function0<Unit> onLoaded, Function0<Unit> onFailed) {
        if (AdsTestUtils.isInAppPurchase(activity)) {
            // After purchase the caller goes straight to its failure path, so it can carry on
            // without an ad.
            onFailed.invoke();
            return;
        }
        container.getShimer().setVisibility(View.VISIBLE);
        container.getShimer().startShimmer();
        load(adUnitId, ad -> {
            // Selector 0: a fresh ad gets its paid listener here before it is shown. On failure
            // only onFailed runs, so the shimmer is left to the caller.
            showFull(container, ad, 0);
            onLoaded.invoke();
        }, onFailed);
    }

    public void loadCacheNativeFullAdsOnboarding1() {
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        // The paid listener is set at preload time, because showFull with selector 1 leaves it
        // alone. The no-op failure action keeps the two queues in step.
        load(AdsTestUtils.getNativeOnboardingAds2(activity)[0], ad -> {
            cacheNativeAdsFullOnboarding1 = ad;
            ad.setOnPaidEventListener(new NativeFullPaidEventDispatcher(this, ad, 1));
        }, () -> Unit.INSTANCE);
    }

    public void loadCacheNativeFullAdsOnboarding2() {
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        load(AdsTestUtils.getNativeOnboardingAds3(activity)[0], ad -> {
            cacheNativeAdsFullOnboarding2 = ad;
            ad.setOnPaidEventListener(new NativeFullPaidEventDispatcher(this, ad, 1));
        }, () -> Unit.INSTANCE);
    }

    private void load(String adUnitId, Consumer<NativeAd> onLoaded, Function0<Unit> onFailed) {
        pendingLoads.add(onLoaded);
        pendingFailures.add(onFailed);
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(ad -> handleNativeAdLoaded(this, ad))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Drops the success action that goes with this failure before running the
                        // failure action, so the queues stay paired.
                        pendingLoads.poll();
                        Function0<Unit> failed = pendingFailures.poll();
                        if (failed != null) failed.invoke();
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Shows the ad on the page; a freshly loaded one (selector 0) reports its revenue as such, a cached one keeps its own. */
    private void showFull(OneNativeFullContainer container, NativeAd ad, int selector) {
        container.getShimer().stopShimmer();
        container.getShimer().setVisibility(View.GONE);
        // The shimmer stops even when there is no ad, so the page never keeps a placeholder
        // animating.
        if (ad == null) return;
        if (selector == 0) ad.setOnPaidEventListener(new NativeFullPaidEventDispatcher(this, ad, 0));
        NativeAdsManager.show(container, R.layout.ad_native_full, ad);
    }

    /** An ad has come: it goes to the oldest request still waiting. */
    public static void handleNativeAdLoaded(NativeFullManager manager, NativeAd ad) {
        // The failure action paired with this request is discarded, since the request succeeded.
        manager.pendingFailures.poll();
        Consumer<NativeAd> next = manager.pendingLoads.poll();
        // An ad that arrives with nothing pending is dropped.
        if (next != null) next.accept(ad);
    }

    public static void trackFullNativeRevenue(NativeFullManager manager, NativeAd ad, AdValue adValue) {
        // Both track methods log the activity's simple class name as the unit name and pass no
        // adapter info, so the ad source is empty.
        AllAdsRevenueTracking.setRevenueAdmobEvent(manager.activity, null, adValue, "NATIVE_FULL", manager.activity.getClass().getSimpleName());
    }

    public static void trackFullNativeRevenueSecondary(NativeFullManager manager, NativeAd ad, AdValue adValue) {
        AllAdsRevenueTracking.setRevenueAdmobEvent(manager.activity, null, adValue, "NATIVE_FULL_CACHED", manager.activity.getClass().getSimpleName());
    }
}
