/*
 * Click listener whose integer type chooses the action: 0 plays the exit transition and closes the
 * large-widget update screen, and any other value opens the home screen.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.large

import android.content.Intent
import android.view.View

import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.applyExitTransition
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity

class ButtonClickListener(private val activity: UpdateLargeWidgetActivity, private val type: Int) :
         View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                0 -> {
                    activity.applyExitTransition()
                    activity.finish()
                }else -> {
                    val intent = Intent(activity, HomeActivity::class.java)
                    // CLEAR_TASK only works together with NEW_TASK; the pair clears the whole
                    // task, this activity included, so HomeActivity becomes its root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }
            }
        }
    }
