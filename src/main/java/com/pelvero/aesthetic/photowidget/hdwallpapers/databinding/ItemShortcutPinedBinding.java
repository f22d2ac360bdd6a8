/*
 * Binds one pinned-shortcut row, a LinearLayout with an icon and its name; inflate creates the row
 * against the parent and attaches only on request, and bind picks out the two children by id.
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

/** View binding of layout/item_shortcut_pined.xml. */
public final class ItemShortcutPinedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgIcon;
    public final TextView tvIconName;

    private ItemShortcutPinedBinding(LinearLayout rootView, ImageView imgIcon, TextView tvIconName) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvIconName = tvIconName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemShortcutPinedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to derive layout params; with attachToParent true it must be
        // non-null, as addView is called on it.
        View root = inflater.inflate(R.layout.item_shortcut_pined, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemShortcutPinedBinding bind(View rootView) {
        // An id absent from the layout leaves that field null.
        return new ItemShortcutPinedBinding((LinearLayout) rootView, rootView.findViewById(R.id.imgIcon), rootView.findViewById(R.id.tvIconName));
    }
}
