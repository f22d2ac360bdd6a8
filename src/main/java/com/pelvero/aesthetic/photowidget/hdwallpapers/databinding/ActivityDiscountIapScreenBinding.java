/*
 * Gives the discount purchase screen typed access to its thirteen child views. inflate builds the
 * tree without a parent, then bind casts the root to ScrollView and fetches each child by id once.
 * Callers fill the sale percent, three time fields, prices and cancel text through these fields
 * and attach listeners to the subscribe, already-paid and policy views.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_discount_iap_screen.xml. */
public final class ActivityDiscountIapScreenBinding implements ViewBinding {
    /**
     * The root here is a ScrollView, not a LinearLayout, so getRoot returns ScrollView, and bind
     * needs the layout's top element to be one.
     */
    private final ScrollView rootView;
    public final TextView btnBack;
    public final TextView tvSalePercent;
    public final TextView tvLimit;
    /**
     * Hours, minutes and seconds are three separate TextViews, so any code that shows a time must
     * set each one on its own.
     */
    public final TextView tvTimeHour;
    public final TextView tvTimeMinute;
    public final TextView tvTimeSecond;
    public final LinearLayout layoutContent;
    public final TextView tvPriceTimeGap;
    public final TextView tvPriceAfter;
    public final TextView tvCancelInfo;
    public final MaterialButton btnSubscribeNow;
    public final TextView btnAlreadyPaid;
    public final TextView btnPrivatePolicy;

    /**
     * Parameter order must match bind's argument list exactly. Most of these are TextView, so a
     * swapped pair compiles and runs but wires one field to another's view.
     */
    private ActivityDiscountIapScreenBinding(ScrollView rootView, TextView btnBack, TextView tvSalePercent, TextView tvLimit, TextView tvTimeHour, TextView tvTimeMinute, TextView tvTimeSecond, LinearLayout layoutContent, TextView tvPriceTimeGap, TextView tvPriceAfter, TextView tvCancelInfo, MaterialButton btnSubscribeNow, TextView btnAlreadyPaid, TextView btnPrivatePolicy) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvSalePercent = tvSalePercent;
        this.tvLimit = tvLimit;
        this.tvTimeHour = tvTimeHour;
        this.tvTimeMinute = tvTimeMinute;
        this.tvTimeSecond = tvTimeSecond;
        this.layoutContent = layoutContent;
        this.tvPriceTimeGap = tvPriceTimeGap;
        this.tvPriceAfter = tvPriceAfter;
        this.tvCancelInfo = tvCancelInfo;
        this.btnSubscribeNow = btnSubscribeNow;
        this.btnAlreadyPaid = btnAlreadyPaid;
        this.btnPrivatePolicy = btnPrivatePolicy;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityDiscountIapScreenBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_discount_iap_screen, null, false));
    }

    public static ActivityDiscountIapScreenBinding bind(View rootView) {
        // Every lookup runs once, here; an id with no matching view under the root leaves its
        // field null.
        return new ActivityDiscountIapScreenBinding((ScrollView) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.tvSalePercent), rootView.findViewById(R.id.tvLimit), rootView.findViewById(R.id.tvTimeHour), rootView.findViewById(R.id.tvTimeMinute), rootView.findViewById(R.id.tvTimeSecond), rootView.findViewById(R.id.layoutContent), rootView.findViewById(R.id.tvPriceTimeGap), rootView.findViewById(R.id.tvPriceAfter), rootView.findViewById(R.id.tvCancelInfo), rootView.findViewById(R.id.btnSubscribeNow), rootView.findViewById(R.id.btnAlreadyPaid), rootView.findViewById(R.id.btnPrivatePolicy));
    }
}
