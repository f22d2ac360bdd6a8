package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_install_theme.xml. */
public final class ActivityInstallThemeBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityInstallThemeBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityInstallThemeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_install_theme, null, false));
    }

    public static ActivityInstallThemeBinding bind(View rootView) {
        return new ActivityInstallThemeBinding((FrameLayout) rootView);
    }
}
