/*
 * Drives the language screen in its two modes, a first run and a language change opened with the
 * IS_CHANGE_LANGUAGE extra. It checks what a pick plus done stores in SharedPreference, which
 * screen starts next and with which flags, and what back does. It also checks that the chosen
 * language reaches the next screen's resources and the default locale. Activities come from start,
 * which idles the main looper so list binding and the ad slot settle. Rows are chosen through
 * pick, which clicks a bound row and idles again.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro.IntroActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.LocaleHelper
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    /**
     * A null argument leaves the extra out entirely, so the activity sees its own default rather
     * than an explicit false.
     */
    private fun start(changeLanguage: Boolean? = null): ActivityController<LanguageActivity> {
        val intent = Intent(Intent.ACTION_MAIN)
        if (changeLanguage != null) intent.putExtra("IS_CHANGE_LANGUAGE", changeLanguage)
        val controller = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun LanguageActivity.pick(position: Int) {
        // The view holder is null for a row that is not laid out, and the !! then fails the test,
        // so picked positions must be among the rows on screen.
        binding.rvLanguage.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each call pops the oldest started intent, so a second call returns the next one or null.
     */
    private fun nextStarted(activity: LanguageActivity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun firstRun_pickLanguageAndDone_storesItAndOpensIntro() {
        val activity = start().get()
        // Eight languages are listed, and on a first run the back button is hidden.
        assertEquals(8, binding(activity).rvLanguage.adapter!!.itemCount)
        assertFalse(binding(activity).btnBack.isVisible)
        // variant 1: the first ad slot shows its ad once loaded, the shimmer gone
        assertEquals(View.GONE, binding(activity).nativeAdsFirst.shimer.visibility)
        assertTrue(binding(activity).nativeAdsFirst.frameContainer.getChildAt(0) is NativeAdView)
        assertFalse(binding(activity).btnDone1.isVisible)

        // Position 2 is the row that stores "fr"; the done button only appears once a row is
        // chosen.
        activity.pick(2)
        assertTrue(binding(activity).btnDone1.isVisible)
        binding(activity).btnDone1.performClick()

        assertEquals("fr", SharedPreference.preferences.getString("LANGUAGE_SELECTED", null))
        // On a first run done raises the counter from 0 to 1; in change mode it stays 0, as the
        // next test asserts.
        assertEquals(1, SharedPreference.preferences.getInt("KEY_CHECK_COUNT_SHOW_LANGUAGE_NEWS", 0))
        val next = nextStarted(activity)
        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        // Both flags exactly, so the intro screen replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun changeLanguage_doneOpensHomeWithoutCountingAndBackFinishes() {
        // Marks the first run as over before the activity starts in change mode.
        SharedPreference.preferences.edit().putBoolean("KEY_IS_FIRST_APP", false).apply()
        val activity = start(changeLanguage = true).get()
        assertTrue(binding(activity).btnBack.isVisible)

        // Position 1 stores "es".
        activity.pick(1)
        binding(activity).btnDone1.performClick()
        assertEquals("es", SharedPreference.preferences.getString("LANGUAGE_SELECTED", null))
        assertEquals(0, SharedPreference.preferences.getInt("KEY_CHECK_COUNT_SHOW_LANGUAGE_NEWS", 0))
        assertEquals(HomeActivity::class.java.name, nextStarted(activity).component!!.className)

        // In change mode back only finishes this screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstRun_backReplacesTheTaskWithHome() {
        val activity = start().get()
        // On a first run back does not finish the activity itself; it starts Home with NEW_TASK
        // and CLEAR_TASK, which clears the task.
        activity.onBackPressedDispatcher.onBackPressed()
        val next = nextStarted(activity)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun changeLanguage_theScreenOpenedNextShowsTheChosenLanguage() {
        SharedPreference.preferences.edit().putBoolean("KEY_IS_FIRST_APP", false).apply()
        val activity = start(changeLanguage = true).get()
        // Position 3 is the row that yields German.
        activity.pick(3)
        binding(activity).btnDone1.performClick()

        // Building HomeActivity from the captured intent checks the language through a freshly
        // created screen rather than the one that stored it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, nextStarted(activity)).setup().get()
        assertEquals(Locale.GERMAN, home.resources.configuration.locales[0])
        assertEquals(Locale.GERMAN, Locale.getDefault())
        // The menu title is resolved from resources, so the German string proves the resource
        // lookup, not just the locale object, switched.
        assertEquals("Hintergründe", home.binding.bottomNavigation.menu.findItem(R.id.menu_wallpaper).title)
    }

    @Test
    fun applyLanguage_readsARegionCode_andKeepsTheDeviceLanguageWithNothingStored() {
        val app = RuntimeEnvironment.getApplication()
        val device = Locale.getDefault()
        // With nothing stored, applyLanguage returns a context on the device's locale and leaves
        // the process default unchanged.
        assertEquals(device, LocaleHelper.applyLanguage(app).resources.configuration.locales[0])
        assertEquals(device, Locale.getDefault())
        // A code with a region, "pt-BR", must become language "pt" plus region "BR", and the
        // returned context must resolve strings from that region's resources.
        SharedPreference.preferences.edit().putString("LANGUAGE_SELECTED", "pt-BR").apply()
        val context = LocaleHelper.applyLanguage(app)
        assertEquals(Locale("pt", "BR"), context.resources.configuration.locales[0])
        assertEquals("Planos de fundo", context.getString(R.string.tab_wallpaper))
    }

    /**
     * Reads the activity's own view binding.
     */
    private fun binding(activity: LanguageActivity) = activity.binding
}
