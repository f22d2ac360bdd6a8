/*
 * Turns one view click into one of several UI actions, picked by the integer code fixed at
 * construction, with the untyped target cast to the type that code expects. Each branch casts the
 * target and then dismisses a dialog, opens a screen or the settings page, completes an update,
 * installs a theme or starts a rewarded ad. Any code without its own branch, including 1, falls to
 * the last branch, which needs a PreviewWidgetActivity. If the code and the target's type do not
 * match, the cast throws ClassCastException when the view is clicked.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.InAppUpdate
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.IAPEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.collectCoin.CoinEarnedDialog
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.BottomDialogTutorialCustom
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.CustomWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.dialog_choose_size.BottomSheetDialogChooseSizeWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.DetailThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.IAPActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme.InstallThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.pin_shortcut_success.ApplyIconSuccessActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget.PreviewWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget.RegisterEventCallback
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget.bottom_sheet_tutorial.BottomDialogTutorial

/** Shared click listener; [actionId] selects the action performed on [target]. */
class ClickActionListener(val actionId: Int, val target: Any) : View.OnClickListener {

    /**
     * The clicked view v is never read, so only actionId and target decide what happens.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val fragment = target as BottomDialogTutorial
                fragment.dismiss()
            }

            2 -> {
                // Open this app's system settings page
                val activity = target as BaseActivity<*>
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The "package:" URI built from the activity's own packageName points the settings
                // intent at this app's details page.
                intent.setData(Uri.parse("package:" + activity.packageName))
                activity.startActivity(intent)
            }

            3 -> {
                val inAppUpdate = target as InAppUpdate
                // The safe call makes this a no-op when appUpdateManager is null.
                inAppUpdate.appUpdateManager?.completeUpdate()
            }

            4 -> {
                val dialog = target as CoinEarnedDialog
                // Any exception while checking or dismissing is only logged, so a click on a
                // dialog that is already torn down does not crash.
                try {
                    if (dialog.alertDialog.isShowing) {
                        dialog.alertDialog.dismiss()
                    }
                } catch (e: Exception) {
                    Log.e(CoinEarnedDialog::class.simpleName, "dismiss: error")
                }
            }

            5 -> {
                val customWidgetActivity = target as CustomWidgetActivity
                // A fresh sheet is created on every click, and its tag is still null because it
                // has not been added to a fragment manager yet.
                val bottomDialog = BottomDialogTutorialCustom()
                bottomDialog.show(
                    customWidgetActivity.supportFragmentManager,
                    bottomDialog.tag
                )
            }

            6 -> {
                val fragment = target as BottomSheetDialogChooseSizeWidget
                fragment.dismiss()
            }

            7 -> {
                val activity = target as DetailThemeActivity
                // The open is tracked before the IAP screen starts, with the detail activity's
                // simple class name as the source.
                IAPEvent.trackOpenIAP(activity::class.java.simpleName)
                activity.startActivity(Intent(activity, IAPActivity::class.java))
            }

            8 -> {
                val installThemeActivity = target as InstallThemeActivity
                installThemeActivity.installTheme()
            }

            9 -> {
                // This cast only smart-casts target, so finish can be called on it below.
                target as ApplyIconSuccessActivity
                target.finish()
            }

            else -> {
                val previewWidgetActivity = target as PreviewWidgetActivity
                // Only an explicit false shows the toast, so a null or true value skips it.
                if (previewWidgetActivity.rewardState.value == false) {
                    Toast.makeText(
                        previewWidgetActivity,
                        previewWidgetActivity.getString(R.string.txt_cant_watch_ads),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The rewarded ad is loaded and shown whether or not the toast appeared, and the
                // callback wraps the same activity.
                previewWidgetActivity.oneRewardAdsUtils?.loadAndShowNow(
                    RegisterEventCallback(
                        previewWidgetActivity
                    )
                )
            }
        }
    }
}
