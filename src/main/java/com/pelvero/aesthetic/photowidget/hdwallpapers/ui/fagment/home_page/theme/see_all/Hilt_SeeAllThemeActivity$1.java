/*
 * Runs the one-time injection step for the see-all theme activity when its context becomes
 * available. It guards on the owner's injected flag, so only the first callback does work.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.theme.see_all;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_SeeAllThemeActivity$1 implements OnContextAvailableListener {
    public final Hilt_SeeAllThemeActivity owner;

    public Hilt_SeeAllThemeActivity$1(Hilt_SeeAllThemeActivity hilt) {
        this.owner = hilt;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SeeAllThemeActivity owner = this.owner;
        // The flag flips before the component lookup, so a repeated or re-entrant callback does
        // not resolve the component again.
        if (!owner.injected) {
            owner.injected = true;
            // Resolves the generated injector; there are no members to inject.
            SeeAllThemeActivity_GeneratedInjector injector = (SeeAllThemeActivity_GeneratedInjector) owner.generatedComponent();
            // The explicit cast throws ClassCastException unless the owner instance is a
            // SeeAllThemeActivity.
            SeeAllThemeActivity activity = (SeeAllThemeActivity) UnsafeCasts.unsafeCast(this.owner);
        }
    }
}
