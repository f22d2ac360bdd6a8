/*
 * Gives a BaseActivity subclass its injection setup. The constructor-registered listener injects
 * on context availability, the component manager is lazily created once per activity, and view
 * models come from an injection-aware factory that falls back to the default one.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_HomeActivity<T extends ViewBinding> extends BaseActivity<T>
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile is needed because the first null check in componentManager runs without the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards against injecting twice; the listener flips it before doing any work.
   */
  public boolean injected = false;

  public Hilt_HomeActivity() {
    addOnContextAvailableListener(new Hilt_HomeActivity$1(this));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second check under the lock stops threads that passed the first check together from
      // each building a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
