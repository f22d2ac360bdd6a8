/*
 * Binds the home layout, whose root is a DrawerLayout, to typed fields. inflate creates the tree
 * parentless and passes the root to bind. bind casts it and looks up the menu button, premium
 * frame, strip image, bottom navigation and three drawer rows by id. Callers then drive the drawer
 * and navigation through these fields.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

/** View binding of layout/activity_home.xml. */
public final class ActivityHomeBinding implements ViewBinding {
    private final DrawerLayout rootView;
    /**
     * drawerLayout is never looked up by id. The constructor assigns it the root, so it and
     * getRoot() return the same DrawerLayout object.
     */
    public final DrawerLayout drawerLayout;
    public final TextView btnMenu;
    public final FrameLayout layoutPremium;
    public final AppCompatImageView whiteStrip;
    public final BottomNavigationView bottomNavigation;
    public final TextView rowSetting;
    public final TextView rowPremium;
    public final TextView rowExit;

    /**
     * There is no drawerLayout parameter; rootView fills that field, so bind passes one fewer view
     * than there are public fields.
     */
    private ActivityHomeBinding(DrawerLayout rootView, TextView btnMenu, FrameLayout layoutPremium, AppCompatImageView whiteStrip, BottomNavigationView bottomNavigation, TextView rowSetting, TextView rowPremium, TextView rowExit) {
        this.rootView = rootView;
        this.drawerLayout = rootView;
        this.btnMenu = btnMenu;
        this.layoutPremium = layoutPremium;
        this.whiteStrip = whiteStrip;
        this.bottomNavigation = bottomNavigation;
        this.rowSetting = rowSetting;
        this.rowPremium = rowPremium;
        this.rowExit = rowExit;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    public static ActivityHomeBinding bind(View rootView) {
        // The cast to DrawerLayout throws ClassCastException unless activity_home's top element is
        // a DrawerLayout.
        return new ActivityHomeBinding((DrawerLayout) rootView, rootView.findViewById(R.id.btnMenu), rootView.findViewById(R.id.layoutPremium), rootView.findViewById(R.id.whiteStrip), rootView.findViewById(R.id.bottomNavigation), rootView.findViewById(R.id.rowSetting), rootView.findViewById(R.id.rowPremium), rootView.findViewById(R.id.rowExit));
    }
}
