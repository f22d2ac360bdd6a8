/*
 * Walks the onboarding pager while the tests move the main looper's clock by hand. start() clears
 * the two cached full-screen onboarding native ads so each test loads its own, then builds the
 * activity and idles. tap() waits out the click debounce before every click. The first test turns
 * the ad pages on through the ads preferences and checks several things: five pages, the ad page
 * moving on by itself, and the last button opening the discount offer. The second test checks the
 * page scroller and the previous button at the ends.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro

import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.core.adslib.sdk.important.NativeFullManager
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.discount.DiscountIAPActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro.adapter.IntroAdapter
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun start(): IntroActivity {
        NativeFullManager.cacheNativeAdsFullOnboarding1 = null
        NativeFullManager.cacheNativeAdsFullOnboarding2 = null
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        looper.idle()
        return activity
    }

    /** Taps a control once the click debounce has passed. */
    private fun tap(control: android.view.View) {
        // 700 ms of looper time passes before the click, then idle() runs whatever the click
        // posted.
        looper.idleFor(Duration.ofMillis(700))
        control.performClick()
        looper.idle()
    }

    @Test
    fun adConfig_nextThroughThePages_adPageMovesOnByItselfThenTheOfferOpens() {
        // the ads configuration that turns the onboarding ad pages on (viewCase 7)
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_prefs_store", Context.MODE_PRIVATE).edit()
            .putString("uapps", """{"packId":"onboarding"}""").putInt("rm_count_show_popup_detail", 7).commit()
        val activity = start()
        val pager = activity.binding.viewPager
        // Five pages with the ad configuration on, indexed 0 to 4.
        assertEquals(5, pager.adapter!!.itemCount)

        tap(activity.binding.btnNext)
        // ViewPager2 holds its pages in an inner RecyclerView, its child 0, so page 1's view
        // holder is fetched from there.
        val page1 = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1) as IntroAdapter.ViewHolder
        assertTrue(page1.viewBinding.natiFull.frameContainer.getChildAt(0) is NativeAdView)
        // One AUTO_ADVANCE_MS of looper time moves the ad page on to page 2 without a tap.
        looper.idleFor(Duration.ofMillis(IntroActivity.AUTO_ADVANCE_MS))
        assertEquals(2, pager.currentItem)
        // page 3's ad came in while the pager scrolled to page 2: page 2 waits for the user
        looper.idleFor(Duration.ofMillis(2 * IntroActivity.AUTO_ADVANCE_MS))
        assertEquals(2, pager.currentItem)

        tap(activity.binding.btnNext)
        tap(activity.binding.btnNext)
        // Two taps go from page 2 to page 4, and on the last page the button reads as get started.
        assertEquals(4, pager.currentItem)
        assertEquals(activity.getString(R.string.get_started), activity.binding.btnNext.text.toString())
        tap(activity.binding.btnNext)

        // Finishing onboarding is expected to store false for the first-run flag, which is read
        // with a default of true so only a stored false passes.
        assertFalse(SharedPreference.preferences.getBoolean("KEY_IS_FIRST_APP", true))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DiscountIAPActivity::class.java.name, next.component!!.className)
        assertEquals("IntroActivity", next.getStringExtra("beforeScreen"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pageScroller_nextWrapsToTheFirstPage_backStopsThere() {
        val activity = start()
        val pager = activity.binding.viewPager
        pager.setCurrentItem(4, false)
        // Running the scroller from page 4, the last, is expected to wrap to page 0.
        IntroPageScroller(activity, 0).run()
        assertEquals(0, pager.currentItem)

        pager.setCurrentItem(1, false)
        tap(activity.binding.btnPrevious)
        assertEquals(0, pager.currentItem)
        // A second previous tap at page 0 must leave the pager there.
        tap(activity.binding.btnPrevious)
        assertEquals(0, pager.currentItem)
    }
}
