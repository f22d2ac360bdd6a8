/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.StandInAdService;

/** A plain native ad: a headline and a solid picture. */
public class NativeAd {
    private final String headline;
    /**
     * The icon is never null in this stub, unlike the SDK, where an ad may carry no icon.
     */
    private final Image icon = new Image(StandInAdService.picture());
    private OnPaidEventListener onPaidEventListener;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** An impression of this ad: reported as a paid event. */
    void recordImpression() {
        StandInAdService.reportPaid(onPaidEventListener);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
