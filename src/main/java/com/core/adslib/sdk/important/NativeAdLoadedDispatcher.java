package com.core.adslib.sdk.important;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function0;

// Forwards a loaded native ad to the NativeAdsManager handler picked by selector.
public final class NativeAdLoadedDispatcher implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Chooses which NativeAdsManager handler receives the ad. 0, 1 and 2 map to the primary,
     * secondary and tertiary handlers; any other value goes to the fallback.
     */
    public final int selector;
    public final Function0 callback;
    public final int primaryId;
    public final NativeAdsManager manager;
    public final int secondaryId;
    public final FrameLayout container;
    public final String placement;

    /**
     * This constructor always uses selector 0, so ads loaded through it go to handleNativeLoaded.
     */
    public NativeAdLoadedDispatcher(Function0 callback, int primaryId, NativeAdsManager manager, int secondaryId, FrameLayout container, String placement) {
        super();
        this.selector = 0;
        this.callback = callback;
        this.primaryId = primaryId;
        this.manager = manager;
        this.secondaryId = secondaryId;
        this.container = container;
        this.placement = placement;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // Every branch passes the same fields in the same order and only the target handler
        // changes. A new selector value therefore needs only a new case.
        switch (this.selector) {
            case 0: {
                Function0 cb = callback;
                int finalSmallNativeAdID = primaryId;
                FrameLayout finalBody = container;
                String finalPlacement = placement;
                NativeAdsManager.handleNativeLoaded(cb, finalSmallNativeAdID, manager, secondaryId, finalBody, finalPlacement, ad);
                break;
            }
            case 1: {
                String finalPlacement2 = this.placement;
                int finalSmallNativeAdID2 = this.secondaryId;
                Function0 cb2 = callback;
                NativeAdsManager finalSelf2 = manager;
                FrameLayout finalLargeBody2 = this.container;
                NativeAdsManager.handleNativeLoadedSecondary(cb2, this.primaryId, finalSelf2, finalSmallNativeAdID2, finalLargeBody2, finalPlacement2, ad);
                break;
            }
            case 2: {
                String finalPlacement3 = this.placement;
                int finalSmallNativeAdID3 = this.secondaryId;
                Function0 cb3 = callback;
                NativeAdsManager finalSelf3 = manager;
                FrameLayout finalLargeBody3 = this.container;
                NativeAdsManager.handleNativeLoadedTertiary(cb3, this.primaryId, finalSelf3, finalSmallNativeAdID3, finalLargeBody3, finalPlacement3, ad);
                break;
            }
            default: {
                String finalPlacement4 = this.placement;
                int finalSmallNativeAdID4 = this.secondaryId;
                Function0 cb4 = callback;
                NativeAdsManager finalSelf4 = manager;
                FrameLayout finalLargeBody4 = this.container;
                NativeAdsManager.handleNativeLoadedFallback(cb4, this.primaryId, finalSelf4, finalSmallNativeAdID4, finalLargeBody4, finalPlacement4, ad);
                break;
            }
        }
    }

    /**
     * The argument order differs from the other constructor. Both ids are ints, so swapping
     * primaryId and secondaryId here still compiles and silently exchanges them.
     */
    public NativeAdLoadedDispatcher(Function0 callback, NativeAdsManager manager, FrameLayout container, int primaryId, String placement, int secondaryId, int selector) {
        super();
        this.selector = selector;
        this.callback = callback;
        this.manager = manager;
        this.container = container;
        this.primaryId = primaryId;
        this.placement = placement;
        this.secondaryId = secondaryId;
    }
}
