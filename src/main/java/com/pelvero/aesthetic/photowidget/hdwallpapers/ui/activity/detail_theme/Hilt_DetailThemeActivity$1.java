/*
 * Registered by Hilt_DetailThemeActivity's constructor, it marks the host injected before building
 * the activity component through generatedComponent, then casts the host to DetailThemeActivity.
 * Since the injector declares no members, the lasting effect is that the component manager and
 * component exist from the first context callback.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Triggers injection for its host the first time the context becomes available.
 */
class Hilt_DetailThemeActivity$1 implements OnContextAvailableListener {
    public final Hilt_DetailThemeActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DetailThemeActivity host = this.host;
        // The flag is set before the component is built, so any later callback does nothing.
        if (!host.injected) {
            host.injected = true;
            // Calling generatedComponent creates the manager on first use.
            DetailThemeActivity_GeneratedInjector injector = (DetailThemeActivity_GeneratedInjector) host.generatedComponent();
            DetailThemeActivity activity = (DetailThemeActivity) UnsafeCasts.<DetailThemeActivity>unsafeCast(host);
            // The injector has no members; only its presence is checked.
            injector.getClass();
        }

    }

    public Hilt_DetailThemeActivity$1(Hilt_DetailThemeActivity host) {
        this.host = host;
    }
}
