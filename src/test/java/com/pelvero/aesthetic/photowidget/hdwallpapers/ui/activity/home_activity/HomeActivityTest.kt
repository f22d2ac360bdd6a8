/*
 * Tests the home screen's bottom-navigation tabs, side menu and pull-to-refresh. The helpers build
 * the activity, switch tabs through the bottom navigation, and idle the main looper so fragment
 * transactions commit. They also list the fragments that are not hidden, and tap a list's first
 * row to read the intent it started. The tests expect each tab to show only its own fragment and
 * keep homeViewModel.selectedTab at 0, 1 or 2. They also expect reselecting a tab to be refused
 * and each list to be refilled from the catalog on refresh.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.content.Intent
import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.IntentExtras
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.getThemeFromIntent
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.DetailThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.LanguageActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper.PreviewWallpaperActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget.PreviewWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.setting.SettingActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.adapter.CatalogAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The extra idle lets work posted during launch, such as the first fragment transaction, run
     * before any check.
     */
    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    private fun HomeActivity.select(menuId: Int) {
        // Setting selectedItemId goes through the same selection listener a tap on the item would.
        binding.bottomNavigation.selectedItemId = menuId
        idle()
    }

    /**
     * Other tabs' fragments stay in the manager but hidden, so "shown" means not hidden rather
     * than attached.
     */
    private fun HomeActivity.shown(): List<Fragment> = supportFragmentManager.fragments.filter { !it.isHidden }

    /** Taps the first item of [fragment]'s list and returns the screen it opened. */
    private fun HomeActivity.tapFirst(fragment: Fragment, list: Int): Intent {
        // Row 0 must already be laid out, or the !! fails the test. nextStartedActivity takes the
        // next intent from Robolectric's queue of started activities and removes it.
        fragment.requireView().requireViewById<RecyclerView>(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun tabs_showTheChosenListOnly_andATapOpensTheItem() {
        val activity = start()
        assertEquals(listOf(activity.themeFragment), activity.shown())
        var next = activity.tapFirst(activity.themeFragment, R.id.rvTheme)
        assertEquals(DetailThemeActivity::class.java.name, next.component!!.className)
        // The intent is expected to carry the catalog's first theme, read back with
        // getThemeFromIntent.
        assertEquals(Catalog.themes(activity)[0], getThemeFromIntent(activity, next))

        activity.select(R.id.menu_wallpaper)
        assertEquals(listOf(activity.wallpaperFragment), activity.shown())
        assertEquals(1, activity.homeViewModel.selectedTab)
        next = activity.tapFirst(activity.wallpaperFragment, R.id.rvWallpaper)
        assertEquals(PreviewWallpaperActivity::class.java.name, next.component!!.className)
        assertEquals(Catalog.wallpapers(activity)[0], IntentExtras.getWallpaperData(next))

        activity.select(R.id.menu_widget)
        assertEquals(listOf(activity.widgetFragment), activity.shown())
        assertEquals(2, activity.homeViewModel.selectedTab)
        next = activity.tapFirst(activity.widgetFragment, R.id.rvWidget)
        assertEquals(PreviewWidgetActivity::class.java.name, next.component!!.className)
        assertEquals(Catalog.widgets(activity)[0], IntentExtras.getWidgetDataFill(next))

        // reselecting the shown tab: refused, nothing committed
        val fragments = activity.supportFragmentManager.fragments.toList()
        val widgetItem = activity.binding.bottomNavigation.menu.findItem(R.id.menu_widget)
        // Calling the listener directly shows the refusal: it returns false for the tab already
        // shown.
        assertFalse(HomeNavigationCallback(activity).onNavigationItemSelected(widgetItem))
        // Selecting the same item through the view must then commit nothing, so the fragment list
        // stays identical.
        activity.select(R.id.menu_widget)
        assertEquals(fragments, activity.supportFragmentManager.fragments)
        assertEquals(listOf(activity.widgetFragment), activity.shown())

        activity.select(R.id.menu_theme)
        assertEquals(listOf(activity.themeFragment), activity.shown())
        assertEquals(0, activity.homeViewModel.selectedTab)
        // currentFragment is expected to follow the tab shown.
        assertEquals(activity.themeFragment, activity.currentFragment)
    }

    @Test
    fun sideMenuSettings_opensSettings_whoseLanguageRowChangesTheLanguage() {
        // as a user who has bought: the premium button's shine, which loops for good, would take this test's
        // time far ahead, and the main thread's Choreographer, kept between tests, would hold later tests' frames back
        AdsTestUtils.setInAppPurchase(RuntimeEnvironment.getApplication(), true)
        val activity = start()
        activity.binding.btnMenu.performClick()
        // no frames are drawn here: let the drawer's slide run its time, then settle it as a frame would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.drawerLayout.computeScroll()
        idle()
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        activity.binding.rowSetting.performClick()
        val settingIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, settingIntent.component!!.className)

        val setting = Robolectric.buildActivity(SettingActivity::class.java, settingIntent).setup().get()
        // isShown also looks at ancestors, so this passes if the row or any parent is not visible.
        assertFalse(setting.binding.rowPrivacy.isShown)
        setting.binding.rowLanguage.performClick()
        val next = shadowOf(setting).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        // The extra is read with a default of false, so only an explicit true passes.
        assertTrue(next.getBooleanExtra("IS_CHANGE_LANGUAGE", false))
    }

    @Test
    fun pullToRefresh_readsTheListAgainAndStopsTheSpinner() {
        val activity = start()
        // Each pair is a bottom-nav item and the list id inside that tab's fragment, so every tab
        // is checked the same way.
        for ((menu, list) in listOf(R.id.menu_theme to R.id.rvTheme, R.id.menu_wallpaper to R.id.rvWallpaper, R.id.menu_widget to R.id.rvWidget)) {
            activity.select(menu)
            val view = activity.currentFragment.requireView()
            val adapter = view.requireViewById<RecyclerView>(list).adapter as CatalogAdapter<*>
            val count = adapter.itemCount
            // Emptying the adapter first means the count can only come back through the refresh.
            adapter.setData(emptyList())
            val swipe = view.requireViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            swipe.isRefreshing = true
            // No drag gesture is made here. Instead, the listener is read from
            // SwipeRefreshLayout's private mListener field and called directly, as a finished pull
            // would call it.
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
            // Guards against an empty catalog, where the refill check below would pass trivially.
            assertTrue(count > 0)
            assertEquals(count, adapter.itemCount)
            // The refresh handler is expected to clear the spinner set just before.
            assertFalse(swipe.isRefreshing)
        }
    }
}
