/*
 * Handles the back and home buttons of the small-widget update screen, choosing the behaviour from
 * an action code.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.small

import android.content.Intent
import android.view.View
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.applyExitTransition
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity

class NavigationClickListener(
    private val activity: UpdateSmallWidgetActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 closes this screen with its exit transition, and any other value goes to the
        // home screen.
        when (action) {
            0 -> {
                activity.applyExitTransition()
                activity.finish()
            }

            else -> {
                val intent = Intent(activity, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the current task, so home starts alone
                // on a fresh one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
