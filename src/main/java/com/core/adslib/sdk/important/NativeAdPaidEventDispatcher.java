/*
 * Adapts a native ad's paid-event callback into a static NativeAdsManager revenue call. It pairs
 * each reported AdValue with the manager, ad and placement captured at construction, and the
 * selector picks one of three tracking methods.
 */
package com.core.adslib.sdk.important;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdPaidEventDispatcher implements OnPaidEventListener {

    public final int selector;
    public final NativeAdsManager manager;
    public final NativeAd nativeAd;
    public final String placement;

    public NativeAdPaidEventDispatcher(NativeAdsManager manager, NativeAd nativeAd, String placement, int selector) {
        super();
        this.selector = selector;
        this.manager = manager;
        this.nativeAd = nativeAd;
        this.placement = placement;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Selector 0 and 1 have their own methods; every other value, for example 2 or 7, goes to
        // trackNativeRevenueFallback.
        switch (this.selector) {
            case 0:
                NativeAdsManager.trackNativeRevenue(this.manager, this.nativeAd, this.placement, adValue);
                break;
            case 1:
                NativeAdsManager.trackNativeRevenueSecondary(this.manager, this.nativeAd, placement, adValue);
                break;
            default:
                NativeAdsManager.trackNativeRevenueFallback(this.manager, this.nativeAd, placement, adValue);
                break;
        }
    }
}
