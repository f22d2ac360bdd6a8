/*
 * Binds the theme list screen, whose root is itself the pull-to-refresh container around the theme
 * RecyclerView; inflate and bind turn the layout into one object with both views reachable.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/fragment_theme_new.xml. */
public final class FragmentThemeNewBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvTheme;

    private FragmentThemeNewBinding(SwipeRefreshLayout rootView, RecyclerView rvTheme) {
        this.rootView = rootView;
        // swipeRefresh is the very same object as rootView, so a refresh listener or setRefreshing
        // call through either field acts on the screen's root.
        this.swipeRefresh = rootView;
        this.rvTheme = rvTheme;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentThemeNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_theme_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentThemeNewBinding bind(View rootView) {
        // Only rvTheme is looked up by id; the refresh view needs no lookup because it is the
        // root.
        return new FragmentThemeNewBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.rvTheme));
    }
}
