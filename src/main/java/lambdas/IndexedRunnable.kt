/*
 * Only index 16 does anything: it either goes straight to the next splash step or starts the
 * splash ad load and polls every 100 ms until the ad can be shown or the deadline passes. Each
 * ending calls continueSplash with STEP_AD, except when the activity is destroyed.
 */
package lambdas

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.AdCallback
import com.core.adslib.sdk.openbeta.InterSplashManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.SplashBaseActivity

/**
 * Runnable whose work is selected by [index]; [target] is what it acts on. 16: the ads SDK is
 * ready on the splash ([target] a SplashBaseActivity): the splash interstitial is loaded, shown
 * once it is loaded or has failed (waiting at most the splash delay, in seconds), and the splash
 * moves on when the ad closes or is skipped. A buyer gets no ad: nothing is loaded, and the splash
 * moves on at once.
 */
class IndexedRunnable(val index: Int, val target: Any?) : Runnable {

    override fun run() {
        when (index) {
            16 -> {
                val activity = target as SplashBaseActivity
                if (AdsTestUtils.isInAppPurchase(activity)) {
                    activity.continueSplash(SplashBaseActivity.STEP_AD)
                } else {
                    InterSplashManager.getInstance().loadAd(activity)
                    // getSplash_delay is in seconds: a delay of 5 sets the deadline 5000 ms from
                    // now on the uptime clock, which stops during deep sleep.
                    showSplashAdWhenReady(activity, SystemClock.uptimeMillis() + AdsTestUtils.getSplash_delay(activity) * 1000L)
                }
            }
        }
    }

    // Shows the ad once it is loaded or failed and the splash is in front; past the deadline the
    // splash goes on without it.
    private fun showSplashAdWhenReady(activity: SplashBaseActivity, deadline: Long) {
        // A destroyed splash ends the polling, and continueSplash is not called.
        if (activity.isDestroyed) return
        val manager = InterSplashManager.getInstance()
        when {
            // Readiness is checked before the deadline, so an ad that is ready while the splash is
            // in front is shown even late; a ready ad behind another screen keeps waiting.
            manager.interstitialSplashLoadedOrFail() && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ->
                manager.onShowSplash(activity, object : AdCallback() {
                    override fun onAdClosed() = activity.continueSplash(SplashBaseActivity.STEP_AD)

                    override fun onNextAction() = activity.continueSplash(SplashBaseActivity.STEP_AD)
                })
            // Otherwise another check is posted to the main looper in 100 ms, so every later check
            // runs on the main thread.
            SystemClock.uptimeMillis() >= deadline -> activity.continueSplash(SplashBaseActivity.STEP_AD)
            else -> Handler(Looper.getMainLooper()).postDelayed({ showSplashAdWhenReady(activity, deadline) }, 100)
        }
    }
}
