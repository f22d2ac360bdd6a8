/*
 * Runs the one-time injection step for the small-widget update activity once the activity's
 * context becomes available. It reads and sets the owner's shared injected flag, so repeat
 * callbacks do nothing.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.small;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_UpdateSmallWidgetActivity$1 implements OnContextAvailableListener {
    public final Hilt_UpdateSmallWidgetActivity owner;

    public Hilt_UpdateSmallWidgetActivity$1(Hilt_UpdateSmallWidgetActivity hilt) {
        this.owner = hilt;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_UpdateSmallWidgetActivity owner = this.owner;
        // The flag is set before the component is resolved, so a later callback skips this block
        // even if resolution throws.
        if (!owner.injected) {
            owner.injected = true;
            // Resolves the generated injector; there are no members to inject.
            UpdateSmallWidgetActivity_GeneratedInjector injector = (UpdateSmallWidgetActivity_GeneratedInjector) owner.generatedComponent();
            // The explicit cast succeeds only when the owner is an UpdateSmallWidgetActivity;
            // otherwise it throws ClassCastException here.
            UpdateSmallWidgetActivity activity = (UpdateSmallWidgetActivity) UnsafeCasts.unsafeCast(this.owner);
        }
    }
}
