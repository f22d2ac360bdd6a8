/*
 * One callback type serves two roles, and each role casts target differently. As an RxJava
 * Consumer, it forwards each item to target, cast to a one-argument function. As a
 * permission-request result callback, it treats target as the preview activity and reports grant
 * or denial with a toast. On denial it also shows a snackbar that offers a Settings action.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.Manifest
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback

import com.google.android.material.snackbar.Snackbar
import com.pelvero.aesthetic.photowidget.hdwallpapers.R

import io.reactivex.functions.Consumer

import app.click.ClickActionListener

class PreviewWallpaperCallback(
    private val actionId: Int,
    private val target: Any
) : Consumer<Any>, ActivityResultCallback<Map<String, Boolean>> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        // Both branches cast target to a one-argument function and call it with the item; a target
        // of any other type throws ClassCastException.
        when (actionId) {
            0 -> {
                val invokeMethod = target as (Any) -> Any?
                invokeMethod(t)
            }
            else -> {
                val invokeMethod = target as (Any) -> Any?
                invokeMethod(t)
            }
        }
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        // Only a PreviewWallpaperActivity target works on this path; any other target throws
        // ClassCastException.
        val activity = target as PreviewWallpaperActivity
        // A missing entry for the permission in the result map counts as denied.
        val isGranted = result[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: false

        if (!isGranted) {
            Toast.makeText(
                activity,
                activity.getString(R.string.txt_permission_needed),
                Toast.LENGTH_SHORT
            )
                .show()

            val permissionSnackBar =
                Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    "Please allow access to your library to browse your gallery and save photos.",
                    Snackbar.LENGTH_LONG
                )
            permissionSnackBar.setAction(
                activity.getString(R.string.txt_settings),
                ClickActionListener(2, activity)
            )

            permissionSnackBar.show()

        } else {
            Toast.makeText(activity, "Thank you!", Toast.LENGTH_SHORT).show()
        }
    }

}
