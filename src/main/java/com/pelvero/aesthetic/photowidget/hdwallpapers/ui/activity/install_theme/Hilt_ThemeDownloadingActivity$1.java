/*
 * Injects a theme-downloading activity once its context is available, before its onCreate body.
 * The flag is flipped before the component is fetched, so repeated callbacks on the same instance
 * skip injection.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_ThemeDownloadingActivity$1 implements OnContextAvailableListener {
  public final Hilt_ThemeDownloadingActivity activity;

  public Hilt_ThemeDownloadingActivity$1(Hilt_ThemeDownloadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      // This first call to generatedComponent creates the component manager, and the cast throws
      // ClassCastException if the component lacks this injector interface.
      ThemeDownloadingActivity_GeneratedInjector injector = (ThemeDownloadingActivity_GeneratedInjector) activity.generatedComponent();
      ThemeDownloadingActivity target = (ThemeDownloadingActivity) UnsafeCasts.unsafeCast(activity);
      injector.getClass();
    }
  }
}
