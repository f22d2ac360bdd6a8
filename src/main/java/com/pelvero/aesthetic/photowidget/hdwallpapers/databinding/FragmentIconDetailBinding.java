/*
 * Binds the icon-detail screen: a FrameLayout root holding the icon list and an install area with
 * install and apply buttons. inflate creates the root against the given parent without attaching,
 * adds it only on request, then bind looks up the four views by id and fixes them into final
 * fields.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/fragment_icon_detail.xml. */
public final class FragmentIconDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * No adapter or layout manager is set here; the owning screen must set both before the list
     * shows anything.
     */
    public final RecyclerView rvIcons;
    public final LinearLayout layoutInstall;
    public final MaterialButton btnInstall;
    public final MaterialButton btnApply;

    private FragmentIconDetailBinding(FrameLayout rootView, RecyclerView rvIcons, LinearLayout layoutInstall, MaterialButton btnInstall, MaterialButton btnApply) {
        this.rootView = rootView;
        this.rvIcons = rvIcons;
        this.layoutInstall = layoutInstall;
        this.btnInstall = btnInstall;
        this.btnApply = btnApply;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentIconDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_icon_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Casting the root to FrameLayout throws ClassCastException if the layout's root element is of
     * another type.
     */
    public static FragmentIconDetailBinding bind(View rootView) {
        return new FragmentIconDetailBinding((FrameLayout) rootView, rootView.findViewById(R.id.rvIcons), rootView.findViewById(R.id.layoutInstall), rootView.findViewById(R.id.btnInstall), rootView.findViewById(R.id.btnApply));
    }
}
