/*
 * Runs the one-time injection step for the widget-downloading activity when its context becomes
 * available. The owner's injected flag makes every later callback a no-op.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.widget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_WidgetDownloadingActivity$1 implements OnContextAvailableListener {
    public final Hilt_WidgetDownloadingActivity owner;

    public Hilt_WidgetDownloadingActivity$1(Hilt_WidgetDownloadingActivity hilt) {
        this.owner = hilt;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_WidgetDownloadingActivity owner = this.owner;
        // The flag is set before the component lookup, so a repeated callback does nothing even if
        // an earlier lookup failed.
        if (!owner.injected) {
            owner.injected = true;
            // Resolves the generated injector; there are no members to inject.
            WidgetDownloadingActivity_GeneratedInjector injector = (WidgetDownloadingActivity_GeneratedInjector) owner.generatedComponent();
            // The explicit cast throws ClassCastException unless the owner instance is a
            // WidgetDownloadingActivity.
            WidgetDownloadingActivity activity = (WidgetDownloadingActivity) UnsafeCasts.unsafeCast(this.owner);
        }
    }
}
