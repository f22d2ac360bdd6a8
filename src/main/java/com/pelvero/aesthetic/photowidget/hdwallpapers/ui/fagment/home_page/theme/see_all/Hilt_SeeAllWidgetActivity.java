/*
 * Adds Hilt support on top of BaseActivity for the see-all widget activity. A listener registered
 * in the constructor injects once the context is ready. A lazily built component manager backs
 * both generatedComponent() and the default ViewModel factory.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.theme.see_all;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SeeAllWidgetActivity<T extends ViewBinding> extends BaseActivity<T>
        implements GeneratedComponentManagerHolder {
    /**
     * Set once under componentManagerLock; volatile so the unlocked fast-path read sees a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Written by the context listener so injection happens once per activity instance.
     */
    public boolean injected = false;

    public Hilt_SeeAllWidgetActivity() {
        super();
        // Registering during construction is needed because the context-available callback fires
        // before onCreate.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new Hilt_SeeAllWidgetActivity$1(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The re-check inside the lock keeps racing threads from each creating their own manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets ViewModels be resolved through this activity's component, falling back to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(/*activity=*/this, super.getDefaultViewModelProviderFactory());
    }
}
