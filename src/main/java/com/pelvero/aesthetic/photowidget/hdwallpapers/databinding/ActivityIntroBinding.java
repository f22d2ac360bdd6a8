/*
 * Binds the intro layout's pager and navigation buttons to typed fields. inflate creates the tree
 * parentless, and bind casts the root to LinearLayout. bind then finds the pager and the two
 * buttons by id once each.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_intro.xml. */
public final class ActivityIntroBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewPager;
    /**
     * btnPrevious is a plain View while btnNext is a MaterialButton, so only btnNext exposes
     * button-specific setters without a cast.
     */
    public final View btnPrevious;
    public final MaterialButton btnNext;

    private ActivityIntroBinding(LinearLayout rootView, ViewPager2 viewPager, View btnPrevious, MaterialButton btnNext) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.btnPrevious = btnPrevious;
        this.btnNext = btnNext;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_intro, null, false));
    }

    public static ActivityIntroBinding bind(View rootView) {
        // The root cast throws ClassCastException unless the layout's top element is a
        // LinearLayout.
        return new ActivityIntroBinding((LinearLayout) rootView, rootView.findViewById(R.id.viewPager), rootView.findViewById(R.id.btnPrevious), rootView.findViewById(R.id.btnNext));
    }
}
