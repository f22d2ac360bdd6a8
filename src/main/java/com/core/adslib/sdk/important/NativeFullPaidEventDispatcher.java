/*
 * Adapts a full-screen native ad's paid-event callback into a static NativeFullManager revenue
 * call. The AdValue is passed on together with the manager and ad fixed at construction.
 */
package com.core.adslib.sdk.important;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeFullPaidEventDispatcher implements OnPaidEventListener {

    public final int selector;
    public final NativeFullManager manager;
    public final NativeAd nativeAd;

    public NativeFullPaidEventDispatcher(NativeFullManager manager, NativeAd nativeAd, int selector) {
        super();
        this.selector = selector;
        this.manager = manager;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // Only selector 0 reaches trackFullNativeRevenue; any other value, such as 1 or -1, goes
        // to trackFullNativeRevenueSecondary.
        switch (this.selector) {
            case 0:
                NativeFullManager.trackFullNativeRevenue(this.manager, this.nativeAd, adValue);
                break;
            default:
                NativeFullManager.trackFullNativeRevenueSecondary(this.manager, this.nativeAd, adValue);
        }
    }
}
