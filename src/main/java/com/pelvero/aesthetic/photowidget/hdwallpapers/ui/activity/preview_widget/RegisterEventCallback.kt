/*
 * Passes the rewarded ad's outcome to the widget preview: an earned reward calls unlockWidget, and
 * a failure stores false in rewardState and shows the can't-watch Toast.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget

import android.widget.Toast
import com.core.adslib.sdk.important.RewardedInterstitialAdManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.R

/** What the widget preview hears of the rewarded ad it asked for: the reward unlocks the widget. */
class RegisterEventCallback(private val previewWidgetActivity: PreviewWidgetActivity) : RewardedInterstitialAdManager.RewardCallback {

    override fun onRewardEarned() {
        previewWidgetActivity.unlockWidget()
    }

    override fun onRewardFailed() {
        // after an earlier failure, the tap that asked again has already said so (ClickActionListener)
        if (previewWidgetActivity.rewardState.value != false) {
            Toast.makeText(previewWidgetActivity, R.string.txt_cant_watch_ads, Toast.LENGTH_SHORT).show()
        }
        previewWidgetActivity.rewardState.value = false
    }
}
