/*
 * Binds one row of the widget-update list, a preview image and a name under a LinearLayout root;
 * inflate creates the view for the parent and bind gathers the two children into fields an adapter
 * fills per position.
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

/** View binding of layout/item_update_widget.xml. */
public final class ItemUpdateWidgetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivPreview;
    public final TextView tvName;

    private ItemUpdateWidgetBinding(LinearLayout rootView, ImageView ivPreview, TextView tvName) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUpdateWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false yields the row itself carrying the
        // parent's layout params; adding it is left to addView or to the list.
        View root = inflater.inflate(R.layout.item_update_widget, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemUpdateWidgetBinding bind(View rootView) {
        return new ItemUpdateWidgetBinding((LinearLayout) rootView, rootView.findViewById(R.id.ivPreview), rootView.findViewById(R.id.tvName));
    }
}
