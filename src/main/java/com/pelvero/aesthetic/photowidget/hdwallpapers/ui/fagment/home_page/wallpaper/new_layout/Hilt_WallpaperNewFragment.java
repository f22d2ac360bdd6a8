/*
 * Adds Hilt support on top of BaseFragment for the new-wallpaper fragment. Whichever onAttach
 * overload runs first builds a context wrapper tied to this fragment and performs injection once,
 * guarded by the injected flag. getContext() and onGetLayoutInflater() then hand out contexts that
 * carry the fragment's component. The component manager is created lazily and backs
 * generatedComponent() and the default ViewModel factory.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.wallpaper.new_layout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WallpaperNewFragment<V extends ViewBinding> extends BaseFragment<V>
        implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, built once by ensureComponentContext and returned from
     * getContext while the fragment is attached.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is built; when true, getContext returns the
     * wrapper even after the host context is gone.
     */
    public boolean disableGetContextFix;

    /**
     * Built at most once under componentManagerLock; volatile so the unlocked null check sees a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads so whichever runs first injects and the other skips.
     */
    public boolean injected = false;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once set, and the inner one stops
        // two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when a wrapper already exists for a different activity, for example a fragment
        // instance reattached to a recreated activity; reattaching to the same activity or a first
        // attach passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // Must run after super.onAttach so the superclass context used to build the wrapper is
        // already set.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Resolves the generated injector; there are no members to inject.
            WallpaperNewFragment_GeneratedInjector injector = (WallpaperNewFragment_GeneratedInjector) this.generatedComponent();
            WallpaperNewFragment fragment = UnsafeCasts.<WallpaperNewFragment>unsafeCast(this);
        }
    }

    /**
     * Idempotent: only the first call builds the wrapper and reads the flag, so later calls keep
     * the first host's wrapper.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
                    /*fragment=*/ this);
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // super.onAttach comes first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Resolves the generated injector; there are no members to inject.
            WallpaperNewFragment_GeneratedInjector injector = (WallpaperNewFragment_GeneratedInjector) this.generatedComponent();
            WallpaperNewFragment fragment = UnsafeCasts.<WallpaperNewFragment>unsafeCast(this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix on, a detached fragment whose host context is null reports null instead of
        // the stale wrapper; with the fix disabled, the stored wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(/*fragment=*/ this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a fragment-bound wrapper, so views inflated for this fragment
        // see its component rather than only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
