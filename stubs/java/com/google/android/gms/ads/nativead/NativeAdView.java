/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The root view of a native ad's layout; it shows the ad given to setNativeAd in its registered views. */
public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View iconView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setNativeAd(NativeAd ad) {
        // This stub fills the registered views and reports an impression itself, while the SDK
        // only registers the ad and leaves filling the views to the app.
        if (headlineView instanceof TextView) ((TextView) headlineView).setText(ad.getHeadline());
        if (iconView instanceof ImageView) ((ImageView) iconView).setImageDrawable(ad.getIcon().getDrawable());
        ad.recordImpression();
    }
}
