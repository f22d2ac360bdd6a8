package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_intro.xml. */
public final class ActivityIntroBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ViewPager2 viewPager;

    private ActivityIntroBinding(FrameLayout rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_intro, null, false));
    }

    public static ActivityIntroBinding bind(View rootView) {
        return new ActivityIntroBinding((FrameLayout) rootView, rootView.findViewById(R.id.viewPager));
    }
}
