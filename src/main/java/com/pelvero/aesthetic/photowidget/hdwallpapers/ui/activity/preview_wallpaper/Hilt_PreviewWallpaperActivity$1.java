/*
 * Performs the one-time injection step for the wallpaper preview screen when its host activity's
 * context becomes available, keyed on the host's injected flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_PreviewWallpaperActivity$1 implements OnContextAvailableListener {
    public final Hilt_PreviewWallpaperActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PreviewWallpaperActivity host = this.host;
        // Setting the flag first makes any later context callback a no-op. Fetching the component
        // here forces the host's component manager to be created, and the cast throws
        // ClassCastException if that component lacks the injector interface.
        if (!host.injected) {
            host.injected = true;
            PreviewWallpaperActivity_GeneratedInjector injector = (PreviewWallpaperActivity_GeneratedInjector) host.generatedComponent();
            PreviewWallpaperActivity activity = (PreviewWallpaperActivity) UnsafeCasts.<PreviewWallpaperActivity>unsafeCast(host);
            // The injector has no members; only its presence is checked.
            injector.getClass();
        }

    }

    public Hilt_PreviewWallpaperActivity$1(Hilt_PreviewWallpaperActivity host) {
        this.host = host;
    }
}
