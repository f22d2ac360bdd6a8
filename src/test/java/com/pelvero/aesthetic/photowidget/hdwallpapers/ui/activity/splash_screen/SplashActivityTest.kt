/*
 * Runs the splash screen end to end and checks which screen it opens and what ad and config state
 * it leaves. A fresh install shows the splash interstitial and opens language with the remote
 * defaults stored. A consent failure with the network country set to "de" still opens language,
 * with no ad loaded. A buyer who has run before opens home with no ad. The interstitial manager,
 * consent manager and UMP consent information live in static fields, so setUp and the @After
 * method null them through reflection. runSplashToNextScreen advances the main looper in small
 * steps while background work answers from its own threads.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager
import com.core.adslib.sdk.openbeta.InterSplashManager
import com.google.android.gms.ads.StandInAdService
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.LanguageActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /**
     * The application context, shared by setup, the helper and the tests.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes through SharedPreference.preferences at that moment.
     */
    private val preferences get() = SharedPreference.preferences

    @Before
    fun setUp() {
        // the consent request hashes the device's id, which Robolectric does not set
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2b0c7d9e1a4b36")
        // The statics are cleared before each test too, so state left by anything that ran earlier
        // in the same process is gone.
        resetSingletons()
    }

    /**
     * The same method serves as the per-test cleanup.
     */
    @After
    fun resetSingletons() {
        ReflectionHelpers.setStaticField(InterSplashManager::class.java, "instance", null)
        ReflectionHelpers.setStaticField(GoogleMobileAdsConsentManager::class.java, "instance", null)
        // The consent-error test puts its own object here, so this field must be reset as well.
        ReflectionHelpers.setStaticField(UserMessagingPlatform::class.java, "consentInformation", null)
    }

    @Test
    fun freshInstall_showsTheSplashAdThenOpensLanguageOnce_withRemoteDefaultsStored() {
        // These stored values are what a fresh install must leave after the splash: onboarding
        // count 1, discount count 3, theme "20:00" and the back-click flag on.
        assertEquals(LanguageActivity::class.java.name, runSplashToNextScreen())
        assertTrue(InterSplashManager.getInstance().interSplashShowed)
        assertEquals(1L, preferences.getLong("KEY_CONFIG_NUMBER_ONBOARDING", 0))
        assertEquals(3, preferences.getInt("KEY_COUNT_NUMBER_SHOW_ACTIVITY_DISCOUNT", 0))
        assertEquals("20:00", preferences.getString("KEY_DATA_THEME", null))
        assertTrue(preferences.getBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_CollectCoin", false))
    }

    @Test
    fun consentError_inTheEuWithoutConsent_stillOpensTheNextScreen_withoutAds() {
        // Installed before the splash starts, so the consent flow reads the failing object.
        ReflectionHelpers.setStaticField(UserMessagingPlatform::class.java, "consentInformation", FailingConsentInformation())
        // Sets the network country to "de".
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("de")
        assertEquals(LanguageActivity::class.java.name, runSplashToNextScreen())
        // A null interstitial means none was loaded, and interSplashShowed stays false.
        assertNull(InterSplashManager.getInstance().getmInterstitialSplash())
        assertFalse(InterSplashManager.getInstance().interSplashShowed)
    }

    @Test
    fun buyer_getsNoSplashAd_andReturningUserOpensHome() {
        // Marks the user as a buyer before the splash starts.
        AdsTestUtils.setInAppPurchase(context, true)
        // With the first run over, the splash goes to Home instead of language.
        preferences.edit().putBoolean("KEY_IS_FIRST_APP", false).apply()
        assertEquals(HomeActivity::class.java.name, runSplashToNextScreen())
        assertNull(InterSplashManager.getInstance().getmInterstitialSplash())
        assertFalse(InterSplashManager.getInstance().interSplashShowed)
    }

    @Test
    fun splashAd_paidEventAfterItClosed_andNoListenerForABuyer_doNotCrash() {
        // A plain activity is enough to load and show the ad directly through the manager, without
        // the splash flow.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val manager = InterSplashManager.getInstance()
        manager.loadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // The reference is kept because the manager drops its own after the ad closes, as the next
        // assert shows.
        val ad = manager.getmInterstitialSplash()!!
        // Shown with a null listener, which must not fail.
        manager.onShowSplash(activity, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.getmInterstitialSplash())
        // the network may report what the ad earned after it closed
        StandInAdService.reportPaid(ReflectionHelpers.getField(ad, "onPaidEventListener"))
        AdsTestUtils.setInAppPurchase(context, true)
        // As a buyer with a null listener, a second show must return without throwing; the test
        // passes if nothing is thrown.
        manager.onShowSplash(activity, null)
    }

    /** Starts the launcher and runs the looper (letting the background ads start answer) until it opens a screen; checks it opens only that one and finishes. */
    private fun runSplashToNextScreen(): String {
        val activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // 300 steps of 100 ms give the splash 30 seconds of looper time before the helper gives
        // up.
        repeat(300) {
            looper.idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { next ->
                looper.idleFor(Duration.ofSeconds(15))
                assertNull("a second screen opened", shadowOf(activity).nextStartedActivity)
                assertTrue(activity.isFinishing)
                return next.component!!.className
            }
            // idleFor advances only looper time, so a short real sleep gives background threads
            // time to post their results.
            Thread.sleep(10)
        }
        throw AssertionError("the splash opened no screen")
    }

    /** The consent service unreachable: the info update fails, and ads may not be requested. */
    private class FailingConsentInformation : ConsentInformation {
        /**
         * Reports failure at once and never calls the success listener.
         */
        override fun requestConsentInfoUpdate(
            activity: Activity, parameters: ConsentRequestParameters,
            successListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            failureListener: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) = failureListener.onConsentInfoUpdateFailure(FormError(2, "network error"))

        /**
         * False, so no ad may be requested.
         */
        override fun canRequestAds() = false

        /**
         * The status stays UNKNOWN.
         */
        override fun getPrivacyOptionsRequirementStatus() = ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN
    }
}
