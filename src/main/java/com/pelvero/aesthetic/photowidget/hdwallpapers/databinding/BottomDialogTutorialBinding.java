/*
 * Binds the tutorial bottom sheet's root and close view. Unlike the activity bindings, inflate
 * takes a parent and an attach flag. bind casts whatever inflate returns to LinearLayout and looks
 * up the close view by id.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/bottom_dialog_tutorial.xml. */
public final class BottomDialogTutorialBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View btnClose;

    private BottomDialogTutorialBinding(LinearLayout rootView, View btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomDialogTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // LayoutInflater returns the layout's root when attachToParent is false, and the parent
        // itself when it is true. The cast and lookup in bind then act on that returned view.
        return bind(inflater.inflate(R.layout.bottom_dialog_tutorial, parent, attachToParent));
    }

    public static BottomDialogTutorialBinding bind(View rootView) {
        return new BottomDialogTutorialBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnClose));
    }
}
