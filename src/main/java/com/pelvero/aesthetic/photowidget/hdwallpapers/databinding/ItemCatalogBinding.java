/*
 * Binds one catalogue card, a MaterialCardView holding a thumbnail image and a name, so a list
 * adapter can fill both per row; inflate builds it against the list's parent and bind finds the
 * two children by id.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/item_catalog.xml. */
public final class ItemCatalogBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView imgThumb;
    public final TextView tvName;

    private ItemCatalogBinding(MaterialCardView rootView, ImageView imgThumb, TextView tvName) {
        this.rootView = rootView;
        this.imgThumb = imgThumb;
        this.tvName = tvName;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemCatalogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the card layout params from the list without
        // adding it, which a RecyclerView needs since it adds item views itself and rejects one
        // that already has a parent.
        View root = inflater.inflate(R.layout.item_catalog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemCatalogBinding bind(View rootView) {
        return new ItemCatalogBinding((MaterialCardView) rootView, rootView.findViewById(R.id.imgThumb), rootView.findViewById(R.id.tvName));
    }
}
