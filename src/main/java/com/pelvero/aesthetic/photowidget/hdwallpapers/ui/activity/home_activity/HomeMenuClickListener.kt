/*
 * One listener class serves three home-menu actions, chosen by the type given at construction.
 * Type 0 logs a menu_left_click analytics event with no parameters and opens settings. Type 1
 * records an IAP open tagged with the activity's simple class name and opens the purchase screen.
 * Any other value closes the app.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.content.Intent
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.IAPEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.IAPActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.setting.SettingActivity
import kotlin.system.exitProcess

class HomeMenuClickListener(
    private val activity: HomeActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(type) {
            0 -> run {
                Firebase.analytics.logEvent("menu_left_click") {
                }
                activity.startActivity(Intent(activity, SettingActivity::class.java))
            }

            1 -> run {
                IAPEvent.trackOpenIAP(activity::class.java.simpleName)
                activity.startActivity(Intent(activity, IAPActivity::class.java))
            }

            else ->  {
                // finishAffinity first finishes this task's activities; exitProcess(0) then ends
                // the process, so no code after it runs.
                activity.finishAffinity()
                exitProcess(0)
            }

        }
    }
}
