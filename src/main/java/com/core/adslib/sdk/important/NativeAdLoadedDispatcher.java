/*
 * Adapts a native ad load callback into a static call on NativeAdsManager, carrying the load
 * context captured at construction: a Function0 callback, two int ids, the target container and a
 * placement string. The int selector picks which of four NativeAdsManager handlers receives the
 * ad. All seven values are passed unchanged to whichever handler runs, so one class serves several
 * load paths.
 */
package com.core.adslib.sdk.important;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.functions.Function0;

// Forwards a loaded native ad to the NativeAdsManager handler picked by selector.
public final class NativeAdLoadedDispatcher implements NativeAd.OnNativeAdLoadedListener {

    public final int selector;
    public final Function0 callback;
    public final int primaryId;
    public final NativeAdsManager manager;
    public final int secondaryId;
    public final FrameLayout container;
    public final String placement;

    public NativeAdLoadedDispatcher(Function0 callback, int primaryId, NativeAdsManager manager, int secondaryId, FrameLayout container, String placement) {
        super();
        // The six-argument constructor always fixes the selector at 0, so instances built this way
        // only ever reach handleNativeLoaded.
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
        // The selector is read on every callback but never changes after construction, so each
        // instance always routes to the same handler.
        switch (this.selector) {
            case 0: {
                NativeAdsManager.handleNativeLoaded(callback, primaryId, manager, secondaryId, container, placement, ad);
                break;
            }
            case 1: {
                NativeAdsManager.handleNativeLoadedSecondary(callback, primaryId, manager, secondaryId, container, placement, ad);
                break;
            }
            case 2: {
                NativeAdsManager.handleNativeLoadedTertiary(callback, primaryId, manager, secondaryId, container, placement, ad);
                break;
            }
            // Any selector other than 0, 1 or 2 lands here; for example, a selector of 3 or -1
            // goes to handleNativeLoadedFallback.
            default: {
                NativeAdsManager.handleNativeLoadedFallback(callback, primaryId, manager, secondaryId, container, placement, ad);
                break;
            }
        }
    }

    /**
     * Same fields as the other constructor but in a different parameter order, and the caller
     * chooses the selector.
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
