/*
 * Runs the single injection step for the large-widget update screen when the host activity's
 * context becomes available, guarded by the host's injected flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.large;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_UpdateLargeWidgetActivity$1 implements OnContextAvailableListener {
    public final Hilt_UpdateLargeWidgetActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_UpdateLargeWidgetActivity host = this.host;
        // Marking the host injected before fetching the component turns any second callback into a
        // no-op. The cast throws ClassCastException if the returned component does not implement
        // the injector interface.
        if (!host.injected) {
            host.injected = true;
            UpdateLargeWidgetActivity_GeneratedInjector injector = (UpdateLargeWidgetActivity_GeneratedInjector) host.generatedComponent();
            UpdateLargeWidgetActivity activity = (UpdateLargeWidgetActivity) UnsafeCasts.<UpdateLargeWidgetActivity>unsafeCast(host);
            // The injector has no members; only its presence is checked.
            injector.getClass();
        }

    }

    public Hilt_UpdateLargeWidgetActivity$1(Hilt_UpdateLargeWidgetActivity host) {
        this.host = host;
    }
}
