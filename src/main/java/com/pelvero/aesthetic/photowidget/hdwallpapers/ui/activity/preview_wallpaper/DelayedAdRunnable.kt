/*
 * Runnable that calls the activity's showAd only while its view model is ready and no ad has been
 * shown yet.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

class DelayedAdRunnable(
    private val activity: PreviewWallpaperActivity
): Runnable {

    override fun run() {
        if(!activity.viewModel.isAdShown && activity.viewModel.isReady){
            activity.showAd()
        }
    }

}
