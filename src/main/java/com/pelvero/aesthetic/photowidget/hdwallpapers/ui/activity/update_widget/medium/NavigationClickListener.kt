/*
 * Handles a tap on a navigation button of the medium-widget update screen by either finishing the
 * host activity or starting the home activity, chosen by the index given at construction.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.medium

import android.content.Intent
import android.view.View
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.applyExitTransition
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity

// Index 0 closes the screen; any other index starts home as a fresh task.
class NavigationClickListener(
    private val host: UpdateMediumWidgetActivity, private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            UpdateMediumWidgetActivity.DEFAULT_INDEX -> {
                host.applyExitTransition()
                host.finish()
            }

            else -> {
                host.startActivity(Intent(host, HomeActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK clears every activity already in the task,
                    // so the host screen is removed and back does not return to it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }
        }
    }
}
