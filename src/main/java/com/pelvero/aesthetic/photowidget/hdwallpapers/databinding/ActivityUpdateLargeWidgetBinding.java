/*
 * Binds the large-widget update screen to typed fields. inflate builds the layout parentless and
 * passes the root to bind. bind casts it to LinearLayout and looks up the ad container, widget
 * list, back view and home view by id once each.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_update_large_widget.xml. */
public final class ActivityUpdateLargeWidgetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final OneNativeFullContainer nativeAds;
    public final RecyclerView rvWidget;
    /**
     * ivBack and ivHome are plain View, so only View methods are available without a cast.
     */
    public final View ivBack;
    public final View ivHome;

    private ActivityUpdateLargeWidgetBinding(LinearLayout rootView, OneNativeFullContainer nativeAds, RecyclerView rvWidget, View ivBack, View ivHome) {
        this.rootView = rootView;
        this.nativeAds = nativeAds;
        this.rvWidget = rvWidget;
        this.ivBack = ivBack;
        this.ivHome = ivHome;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUpdateLargeWidgetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_update_large_widget, null, false));
    }

    public static ActivityUpdateLargeWidgetBinding bind(View rootView) {
        // Order here must match the constructor. Both ivBack and ivHome are View, so swapping them
        // compiles and runs but swaps the two buttons.
        return new ActivityUpdateLargeWidgetBinding((LinearLayout) rootView, rootView.findViewById(R.id.nativeAds), rootView.findViewById(R.id.rvWidget), rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.ivHome));
    }
}
