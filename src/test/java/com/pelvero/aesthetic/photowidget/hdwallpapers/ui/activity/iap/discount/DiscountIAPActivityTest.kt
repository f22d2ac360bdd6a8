package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.discount

import android.content.Intent
import android.os.Looper
import androidx.core.view.isVisible
import com.android.billingclient.api.StandInPlayStore
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.qonversion.android.sdk.StandInQonversion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The discount offer at the end of onboarding, against the Play Billing stand-in. A restored purchase makes
 * the screen exit the process 1 s later (Runtime.exit): no test here lets the main looper run that far.
 */
@RunWith(RobolectricTestRunner::class)
class DiscountIAPActivityTest {

    @After
    fun unpaidStore() = StandInPlayStore.clearPurchases()

    private fun start(): DiscountIAPActivity {
        // The beforeScreen value is expected to decide where back leads. With IntroActivity, back
        // goes home in a new task.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("beforeScreen", "IntroActivity")
        val activity = Robolectric.buildActivity(DiscountIAPActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun isPurchased() = SharedPreference.preferences.getBoolean("KEY_IS_PURCHASED", false)

    @Test
    fun fromIntro_showsTheStorePricesAndCountsDown_backGoesHomeInANewTask() {
        val activity = start()
        with(activity.binding) {
            assertTrue(layoutContent.isVisible && tvLimit.isVisible)
            assertEquals("Then $14.99 per year", tvPriceAfter.text.toString())
            assertTrue(tvCancelInfo.text.contains("$14.99"))
            assertEquals("Regular price: $29.99 per year", tvPriceTimeGap.text.toString())
            // 30 minutes (KEY_MINUS_NUMBER_DISCOUNT's default), counting down by the second
            val shown = { listOf(tvTimeHour, tvTimeMinute, tvTimeSecond).fold(0) { s, v -> s * 60 + v.text.toString().toInt() } }
            val first = shown()
            // 30 minutes is 1800 s, and the range allows up to five seconds to pass before the
            // first read. The message shows the value on failure.
            assertTrue("$first", first in 1795..1800)
            // Advancing the looper's clock by two seconds should run exactly two ticks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(first - 2, shown())

            btnBack.performClick()
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The flags must equal exactly NEW_TASK and CLEAR_TASK, so home replaces the onboarding
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun subscribeWhileUnpaid_unlocksNothing() {
        val activity = start()
        // The counter is read after start(), so only syncs caused by the tap count.
        val syncs = StandInQonversion.syncPurchasesCalls
        activity.binding.btnSubscribeNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isPremium)
        assertFalse(isPurchased())
        // An unpaid subscribe is expected to leave no trace: no sync, no toast and no new screen.
        assertEquals(syncs, StandInQonversion.syncPurchasesCalls)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun alreadyPaid_withAPurchaseTheStoreOwns_storesItAndSaysPro() {
        val activity = start()
        // Read before markOwned and the tap, so the +1 ties the single sync to the restore.
        val syncs = StandInQonversion.syncPurchasesCalls
        // Marked owned after the screen is up, so only the already-paid tap can find it.
        StandInPlayStore.markOwned("photowidget_year_02")
        activity.binding.btnAlreadyPaid.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isPremium)
        assertTrue(isPurchased())
        assertEquals("photowidget_year_02", SharedPreference.preferences.getString("KEY_SKULL_ID", null))
        assertEquals(syncs + 1, StandInQonversion.syncPurchasesCalls)
        assertEquals("You are a Pro now!", ShadowToast.getTextOfLatestToast())
        // the restart at SplashActivity comes 1 s later, with Runtime.exit: IAPActivityTest proves that restart
    }
}
