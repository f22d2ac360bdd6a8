/*
 * Click listener for the wallpaper preview screen: action 0 saves the wallpaper and any other
 * action tells the activity the page changed. Below Android Q, saving needs
 * WRITE_EXTERNAL_STORAGE. If that permission is already granted, the wallpaper saves at once.
 * Otherwise a custom dialog opens, whose Allow button launches the permission request and whose
 * Cancel button only closes it. From Q on, no permission check runs, and the save depends on the
 * activity's shouldSavePhoto flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.CustomAlertDialog

class PreviewClickListener(
    private val activity: PreviewWallpaperActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // Only versions before Q check the storage write permission here; on Q and later,
                // shouldSavePhoto alone decides whether to save.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val grantedCallback = { activity.saveWallpaper() }
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        grantedCallback.invoke()
                    } else {
                        // Explain the request before asking for storage access
                        CustomAlertDialog(
                            activity,
                            R.layout.item_alert_dialog_permission
                        ) { view, alertDialogBuilder ->
                            view.findViewById<View>(R.id.btnAllow)
                                .setOnClickListener(PermissionDialogClickListener(activity, alertDialogBuilder))
                            // Cancel passes action 2, which DismissDialogListener handles like any
                            // other id by just closing the dialog.
                            view.findViewById<View>(R.id.btnCancel)
                                .setOnClickListener(DismissDialogListener(alertDialogBuilder, 2))
                        }.show()

                    }
                } else if (activity.shouldSavePhoto) {
                    activity.saveWallpaper()
                }
            }
            else -> {
                activity.onPageChanged()
                // Logs the ViewPager's current index after onPageChanged has run.
                Log.e("currentItemWallpaper", activity.binding.viewPager.currentItem.toString())
            }
        }
    }

}
