/*
 * Binds the detail-theme layout to typed fields. inflate inflates it parentless and forwards the
 * root to bind. bind casts the root to LinearLayout and resolves the back button, the button
 * labelled for IAP, the tab strip and the pager by id once each.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_detail_theme.xml. */
public final class ActivityDetailThemeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnBack;
    /**
     * Typed as MaterialButton, TabLayout and ViewPager2, so Material and pager setters are
     * reachable without casting.
     */
    public final MaterialButton btnGoToIAP;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private ActivityDetailThemeBinding(LinearLayout rootView, TextView btnBack, MaterialButton btnGoToIAP, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGoToIAP = btnGoToIAP;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailThemeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_detail_theme, null, false));
    }

    public static ActivityDetailThemeBinding bind(View rootView) {
        // findViewById is generic and takes its type from each parameter. An argument swapped
        // between two different view types would compile but throw ClassCastException at runtime.
        return new ActivityDetailThemeBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.btnGoToIAP), rootView.findViewById(R.id.tabLayout), rootView.findViewById(R.id.viewPager));
    }
}
