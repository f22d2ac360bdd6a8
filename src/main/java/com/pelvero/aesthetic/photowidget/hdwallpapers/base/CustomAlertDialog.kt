/*
 * Builds a fresh AlertDialog around the inflated layout on every show.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base

import android.app.Activity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog

/**
 * A dialog whose whole content is [layout]. [bindView] gets the inflated view and the dialog before it
 * shows, to hook up the layout's buttons.
 */
class CustomAlertDialog(
    private val activity: Activity,
    @LayoutRes private val layout: Int,
    private val bindView: (View, AlertDialog) -> Unit,
) {

    fun show() {
        // Inflated without a parent, so the root's layout_ size attributes are not applied.
        val view = activity.layoutInflater.inflate(layout, null, false)
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        // bindView runs before show, so listeners are in place before the user can tap.
        bindView(view, dialog)
        dialog.show()
    }
}
