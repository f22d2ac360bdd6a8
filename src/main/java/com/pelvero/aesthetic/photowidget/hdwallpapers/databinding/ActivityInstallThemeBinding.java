/*
 * Exposes the theme-install screen's views as typed fields. inflate builds the layout parentless
 * and gives the root to bind. bind casts it to LinearLayout and resolves the name text, thumbnail,
 * progress bar, progress text, error text and install button once each. Code then updates progress
 * and error state through these fields.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_install_theme.xml. */
public final class ActivityInstallThemeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvThemeName;
    public final ImageView imgThumbnail;
    /**
     * The ProgressBar and the two TextViews are separate views, so progress text and error text
     * can be shown, hidden or set independently of the bar.
     */
    public final ProgressBar progressInstall;
    public final TextView tvProgress;
    public final TextView tvError;
    public final MaterialButton btnInstall;

    private ActivityInstallThemeBinding(LinearLayout rootView, TextView tvThemeName, ImageView imgThumbnail, ProgressBar progressInstall,
                                        TextView tvProgress, TextView tvError, MaterialButton btnInstall) {
        this.rootView = rootView;
        this.tvThemeName = tvThemeName;
        this.imgThumbnail = imgThumbnail;
        this.progressInstall = progressInstall;
        this.tvProgress = tvProgress;
        this.tvError = tvError;
        this.btnInstall = btnInstall;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityInstallThemeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_install_theme, null, false));
    }

    public static ActivityInstallThemeBinding bind(View rootView) {
        // Lookups follow the constructor's order. Any id with no view under the root yields null,
        // which is stored without a check.
        return new ActivityInstallThemeBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvThemeName), rootView.findViewById(R.id.imgThumbnail),
                rootView.findViewById(R.id.progressInstall), rootView.findViewById(R.id.tvProgress), rootView.findViewById(R.id.tvError),
                rootView.findViewById(R.id.btnInstall));
    }
}
