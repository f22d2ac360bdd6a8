/*
 * Gives every screen one set-up order, a language-wrapped context and an optional interstitial on
 * back. onCreate inflates the binding, sets it as content, routes back presses to handleBackPress,
 * then calls initView and registerEvent. The back ad waits in interBack from loadInterBack until
 * showInterBack takes it, and both step aside for a buyer.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.LocaleHelper

/**
 * Base of every screen: it inflates the screen's binding, shows it, then calls [initView] and
 * [registerEvent]. Back goes through [handleBackPress]. It shows in the language the user chose
 * ([LocaleHelper.applyLanguage]).
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate before initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /** True once the user has bought: no ads, nothing locked. */
    val isPremium: Boolean
        get() = AdsTestUtils.isInAppPurchase(this)

    /** The back interstitial, once loaded by [loadInterBack]; taken when shown. */
    private var interBack: InterstitialAd? = null

    abstract fun inflateBinding(): T

    abstract fun initView(savedInstanceState: Bundle?)

    open fun registerEvent() {}

    open fun handleBackPress() {
        finish()
    }

    /** Loads the interstitial shown when the user leaves the screen with back (none for a buyer). */
    fun loadInterBack() {
        // Nothing is requested for a buyer or while a loaded ad is still unused.
        if (isPremium || interBack != null) return
        // Uses the first id that getKeyInterThemeFlow returns.
        InterstitialAd.load(this, AdsTestUtils.getKeyInterThemeFlow(this)[0], AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interBack = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load leaves no ad, so a later showInterBack just runs its onDone.
                    interBack = null
                }
            })
    }

    /** Shows the back interstitial, then runs [onDone] once it closes or fails; without one, runs [onDone] at once. */
    fun showInterBack(onDone: () -> Unit) {
        val ad = interBack
        if (ad == null || isPremium) {
            onDone()
            return
        }
        // Cleared before showing so the same ad is never shown twice; a new one needs another
        // loadInterBack.
        interBack = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // AppOpenManager's flag is raised while the interstitial covers the screen and
                // lowered on either ending, dismissed or failed to show.
                AppOpenManager.setIsIntertialAdsShowing(true)
            }

            override fun onAdDismissedFullScreenContent() {
                AppOpenManager.setIsIntertialAdsShowing(false)
                onDone()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppOpenManager.setIsIntertialAdsShowing(false)
                onDone()
            }
        })
        ad.show(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context before anything is attached makes the screen's resources
        // resolve in the chosen language.
        super.attachBaseContext(LocaleHelper.applyLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        // Tied to this screen's lifecycle, so the callback is active only while the screen is
        // started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPress()
        })
        // initView runs after setContentView, so the views exist; registerEvent follows, so
        // listeners go on views already prepared.
        initView(savedInstanceState)
        registerEvent()
    }
}
