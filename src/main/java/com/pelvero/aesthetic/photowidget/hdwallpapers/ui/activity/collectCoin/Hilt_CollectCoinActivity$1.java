/*
 * Injects a collect-coin activity once its context becomes available, which happens before the
 * activity's own onCreate body runs. Setting the injected flag first keeps a repeated callback
 * from running injection twice.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.collectCoin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

class Hilt_CollectCoinActivity$1 implements OnContextAvailableListener {
  public final Hilt_CollectCoinActivity activity;

  public Hilt_CollectCoinActivity$1(Hilt_CollectCoinActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      // The activity's component must implement this injector interface, or the cast throws
      // ClassCastException.
      CollectCoinActivity_GeneratedInjector injector = (CollectCoinActivity_GeneratedInjector) activity.generatedComponent();
      CollectCoinActivity target = (CollectCoinActivity) UnsafeCasts.unsafeCast(activity);
      injector.getClass();
    }
  }
}
