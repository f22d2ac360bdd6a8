/*
 * Requests native ads with AdLoader, inflates each one into a NativeAdView layout and puts it in a
 * slot's frame, with paid-event listeners reporting revenue. Ads meant for later screens live in
 * static fields, so every instance and screen in the process shares them. The bind methods take an
 * ad and clear its field, so each ad is shown once, and they fall back to a fresh load when the
 * field is empty. Purchase is checked before any request.
 */
package com.core.adslib.sdk.important;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.core.adslib.sdk.AllAdsRevenueTracking;
import com.core.adslib.sdk.nonecopy.AdsTestUtils;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Loads native ads into a screen's ad slots, and preloads the ones a later screen shows at once.
 * A user who has bought gets no ad: the slot is hidden and nothing is requested.
 */
public class NativeAdsManager {
    /** Preloaded ads for the language screen's two slots; taken (and cleared) when bound. */
    public static NativeAd nativeAdsLanguage1;
    public static NativeAd nativeAdsLanguage2;
    /** Preloaded ads for the onboarding pages. */
    static NativeAd nativeAdsOnboarding1;
    static NativeAd nativeAdsOnboardingCas6_1;
    static NativeAd nativeAdsOnboardingCas6_2;

    /**
     * Tags given to NativeAdPaidEventDispatcher. SHOWN marks an ad put on screen at once; the
     * others mark the preload field the ad was stored in.
     */
    private static final int SHOWN = 0;
    private static final int ONBOARDING_CAS6_1 = 1;
    private static final int ONBOARDING_CAS6_2 = 2;
    private static final int ONBOARDING_1 = 3;

    private final Activity activity;

    public NativeAdsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the loading layout in the slot, calls onLoading, and requests an ad; once it has loaded
     * it replaces the loading layout (in layoutRes) and onLoaded runs.
     */
    public void setupNativeAdsAndCallBack(FrameLayout container, int layoutRes, String adUnitId, int loadingLayoutRes,
                                          Function0<Unit> onLoading, Function0<Unit> onLoaded) {
        if (AdsTestUtils.isInAppPurchase(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        // The loading layout goes into the inner frame, so the shimmer beside it in a
        // OneNativeFullContainer is left alone.
        FrameLayout frame = frameOf(container);
        frame.removeAllViews();
        // The layout is inflated unattached and then added, so the slot shows only this loading
        // view until show replaces it.
        frame.addView(LayoutInflater.from(activity).inflate(loadingLayoutRes, frame, false));
        onLoading.invoke();
        // The dispatcher is given the callback, the target layout, the slot and the placement,
        // together with this manager.
        load(adUnitId, new NativeAdLoadedDispatcher(onLoaded, layoutRes, this, loadingLayoutRes, container, placement()));
    }

    /** Shows the preloaded first language ad in the slot; without one, loads one as setupNativeAdsAndCallBack does. */
    public void bindCacheNativeAdsToLanguage1(OneNativeFullContainer container, int layoutRes, String adUnitId, int loadingLayoutRes) {
        // The field is cleared before binding, so a second bind finds nothing and loads a fresh ad
        // instead of reusing one already on screen.
        NativeAd cached = nativeAdsLanguage1;
        nativeAdsLanguage1 = null;
        bindCached(cached, container, layoutRes, adUnitId, loadingLayoutRes);
    }

    public void bindCacheNativeAdsToLanguage2(OneNativeFullContainer container, int layoutRes, String adUnitId, int loadingLayoutRes) {
        NativeAd cached = nativeAdsLanguage2;
        nativeAdsLanguage2 = null;
        bindCached(cached, container, layoutRes, adUnitId, loadingLayoutRes);
    }

    public void loadCacheNativeOnboardingCas6_1() {
        // Uses the first unit id of the list; an empty list throws ArrayIndexOutOfBoundsException.
        preload(AdsTestUtils.getNativeOnboardingAds1(activity)[0], ONBOARDING_CAS6_1);
    }

    public void loadCacheNativeOnboardingCas6_2() {
        preload(AdsTestUtils.getNativeOnboardingAds2(activity)[0], ONBOARDING_CAS6_2);
    }

    public void loadCacheNativeOnboarding1() {
        preload(AdsTestUtils.getNativeOnboardingAds3(activity)[0], ONBOARDING_1);
    }

    private void bindCached(NativeAd cached, OneNativeFullContainer container, int layoutRes, String adUnitId, int loadingLayoutRes) {
        // Without a cached ad the slot loads one itself: the shimmer is started as the loading
        // state and stopped by onLoaded. After purchase, the check there hides the slot instead.
        if (cached == null) {
            setupNativeAdsAndCallBack(container, layoutRes, adUnitId, loadingLayoutRes,
                    () -> { container.getShimer().setVisibility(View.VISIBLE); container.getShimer().startShimmer(); return Unit.INSTANCE; },
                    () -> { container.getShimer().stopShimmer(); container.getShimer().setVisibility(View.GONE); return Unit.INSTANCE; });
            return;
        }
        // A cached ad exists only if the user had not bought when preload ran, so it is shown
        // without a new request, and its revenue is tagged SHOWN.
        container.getShimer().stopShimmer();
        container.getShimer().setVisibility(View.GONE);
        show(container, layoutRes, cached);
        cached.setOnPaidEventListener(new NativeAdPaidEventDispatcher(this, cached, placement(), SHOWN));
    }

    private void preload(String adUnitId, int slot) {
        // After purchase nothing is preloaded, so the cache fields stay empty.
        if (AdsTestUtils.isInAppPurchase(activity)) return;
        // Only the slot constant and placement reach the dispatcher; there is no callback, layout
        // or container because nothing is shown yet.
        load(adUnitId, new NativeAdLoadedDispatcher(null, this, null, 0, placement(), 0, slot));
    }

    private void load(String adUnitId, NativeAdLoadedDispatcher dispatcher) {
        new AdLoader.Builder(activity, adUnitId).forNativeAd(dispatcher).build().loadAd(new AdRequest.Builder().build());
    }

    private String placement() {
        // The activity's simple class name (a class a.b.HomeActivity gives HomeActivity) is what
        // revenue events log as the ad unit name.
        return activity.getClass().getSimpleName();
    }

    private static FrameLayout frameOf(FrameLayout container) {
        // A plain FrameLayout is used whole; a OneNativeFullContainer hands back its inner frame,
        // so its shimmer is kept.
        return container instanceof OneNativeFullContainer ? ((OneNativeFullContainer) container).getFrameContainer() : container;
    }

    /** Puts the ad, in the given layout, in the slot's frame in place of what it held. */
    static void show(FrameLayout container, int layoutRes, NativeAd ad) {
        FrameLayout frame = frameOf(container);
        // The layout's root must be a NativeAdView, or this cast throws ClassCastException.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(container.getContext()).inflate(layoutRes, frame, false);
        // The headline and icon views are registered before setNativeAd, so the SDK links them to
        // the ad's assets; a layout without those ids registers null.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        frame.removeAllViews();
        frame.addView(adView);
        adView.setNativeAd(ad);
    }

    /** An ad asked for by setupNativeAdsAndCallBack: shown in its slot, then the caller hears of it. */
    public static void handleNativeLoaded(Function0 callback, int layoutRes, NativeAdsManager manager, int loadingLayoutRes,
                                          FrameLayout container, String placement, NativeAd ad) {
        // The paid listener is attached before the ad is on screen, so a report made on its first
        // impression is not missed.
        ad.setOnPaidEventListener(new NativeAdPaidEventDispatcher(manager, ad, placement, SHOWN));
        show(container, layoutRes, ad);
        if (callback != null) callback.invoke();
    }

    public static void handleNativeLoadedSecondary(Function0 callback, int layoutRes, NativeAdsManager manager, int loadingLayoutRes,
                                                   FrameLayout container, String placement, NativeAd ad) {
        // Each preload handler overwrites its field, so a later preload for the same slot replaces
        // an ad that has not been bound yet.
        nativeAdsOnboardingCas6_1 = ad;
        ad.setOnPaidEventListener(new NativeAdPaidEventDispatcher(manager, ad, placement, ONBOARDING_CAS6_1));
    }

    public static void handleNativeLoadedTertiary(Function0 callback, int layoutRes, NativeAdsManager manager, int loadingLayoutRes,
                                                  FrameLayout container, String placement, NativeAd ad) {
        nativeAdsOnboardingCas6_2 = ad;
        ad.setOnPaidEventListener(new NativeAdPaidEventDispatcher(manager, ad, placement, ONBOARDING_CAS6_2));
    }

    public static void handleNativeLoadedFallback(Function0 callback, int layoutRes, NativeAdsManager manager, int loadingLayoutRes,
                                                  FrameLayout container, String placement, NativeAd ad) {
        nativeAdsOnboarding1 = ad;
        ad.setOnPaidEventListener(new NativeAdPaidEventDispatcher(manager, ad, placement, ONBOARDING_1));
    }

    public static void trackNativeRevenue(NativeAdsManager manager, NativeAd ad, String placement, AdValue adValue) {
        // No adapter info is passed, so the ad source is logged empty. The placement, an activity
        // name, is logged as the unit name, and the format string tells the kinds of slot apart.
        AllAdsRevenueTracking.setRevenueAdmobEvent(manager.activity, null, adValue, "NATIVE", placement);
    }

    public static void trackNativeRevenueSecondary(NativeAdsManager manager, NativeAd ad, String placement, AdValue adValue) {
        AllAdsRevenueTracking.setRevenueAdmobEvent(manager.activity, null, adValue, "NATIVE_ONBOARDING_CAS6", placement);
    }

    public static void trackNativeRevenueFallback(NativeAdsManager manager, NativeAd ad, String placement, AdValue adValue) {
        AllAdsRevenueTracking.setRevenueAdmobEvent(manager.activity, null, adValue, "NATIVE_ONBOARDING", placement);
    }
}
