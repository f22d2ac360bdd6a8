package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_preview_wallpaper.xml. */
public final class ActivityPreviewWallpaperBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityPreviewWallpaperBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewWallpaperBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_preview_wallpaper, null, false));
    }

    public static ActivityPreviewWallpaperBinding bind(View rootView) {
        return new ActivityPreviewWallpaperBinding((FrameLayout) rootView);
    }
}
