/*
 * Gives the choose-app-target screen typed handles to its views. inflate builds the layout with no
 * parent and passes the root to bind. bind casts the root to LinearLayout and looks up the back
 * button, progress bar, app list and ad container by id once, so the activity reads fields instead
 * of searching the tree again.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_choose_app_target.xml. */
public final class ActivityChooseAppTargetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnBack;
    public final ProgressBar progressBar;
    public final RecyclerView rclvListApp;
    public final OneNativeFullContainer nativeAds;

    /**
     * Private, so instances come only from bind, which supplies the views in this parameter order.
     */
    private ActivityChooseAppTargetBinding(LinearLayout rootView, TextView btnBack, ProgressBar progressBar, RecyclerView rclvListApp, OneNativeFullContainer nativeAds) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.progressBar = progressBar;
        this.rclvListApp = rclvListApp;
        this.nativeAds = nativeAds;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChooseAppTargetBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the returned view is the layout's own root,
        // and its layout params are not generated from any container.
        return bind(inflater.inflate(R.layout.activity_choose_app_target, null, false));
    }

    public static ActivityChooseAppTargetBinding bind(View rootView) {
        return new ActivityChooseAppTargetBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.rclvListApp), rootView.findViewById(R.id.nativeAds));
    }
}
