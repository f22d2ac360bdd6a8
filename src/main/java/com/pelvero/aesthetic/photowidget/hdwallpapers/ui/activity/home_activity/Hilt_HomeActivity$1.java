/*
 * Injects a home activity once its context is available, ahead of its onCreate body. The injected
 * flag keeps this to one run per instance.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_HomeActivity$1 implements OnContextAvailableListener {
  public final Hilt_HomeActivity activity;

  public Hilt_HomeActivity$1(Hilt_HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      // Throws ClassCastException if the component does not implement the home activity injector
      // interface.
      HomeActivity_GeneratedInjector injector = (HomeActivity_GeneratedInjector) activity.generatedComponent();
      HomeActivity target = (HomeActivity) UnsafeCasts.unsafeCast(activity);
      injector.getClass();
    }
  }
}
