/*
 * Binds the widget preview screen to typed fields. inflate creates the tree with no parent and
 * passes the root to bind. bind casts it to LinearLayout and looks up the back, tutorial, unlock,
 * add and customize views, the name and size texts, and the preview image by id once each.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_preview_widget.xml. */
public final class ActivityPreviewWidgetBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The five button fields are plain View, so whatever view class the layout uses under those
     * ids fits without a cast, but only View methods are available.
     */
    public final View btnBack;
    public final TextView tvName;
    public final View btnTutorial;
    public final ImageView ivPreview;
    public final TextView tvSize;
    public final View btnUnlock;
    public final View btnAddWidget;
    public final View btnCustomize;

    private ActivityPreviewWidgetBinding(LinearLayout rootView, View btnBack, TextView tvName, View btnTutorial, ImageView ivPreview, TextView tvSize, View btnUnlock, View btnAddWidget, View btnCustomize) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvName = tvName;
        this.btnTutorial = btnTutorial;
        this.ivPreview = ivPreview;
        this.tvSize = tvSize;
        this.btnUnlock = btnUnlock;
        this.btnAddWidget = btnAddWidget;
        this.btnCustomize = btnCustomize;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewWidgetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_preview_widget, null, false));
    }

    public static ActivityPreviewWidgetBinding bind(View rootView) {
        // Eight lookups follow the constructor's order. Five share the type View, so a swap among
        // them binds the wrong view without any error.
        return new ActivityPreviewWidgetBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.tvName), rootView.findViewById(R.id.btnTutorial), rootView.findViewById(R.id.ivPreview), rootView.findViewById(R.id.tvSize), rootView.findViewById(R.id.btnUnlock), rootView.findViewById(R.id.btnAddWidget), rootView.findViewById(R.id.btnCustomize));
    }
}
