/*
 * Touch listener that hides the swipe hint on any touch and saves false under KEY_IS_SHOW_SWIPE in
 * shared preferences.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.view.MotionEvent
import android.view.View

import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference

class SwipeHintTouchListener(
    private val activity: PreviewWallpaperActivity
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        activity.binding.layoutSwipe.visibility = View.GONE
        SharedPreference.preferences.edit().putBoolean("KEY_IS_SHOW_SWIPE", false).apply()
        // Returning true consumes the touch event.
        return true
    }

}
