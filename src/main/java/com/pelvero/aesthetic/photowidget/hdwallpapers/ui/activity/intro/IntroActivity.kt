/*
 * Runs the onboarding pager. IntroAdapter gets the five intro pictures, a tablet flag and whether
 * onboarding ads show, plus callbacks through which ad pages 1 and 3 report a loaded ad or no ad.
 * A loaded ad adds its page to loadedAdPages, and autoAdvance then posts a delayed
 * IntroPageScroller on the shared main-thread handler. Every page change clears that handler
 * first, so only the page on screen is ever timed. Next, Back and the skip path each run an
 * IntroPageScroller, and Next on the last item calls finishIntro, which clears the handler,
 * records that onboarding is done and leaves.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.viewpager2.widget.ViewPager2
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityIntroBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.trackEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.discount.DiscountIAPActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro.adapter.IntroAdapter
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference

/**
 * The onboarding pages shown after the first language choice. Next advances (on the last page it
 * ends the onboarding), Back steps back; an ad page that loaded moves on by itself after a while,
 * and one that cannot show an ad is skipped.
 */
class IntroActivity : BaseActivity<ActivityIntroBinding>() {

    /**
     * One main-thread handler holds every pending auto-advance and skip, so one
     * removeCallbacksAndMessages(null) cancels them all; onPageSelected, finishIntro and onDestroy
     * rely on that.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** Ad pages whose ad has come in: each moves on by itself while it is on screen. */
    private val loadedAdPages = mutableSetOf<Int>()

    override fun inflateBinding(): ActivityIntroBinding = ActivityIntroBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Drawable ids in page order; with five entries pages.lastIndex is 4, the page where the
        // button reads Get started.
        val pages = listOf(R.drawable.img_intro_1, R.drawable.img_intro_2, R.drawable.img_intro_3, R.drawable.img_intro_4, R.drawable.img_intro_5)
        // smallestScreenWidthDp does not change with orientation, so rotating a phone never flips
        // this; e.g. 800dp gives true, 411dp false.
        val isTablet = resources.configuration.smallestScreenWidthDp >= 600
        binding.viewPager.adapter = IntroAdapter(
            pages, isTablet, this, AdsTestUtils.isShowOnBoarding(this),
            // an ad page is also laid out (and loads) while the pager scrolls towards it: time only the page on screen
            callBackScheduleNextPage = { handler.post { autoAdvance(binding.viewPager.currentItem) } },
            callBackNativeAdsPage1Loaded = { loadedAdPages += 1; trackEvent("intro_native_page1_loaded") },
            callBackNativeAdsPage3Loaded = { loadedAdPages += 3; trackEvent("intro_native_page3_loaded") },
            callBackNextPage1 = { skipAdPage(1) },
            callBackNextPage3 = { skipAdPage(3) },
        )
        binding.viewPager.setPageTransformer(CubePageTransformer())
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Drops any timer left by the previous page before arming one for this page, so
                // leaving an ad page early never pulls the user off the next page.
                handler.removeCallbacksAndMessages(null)
                autoAdvance(position)
                val isLast = position == pages.lastIndex
                binding.btnNext.setText(if (isLast) R.string.get_started else R.string.next)
            }
        })
    }

    override fun registerEvent() {
        binding.btnNext.onSafeClick {
            // On the adapter's last item Next ends the onboarding; on every other item it runs the
            // same IntroPageScroller that autoAdvance schedules.
            if (binding.viewPager.currentItem == binding.viewPager.adapter!!.itemCount - 1) finishIntro()
            else IntroPageScroller(this, 0).run()
        }
        binding.btnPrevious.onSafeClick { IntroPageScroller(this, 2).run() }
    }

    /** Times the move to the next page, when [page] is an ad page whose ad is showing. */
    private fun autoAdvance(page: Int) {
        // Only pages whose ad callback has fired are timed; e.g. page 3 with its ad loaded moves
        // on after AUTO_ADVANCE_MS, 5000 ms, unless another page change clears the handler first.
        if (page in loadedAdPages) handler.postDelayed(IntroPageScroller(this, 0), AUTO_ADVANCE_MS)
    }

    /** An ad page that has no ad to show (offline or failed) is passed over, once it is the page on screen. */
    private fun skipAdPage(page: Int) {
        // Posted and checked against the current item when it runs, so a no-ad report made while
        // the pager only lays the page out ahead does nothing.
        handler.post { if (binding.viewPager.currentItem == page) IntroPageScroller(this, 1).run() }
    }

    /** The onboarding is done for good: the discount offer next (home for a user who has bought). */
    private fun finishIntro() {
        // Pending timers are cleared first so none can scroll the pager of an activity that is
        // finishing.
        handler.removeCallbacksAndMessages(null)
        // Once this is false, SplashBaseActivity opens home instead of the language screen on
        // later starts.
        SharedPreference.preferences.edit { putBoolean("KEY_IS_FIRST_APP", false) }
        // A premium user goes home with the task cleared, so Back cannot return to the onboarding;
        // others get the discount screen, told through beforeScreen where they came from.
        val next = if (isPremium) {
            Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } else {
            Intent(this, DiscountIAPActivity::class.java).putExtra("beforeScreen", "IntroActivity")
        }
        startActivity(next)
        finish()
    }

    override fun onDestroy() {
        // The posted lambdas capture this activity; clearing them keeps a scroll from running
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** How long a loaded ad page stays before the next page comes by itself. */
        const val AUTO_ADVANCE_MS = 5000L
    }
}
