/*
 * Lets DetailThemeActivity host a Hilt activity component. The constructor registers
 * Hilt_DetailThemeActivity$1, which injects once per instance; componentManager and
 * generatedComponent give out the single manager's component; and the view model factory is
 * wrapped so Hilt view models can be created.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Injection base for the theme detail screen, whose Wallpaper tab is a Hilt fragment. It keeps one
 * component manager per activity instance and creates it on first request.
 */
public abstract class Hilt_DetailThemeActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {
    /**
     * Null until componentManager first runs; volatile so a thread that reads it as non-null also
     * sees the fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    /**
     * Each instance has its own lock, so separate activities never wait on each other.
     */
    public final Object componentLock = new Object();
    /**
     * Only Hilt_DetailThemeActivity$1 reads and sets it, through its host field.
     */
    public boolean injected = false;

    public Hilt_DetailThemeActivity() {
        // Registered in the constructor so injection runs when the context becomes available,
        // before code that follows super.onCreate in a subclass.
        this.addOnContextAvailableListener(new Hilt_DetailThemeActivity$1(this));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field and the lock ensure only one manager is ever
        // created, even with concurrent callers.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        // The first caller, whether the context listener or any other, creates the manager through
        // componentManager.
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so injected view models resolve. Other view models fall back
        // to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
