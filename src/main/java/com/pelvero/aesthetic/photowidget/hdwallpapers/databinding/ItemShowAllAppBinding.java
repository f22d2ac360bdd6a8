/*
 * Binds one entry of the all-apps list, an app icon and name inside a LinearLayout; inflate builds
 * the row for the list's parent without attaching it and bind finds both children by id.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/item_show_all_app.xml. */
public final class ItemShowAllAppBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgIcon;
    public final TextView tvName;

    private ItemShowAllAppBinding(LinearLayout rootView, ImageView imgIcon, TextView tvName) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemShowAllAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_show_all_app, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The root cast throws ClassCastException if the layout's root is not a LinearLayout; the
     * lookups return null for ids it lacks.
     */
    public static ItemShowAllAppBinding bind(View rootView) {
        return new ItemShowAllAppBinding((LinearLayout) rootView, rootView.findViewById(R.id.imgIcon), rootView.findViewById(R.id.tvName));
    }
}
