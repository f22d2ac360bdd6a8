package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_preview_widget.xml. */
public final class ActivityPreviewWidgetBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityPreviewWidgetBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewWidgetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_preview_widget, null, false));
    }

    public static ActivityPreviewWidgetBinding bind(View rootView) {
        return new ActivityPreviewWidgetBinding((FrameLayout) rootView);
    }
}
