/*
 * Holds the views of the widget-size bottom sheet as fields: inflate builds the layout and hands
 * its root to bind, which looks each view up by id once and keeps it for the caller.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/bottom_sheet_dialog_choose_size_widget.xml. */
public final class BottomSheetDialogChooseSizeWidgetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutSizes;
    /**
     * Typed as a plain View, so callers get only View members on it, such as setting a click
     * listener.
     */
    public final View btnClose;

    private BottomSheetDialogChooseSizeWidgetBinding(LinearLayout rootView, LinearLayout layoutSizes, View btnClose) {
        this.rootView = rootView;
        this.layoutSizes = layoutSizes;
        this.btnClose = btnClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetDialogChooseSizeWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.bottom_sheet_dialog_choose_size_widget, parent, attachToParent));
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException; an id not found under
     * it leaves that field null, since nothing here checks the lookups.
     */
    public static BottomSheetDialogChooseSizeWidgetBinding bind(View rootView) {
        return new BottomSheetDialogChooseSizeWidgetBinding((LinearLayout) rootView, rootView.findViewById(R.id.layoutSizes), rootView.findViewById(R.id.btnClose));
    }
}
