/*
 * Click listener for the storage-permission explanation dialog. One action closes the dialog and
 * opens app settings; the other starts the activity's permission request and then closes the
 * dialog.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.Manifest
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.openAppSettings

class PermissionDialogClickListener private constructor(
    private val actionId: Int,
    private val dialog: AlertDialog,
    private val activity: PreviewWallpaperActivity
) : View.OnClickListener {

    /**
     * The argument order picks the action: (dialog, activity) gives action 0, the app-settings
     * path.
     */
    constructor(dialog: AlertDialog, activity: PreviewWallpaperActivity) : this(
        0, dialog, activity
    )

    /**
     * (activity, dialog) gives action 1, the permission request; PreviewClickListener uses this
     * order for its Allow button.
     */
    constructor(activity: PreviewWallpaperActivity, dialog: AlertDialog) : this(
        1, dialog, activity
    )

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                dialog.dismiss()
                activity.openAppSettings()
            }
            else -> {
                activity.permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
                dialog.dismiss()
            }
        }
    }

}
