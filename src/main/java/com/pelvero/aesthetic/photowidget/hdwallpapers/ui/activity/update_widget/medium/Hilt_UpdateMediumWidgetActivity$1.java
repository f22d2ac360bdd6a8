/*
 * Carries out the one-time injection step for the medium-widget update screen once the host
 * activity's context becomes available, using the host's injected flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.medium;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_UpdateMediumWidgetActivity$1 implements OnContextAvailableListener {
    public final Hilt_UpdateMediumWidgetActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_UpdateMediumWidgetActivity host = this.host;
        // Because the flag is set before the component is requested, later callbacks skip this
        // block. The cast raises ClassCastException if the component is not an instance of the
        // injector interface.
        if (!host.injected) {
            host.injected = true;
            UpdateMediumWidgetActivity_GeneratedInjector injector = (UpdateMediumWidgetActivity_GeneratedInjector) host.generatedComponent();
            UpdateMediumWidgetActivity activity = (UpdateMediumWidgetActivity) UnsafeCasts.<UpdateMediumWidgetActivity>unsafeCast(host);
            // The injector has no members; only its presence is checked.
            injector.getClass();
        }

    }

    public Hilt_UpdateMediumWidgetActivity$1(Hilt_UpdateMediumWidgetActivity host) {
        this.host = host;
    }
}
