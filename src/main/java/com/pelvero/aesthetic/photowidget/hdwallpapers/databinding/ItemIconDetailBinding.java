/*
 * Binds one row of the icon-detail list, pairing a theme icon and its name with a chosen app's
 * icon and name, a state text and a select checkbox. bind finds all seven children by id under the
 * LinearLayout root, so the adapter fills and reads a row through fields instead of repeated
 * lookups.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/item_icon_detail.xml. */
public final class ItemIconDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgIcon;
    public final TextView tvIconName;
    /**
     * Typed as a LinearLayout rather than a button, so a click listener set on it covers its whole
     * area including its children's space.
     */
    public final LinearLayout btnChooseApp;
    public final ImageView imgApp;
    public final TextView tvAppName;
    public final TextView tvState;
    /**
     * The checked state lives in the view, so a recycled row keeps its last value unless the
     * adapter sets it on every bind.
     */
    public final CheckBox cbSelect;

    private ItemIconDetailBinding(LinearLayout rootView, ImageView imgIcon, TextView tvIconName, LinearLayout btnChooseApp, ImageView imgApp, TextView tvAppName, TextView tvState, CheckBox cbSelect) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvIconName = tvIconName;
        this.btnChooseApp = btnChooseApp;
        this.imgApp = imgApp;
        this.tvAppName = tvAppName;
        this.tvState = tvState;
        this.cbSelect = cbSelect;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemIconDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_icon_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemIconDetailBinding bind(View rootView) {
        return new ItemIconDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.imgIcon), rootView.findViewById(R.id.tvIconName), rootView.findViewById(R.id.btnChooseApp), rootView.findViewById(R.id.imgApp), rootView.findViewById(R.id.tvAppName), rootView.findViewById(R.id.tvState), rootView.findViewById(R.id.cbSelect));
    }
}
