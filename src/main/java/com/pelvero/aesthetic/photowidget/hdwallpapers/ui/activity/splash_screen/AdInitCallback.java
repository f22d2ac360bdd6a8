/*
 * Ads SDK initialization callback that hands control back to the splash activity once
 * initialization finishes.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import lambdas.IndexedRunnable;

public final class AdInitCallback implements OnInitializationCompleteListener {
    public final SplashBaseActivity activity;

    public AdInitCallback(SplashBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The status argument is never read, so the same runnable is posted whatever the reported
     * initialization state.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Continue on the UI thread once the ads SDK is ready.
        activity.runOnUiThread(new IndexedRunnable(16, activity));
    }
}
