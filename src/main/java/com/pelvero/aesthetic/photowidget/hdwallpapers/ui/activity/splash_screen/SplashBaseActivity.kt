/*
 * Drives the splash as a small step machine. onCreate asks the consent manager to gather consent,
 * and MultiCallback reports back into continueSplash. Each step runs only while splashStep still
 * names it, so repeated or late reports are dropped. initializeMobileAdsSdk is guarded by an
 * atomic flag, and one main-loop turn after consent continueSplash reads that same flag to decide
 * whether to wait for the ad step or run it at once.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.callbacks.MultiCallback
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivitySplashBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.LanguageActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.MultiTaskCallable
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The start flow under the splash screen: consent first, then the ads SDK and the splash
 * interstitial (lambdas.IndexedRunnable), then the next screen, once: the language screen while
 * KEY_IS_FIRST_APP is true, home after.
 */
abstract class SplashBaseActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * Given the application context, not this activity.
     */
    lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    /** Where the splash stands: [STEP_CONSENT], then [STEP_AD], then [STEP_DONE]. */
    var splashStep = STEP_CONSENT

    /**
     * getAndSet lets exactly one call start the SDK, even if initializeMobileAdsSdk is reached
     * more than once.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        googleMobileAdsConsentManager.gatherConsentFromSplash(this, getString(R.string.admob_app_id), MultiCallback(0, this))
    }

    /**
     * Moves the splash on from [step], which it has finished; a step that is not the current one is
     * ignored, so each runs once. After consent, the ads flow moves on once the ads SDK is started;
     * when it is not (no consent), the next screen opens at once. After the splash ad, it opens.
     */
    fun continueSplash(step: Int) {
        // E.g. a second STEP_CONSENT report after splashStep became STEP_AD returns here, so the
        // next screen can open only once.
        if (step != splashStep) return
        when (step) {
            STEP_CONSENT -> {
                splashStep = STEP_AD
                // consentGatheringComplete starts the ads SDK right after this call when ads may be requested.
                Handler(Looper.getMainLooper()).post {
                    if (!isMobileAdsInitializeCalled.get()) continueSplash(STEP_AD)
                }
            }
            STEP_AD -> {
                // Advanced before the finishing check, so even a skipped navigation cannot run
                // twice.
                splashStep = STEP_DONE
                if (isFinishing || isDestroyed) return
                // Defaults to true, so a fresh install sees the language screen; IntroActivity
                // stores false when the onboarding ends.
                val isFirstApp = SharedPreference.preferences.getBoolean("KEY_IS_FIRST_APP", true)
                startActivity(Intent(this, if (isFirstApp) LanguageActivity::class.java else HomeActivity::class.java))
                // finish takes the splash off the back stack.
                finish()
            }
        }
    }

    /** Starts the ads SDK once, off the main thread; AdInitCallback then runs the splash ad step. */
    fun initializeMobileAdsSdk() {
        // Only the first call gets false back and goes on.
        if (isMobileAdsInitializeCalled.getAndSet(true)) return
        // Success does nothing here; only an error moves the flow on, on the UI thread, so a
        // failed start does not keep the user on the splash.
        Single.fromCallable(MultiTaskCallable(5, this)).subscribeOn(Schedulers.io())
            .subscribe({}, { runOnUiThread { continueSplash(STEP_AD) } })
    }

    companion object {
        /**
         * Ordered values: continueSplash moves each step to the next, and STEP_DONE matches no
         * branch, so any report after it is ignored.
         */
        const val STEP_CONSENT = 0
        const val STEP_AD = 1
        const val STEP_DONE = 2
    }
}
