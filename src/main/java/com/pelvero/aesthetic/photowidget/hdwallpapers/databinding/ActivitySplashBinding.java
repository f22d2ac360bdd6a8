/*
 * Wraps the splash layout, whose only bound view is its FrameLayout root. bind casts the root and
 * looks up no children, so getRoot is all a caller gets.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_splash.xml. */
public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static ActivitySplashBinding bind(View rootView) {
        // There are no child lookups, so nothing here can be null except through the argument
        // itself.
        return new ActivitySplashBinding((FrameLayout) rootView);
    }
}
