/*
 * Shows one theme's content in a ViewPager whose tabs are bound through a TabLayoutMediator, and
 * controls a back-press interstitial by premium status and a stored preference flag. initView must
 * run first: it reads the Theme from the launching Intent, installs the adapter and then positions
 * the pager. onResume calls loadInterBack under the same condition that the back handler checks
 * before calling showInterBack. Premium users skip both calls and the back button simply finishes
 * the activity.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme

import app.callbacks.MultiCallback
import app.click.ClickActionListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityDetailThemeBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.getThemeFromIntent
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.IAPEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.trackEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.Theme
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.adapter.ViewPagerFragmentAdapter
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.IAPActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference

class DetailThemeActivity : Hilt_DetailThemeActivity<ActivityDetailThemeBinding>() {

    /**
     * Tab labels by position, index 0 through 2.
     */
    val tabTitles = arrayOf("Icons", "Wallpaper", "Widget")

    lateinit var adapter: ViewPagerFragmentAdapter

    companion object {
        const val DEFAULT_TAB_INDEX = 0
        /**
         * Preference key for the back-interstitial flag; an absent key reads as false, so the ad
         * path stays off until the flag is stored as true.
         */
        private const val KEY_IS_SHOW_INTER_CLICK_BACK_DETAIL_THEME = "KEY_IS_SHOW_INTER_CLICK_BACK_DetailTheme"
    }

    /**
     * Set only in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var themeData: Theme

    override fun inflateBinding(): ActivityDetailThemeBinding {
        return ActivityDetailThemeBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws NullPointerException when the Intent carries no theme, so the screen
        // crashes instead of opening without data.
        themeData = getThemeFromIntent(this, intent)!!
        adapter = ViewPagerFragmentAdapter(this)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            MultiCallback(0, this)
        ).attach()

        // The upgrade button is shown only to non-premium users, based on isPremium at the time
        // this line runs.
        binding.btnGoToIAP.visibility = if (isPremium) View.GONE else View.VISIBLE

        // Passing false disables smooth scrolling, so the pager jumps straight to tab 0 with no
        // animation.
        binding.viewPager.setCurrentItem(DEFAULT_TAB_INDEX, false)
    }

    override fun onResume() {
        super.onResume()
        // The flag is read again on every resume, so a value stored elsewhere takes effect when
        // the user returns here.
        if (!isPremium && SharedPreference.preferences.getBoolean(KEY_IS_SHOW_INTER_CLICK_BACK_DETAIL_THEME, false)) {
            loadInterBack()
        }
    }

    override fun registerEvent() {
        binding.btnBack.onSafeClick {
            trackEvent("clickBackDetailTheme")
            // Non-premium with the flag on: showInterBack gets finish as its callback. Any other
            // case finishes directly.
            if (!isPremium && SharedPreference.preferences.getBoolean(KEY_IS_SHOW_INTER_CLICK_BACK_DETAIL_THEME, false)) {
                if (SharedPreference.preferences.getBoolean(KEY_IS_SHOW_INTER_CLICK_BACK_DETAIL_THEME, false)) {
                    showInterBack { finish() }
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }

        binding.btnGoToIAP.setOnClickListener(ClickActionListener(7, this))
    }

}
