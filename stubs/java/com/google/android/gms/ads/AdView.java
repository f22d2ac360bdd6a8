/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner ad view. Every load succeeds on the main looper: the view then shows a plain banner (a
 * solid strip with the ad's label), the listener hears onAdLoaded, and the impression is reported
 * as a paid event.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** How the last loaded banner was served; null before one has loaded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        // Never fails and never checks that a unit id was set, whereas the library's AdView throws
        // IllegalStateException when the size or unit id is missing and can report
        // onAdFailedToLoad.
        StandInAdService.answer(() -> {
            responseInfo = new ResponseInfo(adUnitId);
            TextView banner = new TextView(getContext());
            banner.setBackground(StandInAdService.picture());
            banner.setTextColor(Color.WHITE);
            banner.setGravity(Gravity.CENTER);
            banner.setText("Ad · " + adUnitId);
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(adSize.getHeight() * density)));
            if (adListener != null) adListener.onAdLoaded();
            StandInAdService.reportPaid(onPaidEventListener);
        });
    }
}
