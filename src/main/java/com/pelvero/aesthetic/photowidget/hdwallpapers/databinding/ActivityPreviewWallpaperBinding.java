/*
 * Exposes the wallpaper preview's pager, two buttons and swipe frame as typed fields. inflate
 * builds the layout parentless and hands the root to bind. bind casts it to FrameLayout and
 * resolves each child by id once.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_preview_wallpaper.xml. */
public final class ActivityPreviewWallpaperBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 viewPager;
    public final MaterialButton btnSave;
    public final MaterialButton btnSetWallpaper;
    /**
     * layoutSwipe is a FrameLayout like the root but is a separate child found by its own id, not
     * the root itself.
     */
    public final FrameLayout layoutSwipe;

    private ActivityPreviewWallpaperBinding(FrameLayout rootView, ViewPager2 viewPager, MaterialButton btnSave, MaterialButton btnSetWallpaper, FrameLayout layoutSwipe) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.btnSave = btnSave;
        this.btnSetWallpaper = btnSetWallpaper;
        this.layoutSwipe = layoutSwipe;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewWallpaperBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_preview_wallpaper, null, false));
    }

    public static ActivityPreviewWallpaperBinding bind(View rootView) {
        // The root cast throws ClassCastException unless activity_preview_wallpaper's top element
        // is a FrameLayout.
        return new ActivityPreviewWallpaperBinding((FrameLayout) rootView, rootView.findViewById(R.id.viewPager), rootView.findViewById(R.id.btnSave), rootView.findViewById(R.id.btnSetWallpaper), rootView.findViewById(R.id.layoutSwipe));
    }
}
