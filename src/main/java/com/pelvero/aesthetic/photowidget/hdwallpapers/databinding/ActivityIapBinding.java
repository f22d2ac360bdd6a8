package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_iap.xml. */
public final class ActivityIapBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityIapBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityIapBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_iap, null, false));
    }

    public static ActivityIapBinding bind(View rootView) {
        return new ActivityIapBinding((FrameLayout) rootView);
    }
}
