/*
 * Holds typed references to the views of the custom-widget screen. inflate creates the tree
 * without a parent and hands the root to bind. bind casts the root to LinearLayout and finds each
 * child by id a single time, so later code uses the public fields rather than repeated
 * findViewById calls.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_custom_widget.xml. */
public final class ActivityCustomWidgetBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * btnBack, btnHelp, btnChooseSize and btnPickImage are typed as plain View, so only View
     * members such as setOnClickListener are available on them without a cast.
     */
    public final View btnBack;
    public final View btnHelp;
    public final ImageView ivWidget;
    public final TextView tvSize;
    public final View btnChooseSize;
    public final View btnPickImage;

    private ActivityCustomWidgetBinding(LinearLayout rootView, View btnBack, View btnHelp, ImageView ivWidget, TextView tvSize, View btnChooseSize, View btnPickImage) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnHelp = btnHelp;
        this.ivWidget = ivWidget;
        this.tvSize = tvSize;
        this.btnChooseSize = btnChooseSize;
        this.btnPickImage = btnPickImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCustomWidgetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_custom_widget, null, false));
    }

    public static ActivityCustomWidgetBinding bind(View rootView) {
        // findViewById returns null when no view under the root has the id, and that null goes
        // straight into the field. The cast throws ClassCastException if the layout's top element
        // is not a LinearLayout.
        return new ActivityCustomWidgetBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.btnHelp), rootView.findViewById(R.id.ivWidget), rootView.findViewById(R.id.tvSize), rootView.findViewById(R.id.btnChooseSize), rootView.findViewById(R.id.btnPickImage));
    }
}
