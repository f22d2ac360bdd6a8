/*
 * Dismisses the given AlertDialog when a view is clicked. Every type value, 0 through 4 and any
 * other, runs the same dismiss call, so type changes nothing in this listener.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissListener(
    private val dialog: AlertDialog,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            2 -> {
                dialog.dismiss()
            }

            3 -> {
                dialog.dismiss()
            }

            4 -> {
                dialog.dismiss()
            }

            else ->  {
                dialog.dismiss()
            }
        }
    }
}
