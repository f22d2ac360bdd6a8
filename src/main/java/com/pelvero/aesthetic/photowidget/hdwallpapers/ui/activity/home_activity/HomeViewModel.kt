/*
 * selectedTab is its only field, and the constructor takes no parameters, so Hilt only creates it
 * and injects nothing.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The home screen's state that outlives a configuration change: the tab shown (0 theme, 1 wallpaper, 2 widget). */
@HiltViewModel
class HomeViewModel @Inject constructor() : ViewModel() {
    var selectedTab: Int = 0
}
