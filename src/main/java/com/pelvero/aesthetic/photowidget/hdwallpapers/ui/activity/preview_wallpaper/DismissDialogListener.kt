/*
 * Click listener that dismisses the given dialog. Every actionId leads to the same dismiss,
 * including the 2 that PreviewClickListener passes.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.view.View

import androidx.appcompat.app.AlertDialog

class DismissDialogListener(
    private val dialog: AlertDialog,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

}
