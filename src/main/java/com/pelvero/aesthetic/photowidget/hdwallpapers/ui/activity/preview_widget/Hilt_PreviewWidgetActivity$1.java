/*
 * Injects the widget preview screen once, when the host activity's context becomes available,
 * using the host's injected flag as the guard.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_PreviewWidgetActivity$1 implements OnContextAvailableListener {
    public final Hilt_PreviewWidgetActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PreviewWidgetActivity host = this.host;
        // The guard is set before the component is looked up, so a repeated callback does nothing.
        // The cast fails with ClassCastException if the component is not the injector type.
        if (!host.injected) {
            host.injected = true;
            PreviewWidgetActivity_GeneratedInjector injector = (PreviewWidgetActivity_GeneratedInjector) host.generatedComponent();
            PreviewWidgetActivity activity = (PreviewWidgetActivity) UnsafeCasts.<PreviewWidgetActivity>unsafeCast(host);
            // The injector has no members; only its presence is checked.
            injector.getClass();
        }

    }

    public Hilt_PreviewWidgetActivity$1(Hilt_PreviewWidgetActivity host) {
        this.host = host;
    }
}
