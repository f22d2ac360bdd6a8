/*
 * Binds the three buttons of the set-wallpaper bottom sheet, one per screen choice, to fields of
 * one object: inflate creates the layout and attaches it only on request, then bind finds each
 * button by id under the root.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/bottom_sheet_set_wallpaper.xml. */
public final class BottomSheetSetWallpaperBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnHomeScreen;
    public final MaterialButton btnLockScreen;
    public final MaterialButton btnHomeAndLockScreen;

    private BottomSheetSetWallpaperBinding(LinearLayout rootView, MaterialButton btnHomeScreen, MaterialButton btnLockScreen, MaterialButton btnHomeAndLockScreen) {
        this.rootView = rootView;
        this.btnHomeScreen = btnHomeScreen;
        this.btnLockScreen = btnLockScreen;
        this.btnHomeAndLockScreen = btnHomeAndLockScreen;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetSetWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach false lets the parent supply the root's layout
        // params while returning the inflated root itself, not the parent; attaching is then done
        // by addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_set_wallpaper, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BottomSheetSetWallpaperBinding bind(View rootView) {
        return new BottomSheetSetWallpaperBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnHomeScreen), rootView.findViewById(R.id.btnLockScreen), rootView.findViewById(R.id.btnHomeAndLockScreen));
    }
}
