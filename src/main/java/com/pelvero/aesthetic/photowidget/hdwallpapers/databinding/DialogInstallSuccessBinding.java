/*
 * Gives typed access to the install-success dialog: inflate builds the layout with no parent, and
 * bind collects the dismiss text, the content text and the two buttons by id, so the caller can
 * set the message and click handlers through fields.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/dialog_install_success.xml. */
public final class DialogInstallSuccessBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Declared as a TextView though its name reads as a button, so only TextView members are
     * reachable on it.
     */
    public final TextView btnDismiss;
    public final TextView tvContent;
    public final Button cancel;
    public final Button getIt;

    private DialogInstallSuccessBinding(LinearLayout rootView, TextView btnDismiss, TextView tvContent, Button cancel, Button getIt) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.tvContent = tvContent;
        this.cancel = cancel;
        this.getIt = getIt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogInstallSuccessBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_install_success, null, false));
    }

    /**
     * An id missing from the layout leaves its field null rather than failing here, and a root of
     * another type throws ClassCastException.
     */
    public static DialogInstallSuccessBinding bind(View rootView) {
        return new DialogInstallSuccessBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnDismiss), rootView.findViewById(R.id.tvContent), rootView.findViewById(R.id.cancel), rootView.findViewById(R.id.getIt));
    }
}
