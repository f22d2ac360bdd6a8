/*
 * Runnable that builds the set-wallpaper bottom sheet from a bitmap and its wallpaper data, wires
 * the sheet's success and pre-ad callbacks back to the activity, and shows the sheet.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.graphics.Bitmap

import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperData
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.wallpaper.bottom_sheet_set_wallpaper.BottomDialogSetWallpaper

class SetWallpaperRunnable(
    private val activity: PreviewWallpaperActivity,
    private val bitmap: Bitmap,
    private val data: WallpaperData
) : Runnable {

    override fun run() {
        val resource: Bitmap = bitmap
        val wallpaperData = data
        // The sheet calls these later: one shows the activity's success dialog, the other the
        // activity's ad.
        val callBackShowDialogSuccess = { activity.showDialogSuccess() }
        val callBackShowBigAdsBefore = { activity.showAd() }

        val wallpaper = BottomDialogSetWallpaper().apply {
            this.resource = resource
            this.wallpaperData = wallpaperData
            this.callBackShowDialogSuccess = callBackShowDialogSuccess
            this.callBackShowBigAdsBefore = callBackShowBigAdsBefore
        }
        // Stored on the activity before show, so the tag read on the next line comes from this
        // same sheet.
        activity.wallpaperFragment = wallpaper
        wallpaper.show(activity.supportFragmentManager, activity.wallpaperFragment?.tag)

    }

}
