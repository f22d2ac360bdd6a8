/*
 * Follows a theme from download to applied icons. A MockWebServer serves a zip built in memory
 * from two one-colour PNGs, and the install screen is pointed at it through a stored URL. The test
 * expects the zip path to be requested, the icons to be extracted under filesDir and no .part
 * directory to remain. On the detail screen, each icon then gets a chosen app and a tick before
 * Apply, which should pin two shortcuts and open the success screen with the icon names. Finally,
 * a TestScheduler in place of Rx's io scheduler holds background work until the success screen is
 * destroyed.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.EXTRA_THEME
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.saveScreenshot
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.DetailThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.pin_shortcut_success.ApplyIconSuccessActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.IconDetailFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.pelvero.aesthetic.photowidget.hdwallpapers.waitFor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstallThemeActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    private val theme = Catalog.themes(context).first()

    /**
     * A 16×16 bitmap filled with one colour and encoded losslessly. Its bytes serve both as zip
     * entries and as app icons in results.
     */
    private fun png(color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Each pair is an entry path and its bytes. use() closes the ZipOutputStream, which writes the
     * central directory, so the buffer holds a complete archive only afterwards.
     */
    private fun zip(vararg entries: Pair<String, ByteArray>): Buffer = Buffer().also { buffer ->
        ZipOutputStream(buffer.outputStream()).use { out -> entries.forEach { out.putNextEntry(ZipEntry(it.first)); out.write(it.second) } }
    }

    /** Rx answers on the main looper only after real time: idle it until [condition] holds. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent.setClass(context, cls)).setup().get()

    @Test
    fun installTheme_thenApplyIcons_showsThemOnTheSuccessScreen() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(zip("icons/a.png" to png(Color.RED), "icons/b.png" to png(Color.BLUE))))
        server.start()
        try {
            // apply() updates the in-memory preferences at once, so the screen built next reads
            // this URL.
            SharedPreference.preferences.edit().putString(InstallThemeActivity.KEY_CONTENT_SERVER_URL, server.url("/").toString()).apply()
            val install = start(InstallThemeActivity::class.java, Intent().putExtra(EXTRA_THEME, theme))
            install.binding.btnInstall.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            saveScreenshot(install, "InstallThemeActivity")
            // The install screen is expected to finish once the install is done.
            waitFor("the install") { install.isFinishing }
            // takeRequest returns the first request the server received, and its path must be the
            // theme's zipPath under the server root.
            assertEquals("/" + theme.zipPath, server.takeRequest().path)
        } finally {
            // Shutting down in finally frees the server's port even when an assertion above fails.
            server.shutdown()
        }
        val icons = File(context.filesDir, "${theme.directoryInternal}/icons")
        assertEquals(listOf("a.png", "b.png"), icons.list()!!.sorted())
        // No .part directory may remain once extraction has landed in the final directory.
        assertFalse(File(context.filesDir, "${theme.directoryInternal}.part").exists())

        // The Icons tab: each icon gets an app (the result ChooseAppTargetActivity gives) and a tick, then Apply.
        val detail = start(DetailThemeActivity::class.java, Intent().putExtra(EXTRA_THEME, theme))
        // A lambda, because the fragment may not exist until the pager makes it, so it is looked
        // up again on every check.
        val tab = { detail.supportFragmentManager.fragments.filterIsInstance<IconDetailFragment>().firstOrNull() }
        waitFor("the theme's icons") { tab()?.adapter?.itemCount == 2 }
        val fragment = tab()!!
        // Two rows, one for each extracted icon.
        for (position in 0..1) {
            val row = { id: Int -> fragment.binding.rvIcons.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!! }
            row(R.id.btnChooseApp).performClick()
            val request = shadowOf(detail).nextStartedActivityForResult
            // Each result names this app's own package, which the pinned-shortcut check below
            // expects back.
            shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra("oldIconAppName", "App $position").putExtra("oldIconAppPackageName", context.packageName)
                .putExtra("oldIconAppIcon", png(Color.GREEN)).putExtra("positionItem", position))
            shadowOf(Looper.getMainLooper()).idle()
            // Ticking selects the row for Apply. Idling after each step lets the adapter update
            // before the next row is touched.
            row(R.id.cbSelect).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        saveScreenshot(detail, "IconDetailFragment")
        fragment.binding.btnApply.performClick()

        val pinned = context.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
        assertEquals(listOf(context.packageName, context.packageName), pinned.map { it.intent!!.component!!.packageName })
        // Apply may start other screens too, so started intents are drained until the success
        // screen's. The sequence ends at null, and first throws if that screen never started.
        val applied = generateSequence { shadowOf(detail).nextStartedActivity }
            .first { it.component?.className == ApplyIconSuccessActivity::class.java.name }
        // The extra lists the entry file names in order, a.png then b.png.
        assertArrayEquals(arrayOf("a.png", "b.png"), applied.getStringArrayExtra("ICONS_APPLIED"))
        val success = start(ApplyIconSuccessActivity::class.java, applied)
        waitFor("the applied icons") { success.binding.rvIcons.adapter!!.itemCount == 2 }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        saveScreenshot(success, "ApplyIconSuccessActivity")

        // Leaving the success screen before its icons load: nothing comes back to the closed screen.
        val io = TestScheduler()
        // Every Schedulers.io() lookup now returns the TestScheduler, which runs nothing until
        // triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            // The screen goes through its whole lifecycle to destroyed before any queued io work
            // runs.
            val left = Robolectric.buildActivity(ApplyIconSuccessActivity::class.java, applied).setup().pause().stop().destroy().get()
            io.triggerActions()
            shadowOf(Looper.getMainLooper()).idle()
            // Zero rows shows the late result was dropped rather than delivered to the destroyed
            // screen.
            assertEquals(0, left.binding.rvIcons.adapter!!.itemCount)
        } finally {
            // reset restores the default schedulers, so later tests are not held by the
            // TestScheduler.
            RxJavaPlugins.reset()
        }
    }
}
