/*
 * Switches the home screen's bottom-navigation tabs by hiding and showing fragments kept on
 * HomeActivity, and reports the result of the notification-permission request. The first time a
 * tab is selected, its fragment is added to nav_host_home; after that it is only shown. In both
 * cases, whatever activity.currentFragment points to is hidden, so fragments are not recreated on
 * each switch. The chosen index goes to homeViewModel.selectedTab (0 theme, 1 wallpaper, 2
 * widget). activity.currentFragment is replaced only after commit, which the hide calls rely on.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.pelvero.aesthetic.photowidget.hdwallpapers.R

class HomeNavigationCallback(
    private val activity: HomeActivity
) : NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Boolean> {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // This is a local copy. The hide calls below still use activity.currentFragment, which
        // keeps the old fragment until the end of the method.
        var currentFragment = activity.currentFragment
        val transactionFragment: FragmentTransaction
        when (item.itemId) {
            R.id.menu_theme -> {
                Log.e("setOnItemSelectedListener", "VISIT_FRAGMENT_THEME")
                // Reselecting the visible tab returns false and builds no transaction, so nothing
                // is hidden or shown.
                if (currentFragment == activity.themeFragment) {
                    return false
                }
                activity.homeViewModel.selectedTab = 0

                currentFragment = activity.themeFragment
                // The isAdded check keeps a fragment from being added twice, which FragmentManager
                // rejects with IllegalStateException.
                if (!currentFragment.isAdded) {
                    transactionFragment = activity.beginFragmentTransaction()
                        .add(R.id.nav_host_home, currentFragment, "theme")
                        .hide(activity.currentFragment)
                } else {
                    transactionFragment = activity.beginFragmentTransaction()
                        .hide(activity.currentFragment)
                        .show(currentFragment)
                }
            }

            R.id.menu_wallpaper -> {
                Log.e("setOnItemSelectedListener", "VISIT_FRAGMENT_WALLPAPER")
                if (currentFragment == activity.wallpaperFragment) {
                    return false
                }
                activity.homeViewModel.selectedTab = 1

                currentFragment = activity.wallpaperFragment
                if (!currentFragment.isAdded) {
                    transactionFragment = activity.beginFragmentTransaction()
                        .add(R.id.nav_host_home, currentFragment, "wallpaper")
                        .hide(activity.currentFragment)
                } else {
                    transactionFragment = activity.beginFragmentTransaction()
                        .hide(activity.currentFragment)
                        .show(currentFragment)
                }
            }

            R.id.menu_widget -> {
                Log.e("setOnItemSelectedListener", "VISIT_FRAGMENT_WIDGET")
                if (currentFragment == activity.widgetFragment) {
                    return false
                }
                activity.homeViewModel.selectedTab = 2

                currentFragment = activity.widgetFragment
                if (!currentFragment.isAdded) {
                    transactionFragment = activity.beginFragmentTransaction()
                        .add(R.id.nav_host_home, currentFragment, "wallpaper")
                        .hide(activity.currentFragment)
                } else {
                    transactionFragment = activity.beginFragmentTransaction()
                        .hide(activity.currentFragment)
                        .show(currentFragment)
                }
            }

            else -> return false
        }
        // commit schedules the transaction on the main thread instead of running it immediately.
        transactionFragment.commit()
        // Recording the new fragment here makes the next selection hide it.
        activity.currentFragment = currentFragment
        return true
    }

    /**
     * The grant state is read back with checkSelfPermission rather than taken from isGranted.
     * Either way, one on_off_noti event is logged with status on or off.
     */
    override fun onActivityResult(isGranted: Boolean) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            Firebase.analytics.logEvent("on_off_noti") {
                param("noti_status", "on")
            }
            // The activity's follow-up runs only when the permission is granted.
            activity.onNotificationPermissionGranted()
        } else {
            Firebase.analytics.logEvent("on_off_noti") {
                param("noti_status", "off")
            }
        }
    }
}
