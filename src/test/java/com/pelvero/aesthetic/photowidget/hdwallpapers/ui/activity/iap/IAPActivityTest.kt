package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap

import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.StandInPlayStore
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.SplashActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.qonversion.android.sdk.StandInQonversion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The purchase screen (from the theme detail and the home menu), against the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class IAPActivityTest {

    @After
    fun unpaidStore() = StandInPlayStore.clearPurchases()

    private fun start(): IAPActivity {
        val activity = Robolectric.buildActivity(IAPActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheYearlyPrice_buyIsNotPaid_backFinishes() {
        val activity = start()
        assertEquals("$29.99 per year", activity.binding.tvPrice.text.toString())

        // With nothing owned, the buy flow is expected to end unpaid: a toast, isPremium false and
        // no stored flag.
        activity.binding.btnBuy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isPremium)
        assertFalse(SharedPreference.preferences.getBoolean("KEY_IS_PURCHASED", false))

        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPurchaseTheStoreOwns_storesTheFlagAndRestartsAtSplash() {
        // Marked owned before start(), so the purchase query made during launch finds it.
        StandInPlayStore.markOwned("photowidget_year_01")
        // The counter is read before start(), so the +1 below proves exactly one sync during
        // launch.
        val syncs = StandInQonversion.syncPurchasesCalls
        val activity = start()

        assertTrue(activity.isPremium)
        assertTrue(SharedPreference.preferences.getBoolean("KEY_IS_PURCHASED", false))
        assertEquals("photowidget_year_01", SharedPreference.preferences.getString("KEY_SKULL_ID", null))
        assertEquals(syncs + 1, StandInQonversion.syncPurchasesCalls)
        assertEquals("You are a Pro now!", ShadowToast.getTextOfLatestToast())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The flags must equal exactly NEW_TASK and CLEAR_TASK, which together replace the
        // existing task, so the app restarts from splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(activity.isFinishing)
    }
}
