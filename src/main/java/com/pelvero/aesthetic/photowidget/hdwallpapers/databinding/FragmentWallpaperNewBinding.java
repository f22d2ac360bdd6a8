/*
 * Binds the wallpaper list screen: the root is a pull-to-refresh layout holding the wallpaper
 * RecyclerView, and inflate passes the inflated root to bind, which finds the list by id.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/fragment_wallpaper_new.xml. */
public final class FragmentWallpaperNewBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvWallpaper;

    private FragmentWallpaperNewBinding(SwipeRefreshLayout rootView, RecyclerView rvWallpaper) {
        this.rootView = rootView;
        // Aliases the root rather than a separate child, so showing or stopping the refresh
        // spinner works through either field alike.
        this.swipeRefresh = rootView;
        this.rvWallpaper = rvWallpaper;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentWallpaperNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper_new, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentWallpaperNewBinding bind(View rootView) {
        return new FragmentWallpaperNewBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.rvWallpaper));
    }
}
