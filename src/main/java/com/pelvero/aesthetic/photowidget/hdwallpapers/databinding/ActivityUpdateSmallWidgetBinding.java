/*
 * Holds the small-widget update screen's views as typed fields. inflate inflates parentless and
 * hands the root to bind. bind casts it to LinearLayout and fetches the ad container, list and two
 * navigation views by id exactly once.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_update_small_widget.xml. */
public final class ActivityUpdateSmallWidgetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final OneNativeFullContainer nativeAds;
    public final RecyclerView recyclerView;
    public final View backButton;
    public final View homeButton;

    private ActivityUpdateSmallWidgetBinding(LinearLayout rootView, OneNativeFullContainer nativeAds, RecyclerView recyclerView, View backButton, View homeButton) {
        this.rootView = rootView;
        this.nativeAds = nativeAds;
        this.recyclerView = recyclerView;
        this.backButton = backButton;
        this.homeButton = homeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUpdateSmallWidgetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_update_small_widget, null, false));
    }

    public static ActivityUpdateSmallWidgetBinding bind(View rootView) {
        // These ids share names with the medium binding's. Lookups are relative to this root, so
        // each field holds this layout's own view.
        return new ActivityUpdateSmallWidgetBinding((LinearLayout) rootView, rootView.findViewById(R.id.nativeAds), rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.homeButton));
    }
}
