/*
 * Holds the purchase screen's views as typed fields. inflate inflates the layout with no parent,
 * and bind casts the root to LinearLayout. bind then fetches the back button, price text, buy
 * frame, buy text and strip image by id exactly once.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_iap.xml. */
public final class ActivityIapBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnBack;
    public final TextView tvPrice;
    public final FrameLayout layoutBuy;
    public final TextView btnBuy;
    /**
     * whiteStrip uses the same id name as in ActivityHomeBinding. Lookups are relative to this
     * root, so it holds this layout's own view.
     */
    public final AppCompatImageView whiteStrip;

    private ActivityIapBinding(LinearLayout rootView, TextView btnBack, TextView tvPrice, FrameLayout layoutBuy, TextView btnBuy, AppCompatImageView whiteStrip) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvPrice = tvPrice;
        this.layoutBuy = layoutBuy;
        this.btnBuy = btnBuy;
        this.whiteStrip = whiteStrip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIapBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_iap, null, false));
    }

    public static ActivityIapBinding bind(View rootView) {
        // Each result's type is inferred from the constructor parameter; a view of another class
        // under that id throws ClassCastException here.
        return new ActivityIapBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.tvPrice), rootView.findViewById(R.id.layoutBuy), rootView.findViewById(R.id.btnBuy), rootView.findViewById(R.id.whiteStrip));
    }
}
