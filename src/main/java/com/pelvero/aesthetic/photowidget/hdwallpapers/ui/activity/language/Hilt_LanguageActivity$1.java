/*
 * Runs the one-time injection step for the language screen once the host activity's context
 * becomes available, guarded by the host's injected flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_LanguageActivity$1 implements OnContextAvailableListener {
    public final Hilt_LanguageActivity host;

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_LanguageActivity host = this.host;
        // The flag is set before the component is fetched, so any later context callback skips
        // this block; the cast throws ClassCastException if the component does not implement the
        // injector interface.
        if (!host.injected) {
            host.injected = true;
            LanguageActivity_GeneratedInjector injector = (LanguageActivity_GeneratedInjector) host.generatedComponent();
            LanguageActivity activity = (LanguageActivity) UnsafeCasts.<LanguageActivity>unsafeCast(host);
            // The injector has no members; only its presence is checked.
            injector.getClass();
        }

    }

    public Hilt_LanguageActivity$1(Hilt_LanguageActivity host) {
        this.host = host;
    }
}
