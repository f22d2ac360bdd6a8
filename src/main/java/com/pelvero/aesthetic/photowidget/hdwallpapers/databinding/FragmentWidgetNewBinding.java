/*
 * Binds the widget list screen, a pull-to-refresh root around the widget RecyclerView; inflate
 * makes the view tree and bind keeps the two views, the refresh one being the root itself.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/fragment_widget_new.xml. */
public final class FragmentWidgetNewBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvWidget;

    private FragmentWidgetNewBinding(SwipeRefreshLayout rootView, RecyclerView rvWidget) {
        this.rootView = rootView;
        // Same object as rootView, so bind needs no lookup for it.
        this.swipeRefresh = rootView;
        this.rvWidget = rvWidget;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentWidgetNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_widget_new, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentWidgetNewBinding bind(View rootView) {
        // The root must be a SwipeRefreshLayout or the cast throws ClassCastException; a missing
        // rvWidget id leaves that field null.
        return new FragmentWidgetNewBinding((SwipeRefreshLayout) rootView, rootView.findViewById(R.id.rvWidget));
    }
}
