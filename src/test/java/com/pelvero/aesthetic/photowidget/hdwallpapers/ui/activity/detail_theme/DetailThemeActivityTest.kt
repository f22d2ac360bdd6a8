/*
 * Exercises the theme detail screen for the aurora theme. It covers installing the theme's zip
 * from the stub server folder, adding fake launcher apps, and choosing an app for an icon through
 * ChooseAppTargetActivity. It also covers the purchase and back buttons. Activities are built with
 * Robolectric, and results pass between them with receiveResult, followed by an idle of the main
 * looper so posted work lands before assertions. The second test calls the fragment's result
 * callback directly, for a cancelled result and a position past the six icons. The third checks
 * that a buyer never sees the purchase button.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import app.callbacks.MultiCallback
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.EXTRA_THEME
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.saveScreenshot
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.choose_app.ChooseAppTargetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.IAPActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.IconDetailFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.ZipFileExtractor
import com.pelvero.aesthetic.photowidget.hdwallpapers.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailThemeActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * first throws if the catalog has no theme with id aurora, failing every test as the class is
     * built.
     */
    private val theme = Catalog.themes(context).first { it.id == "aurora" }

    /** The theme installed as InstallThemeActivity leaves it: the server's zip extracted under filesDir. */
    private fun installTheme() =
        ZipFileExtractor(File("stubs/server/files/${theme.zipPath}"), context, File(context.filesDir, theme.directoryInternal), 0).call()

    /** A launcher app com.example.<label lowercased> in Robolectric's package manager. */
    private fun addLauncherApp(label: String) = shadowOf(context.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        ResolveInfo().apply {
            // Registered for the MAIN/LAUNCHER query, so it is among the apps the chooser lists.
            // For example, label Music gives package com.example.music with activity
            // com.example.music.MainActivity.
            activityInfo = ActivityInfo().also {
                it.packageName = "com.example.${label.lowercase()}"
                it.name = "${it.packageName}.MainActivity"
                it.nonLocalizedLabel = label
                it.applicationInfo = ApplicationInfo().apply { packageName = it.packageName }
            }
        })

    /**
     * setup() runs create, start, post-create, resume and visible, so the tabs and their fragments
     * exist when this returns.
     */
    private fun start(): DetailThemeActivity = Robolectric.buildActivity(
        DetailThemeActivity::class.java, Intent(context, DetailThemeActivity::class.java).putExtra(EXTRA_THEME, theme)
    ).setup().get()

    private fun iconsOf(activity: DetailThemeActivity): IconDetailFragment {
        // The cast throws if the fragment tagged f0, the first tab, is not the icon list.
        val fragment = activity.supportFragmentManager.findFragmentByTag("f0") as IconDetailFragment
        // Icons arrive asynchronously. The wait lasts until all six are in the adapter and at
        // least one row is laid out, because the tests then click row 0's view holder.
        waitFor("the theme's icons") { fragment.adapter.itemCount == 6 && fragment.binding.rvIcons.childCount > 0 }
        return fragment
    }

    @Test
    fun themeWithIcons_chooseAnAppForIconZero_itemZeroCarriesIt() {
        installTheme()
        addLauncherApp("Notes")
        addLauncherApp("Music")
        // Set before start(), since the back-button check at the end expects an interstitial
        // before the screen finishes.
        SharedPreference.preferences.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_DetailTheme", true).apply()
        val activity = start()
        val tabs = activity.binding.tabLayout
        // Tab order matters, because the icon list is looked up as f0, the first tab.
        assertEquals(listOf("Icons", "Wallpaper", "Widget"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val fragment = iconsOf(activity)

        fragment.binding.rvIcons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnChooseApp)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChooseAppTargetActivity::class.java.name, request.intent.component!!.className)
        val chooser = Robolectric.buildActivity(ChooseAppTargetActivity::class.java, request.intent).setup().get()
        val list = chooser.binding.rclvListApp
        // Scans only rows currently laid out in the list, so it returns null until the app list
        // has loaded.
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text == name }
        waitFor("the launcher apps") { row("Notes") != null && row("Music") != null }
        saveScreenshot(chooser, "ChooseAppTargetActivity")
        row("Music")!!.performClick()
        // Clicking a row is expected to set the result and finish the chooser at once.
        assertTrue(chooser.isFinishing)

        // Forwards the chooser's real result code and data to the detail screen, as the system
        // would.
        shadowOf(activity).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val item = fragment.adapter.items[0]
        assertEquals("com.example.music", item.oldIconApp!!.packageName)
        // After an app is chosen, the row's state is expected to read as the DIY app label.
        assertEquals(context.getString(R.string.diy_app), item.statePinShortCut)
        saveScreenshot(activity, "DetailThemeActivity")

        activity.binding.btnGoToIAP.performClick()
        assertEquals(IAPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // back: the back interstitial (loaded on resume) shows first, the screen finishes once it closes
        activity.binding.btnBack.performClick()
        // Not finishing yet: the back tap first goes to the interstitial, and only idling the
        // looper lets it close.
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chosenAppResult_cancelledIsIgnoredAndOutOfRangePositionIsLogged() {
        installTheme()
        val fragment = iconsOf(start())
        val bytes = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Builds the extras ChooseAppTargetActivity returns: app name, package, PNG icon bytes and
        // the target row position.
        fun result(code: Int, position: Int) = ActivityResult(code, Intent()
            .putExtra("oldIconAppName", "Notes").putExtra("oldIconAppPackageName", "com.example.notes")
            .putExtra("oldIconAppIcon", bytes).putExtra("positionItem", position))

        // A new MultiCallback with index 0, routed to the fragment, stands for the launcher
        // callback. A cancelled result must leave row 0 with no app.
        MultiCallback(0, fragment).onActivityResult(result(Activity.RESULT_CANCELED, 0))
        assertNull(fragment.adapter.items[0].oldIconApp)

        // Position 6 is one past the last of the six rows (0 to 5). The callback is expected to
        // change no row and log under the IndexOutOfBoundsException tag.
        MultiCallback(0, fragment).onActivityResult(result(Activity.RESULT_OK, 6))
        assertTrue(fragment.adapter.items.all { it.oldIconApp == null })
        assertTrue(ShadowLog.getLogsForTag("IndexOutOfBoundsException").isNotEmpty())
    }

    @Test
    fun buyer_seesNoPurchaseButton() {
        // Marks the user as a buyer before start(), so the screen sees the purchase state when it
        // builds its views.
        AdsTestUtils.setInAppPurchase(context, true)
        assertEquals(View.GONE, start().binding.btnGoToIAP.visibility)
    }
}
