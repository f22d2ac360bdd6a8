/*
 * Holds mutable preview-screen state in a Hilt-injected ViewModel: whether the ad is ready,
 * whether it has already shown, and the current position. DelayedAdRunnable reads the two ad
 * flags.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class PreviewWallViewmodel @Inject constructor() : ViewModel(){
    var isReady : Boolean = false
    var isAdShown : Boolean = false
    var currentPosition : Int = 0
}
