/*
 * Runs the one-time injection step for the see-all widget activity when its context becomes
 * available. It uses the owner's injected flag to ignore every later callback.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.theme.see_all;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_SeeAllWidgetActivity$1 implements OnContextAvailableListener {
    public final Hilt_SeeAllWidgetActivity owner;

    public Hilt_SeeAllWidgetActivity$1(Hilt_SeeAllWidgetActivity hilt) {
        this.owner = hilt;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SeeAllWidgetActivity owner = this.owner;
        // Setting the flag first means a repeated callback skips the component lookup, even if a
        // previous lookup threw.
        if (!owner.injected) {
            owner.injected = true;
            // Resolves the generated injector; there are no members to inject.
            SeeAllWidgetActivity_GeneratedInjector injector = (SeeAllWidgetActivity_GeneratedInjector) owner.generatedComponent();
            // The explicit cast throws ClassCastException unless the owner instance is a
            // SeeAllWidgetActivity.
            SeeAllWidgetActivity activity = (SeeAllWidgetActivity) UnsafeCasts.unsafeCast(this.owner);
        }
    }
}
