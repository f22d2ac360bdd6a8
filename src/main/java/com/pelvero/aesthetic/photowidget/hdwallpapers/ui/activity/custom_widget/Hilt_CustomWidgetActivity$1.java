/*
 * Injects a custom-widget activity when its context becomes available, before its onCreate body
 * runs. The flag is set before the component is fetched, so a later callback on the same instance
 * does nothing.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_CustomWidgetActivity$1 implements OnContextAvailableListener {
  public final Hilt_CustomWidgetActivity activity;

  public Hilt_CustomWidgetActivity$1(Hilt_CustomWidgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      // Fetching the component here creates the activity's component manager on first use.
      CustomWidgetActivity_GeneratedInjector injector = (CustomWidgetActivity_GeneratedInjector) activity.generatedComponent();
      CustomWidgetActivity target = (CustomWidgetActivity) UnsafeCasts.unsafeCast(activity);
      injector.getClass();
    }
  }
}
