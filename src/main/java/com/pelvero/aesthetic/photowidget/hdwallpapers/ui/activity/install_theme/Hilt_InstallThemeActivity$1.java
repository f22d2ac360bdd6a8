/*
 * Injects an install-theme activity when its context becomes available, before its onCreate body
 * runs. Setting the flag first limits this to one run per instance.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_InstallThemeActivity$1 implements OnContextAvailableListener {
  public final Hilt_InstallThemeActivity activity;

  public Hilt_InstallThemeActivity$1(Hilt_InstallThemeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      // The component must implement this injector interface, or the cast throws
      // ClassCastException.
      InstallThemeActivity_GeneratedInjector injector = (InstallThemeActivity_GeneratedInjector) activity.generatedComponent();
      InstallThemeActivity target = (InstallThemeActivity) UnsafeCasts.unsafeCast(activity);
      injector.getClass();
    }
  }
}
