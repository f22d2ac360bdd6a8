/*
 * Exposes the success screen's back view, icon list and ad container as typed fields. inflate
 * inflates without a parent, then bind casts the root to LinearLayout and finds each child by id
 * once.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_success.xml. */
public final class ActivitySuccessBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * imgBack is declared a TextView, so the view with that id must be a TextView or a subclass,
     * or bind throws ClassCastException.
     */
    public final TextView imgBack;
    public final RecyclerView rvIcons;
    public final OneNativeFullContainer nativeAds;

    private ActivitySuccessBinding(LinearLayout rootView, TextView imgBack, RecyclerView rvIcons, OneNativeFullContainer nativeAds) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rvIcons = rvIcons;
        this.nativeAds = nativeAds;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySuccessBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_success, null, false));
    }

    public static ActivitySuccessBinding bind(View rootView) {
        // Arguments follow constructor order; the lookups run only once, here.
        return new ActivitySuccessBinding((LinearLayout) rootView, rootView.findViewById(R.id.imgBack), rootView.findViewById(R.id.rvIcons), rootView.findViewById(R.id.nativeAds));
    }
}
