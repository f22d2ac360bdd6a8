/*
 * Wraps the coin-earned dialog layout and its one close button: inflate makes a detached view tree
 * and bind finds the button under its LinearLayout root.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/dialog_coin_earned.xml. */
public final class DialogCoinEarnedBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnClose;

    private DialogCoinEarnedBinding(LinearLayout rootView, MaterialButton btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into layout params;
     * whoever adds the view supplies its own sizing.
     */
    public static DialogCoinEarnedBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_coin_earned, null, false));
    }

    public static DialogCoinEarnedBinding bind(View rootView) {
        return new DialogCoinEarnedBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnClose));
    }
}
