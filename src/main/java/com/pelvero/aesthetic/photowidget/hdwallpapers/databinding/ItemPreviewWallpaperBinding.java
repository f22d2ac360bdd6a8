/*
 * Binds a wallpaper preview item whose layout is a single ImageView, so the root and the picture
 * are one view; inflate builds it for the parent and bind wraps it.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/item_preview_wallpaper.xml. */
public final class ItemPreviewWallpaperBinding implements ViewBinding {
    private final ImageView rootView;
    public final ImageView imgWallpaper;

    private ItemPreviewWallpaperBinding(ImageView rootView, ImageView imgWallpaper) {
        this.rootView = rootView;
        this.imgWallpaper = imgWallpaper;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static ItemPreviewWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_preview_wallpaper, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemPreviewWallpaperBinding bind(View rootView) {
        // Both fields receive the same ImageView with no lookup, so an image set through
        // imgWallpaper shows on the root; a root of another type throws ClassCastException.
        return new ItemPreviewWallpaperBinding((ImageView) rootView, (ImageView) rootView);
    }
}
