package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.app.Dialog
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.core.adslib.sdk.ConstantAds
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.saveScreenshot
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewWallpaperActivityTest {

    private fun start(position: Int = 0): PreviewWallpaperActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, PreviewWallpaperActivity::class.java)
            .putExtra("WALLPAPER_DATA", Catalog.wallpapers(context)[position])
        val activity = Robolectric.buildActivity(PreviewWallpaperActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Glide and Rx answer from their own threads: idle the main looper until [condition] holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun touch(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    }

    /** Draws a dialog's own window into target/screens/<name>.png. */
    private fun saveDialogScreenshot(dialog: Dialog, name: String) {
        val decor = dialog.window!!.decorView
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.MAGENTA)
        decor.draw(Canvas(bmp))
        val out = File("target/screens/$name.png").absoluteFile
        out.parentFile!!.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun opensOnTheTappedWallpaper_setsItOnHomeAndLockScreens() {
        val activity = start(2)
        assertEquals(2, activity.binding.viewPager.currentItem)
        val pages = activity.binding.viewPager.getChildAt(0) as RecyclerView
        waitFor("the page's picture") { (pages.findViewHolderForAdapterPosition(2)?.itemView as? ImageView)?.drawable != null }
        touch(activity.binding.layoutSwipe)
        saveScreenshot(activity, "PreviewWallpaperActivity")

        activity.binding.btnSetWallpaper.performClick()
        waitFor("the set-wallpaper sheet") { activity.wallpaperFragment?.view?.isShown == true }
        val sheet = activity.wallpaperFragment!!
        assertEquals(Catalog.wallpapers(activity)[2], sheet.wallpaperData)
        saveDialogScreenshot(sheet.requireDialog(), "BottomDialogSetWallpaper")
        sheet.requireView().findViewById<View>(R.id.btnHomeAndLockScreen)!!.performClick()

        val manager = shadowOf(WallpaperManager.getInstance(activity))
        waitFor("the wallpaper") { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        waitFor("the success dialog") { !sheet.isAdded && ShadowDialog.getLatestDialog()?.isShowing == true }
        saveDialogScreenshot(ShadowDialog.getLatestDialog(), "PreviewWallpaperSuccess")
    }

    @Test
    fun saveBelowAndroid10_explainsThePermissionFirst() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val activity = start()
            activity.binding.btnSave.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            saveDialogScreenshot(dialog, "PreviewWallpaperPermission")
            dialog.findViewById<View>(R.id.btnCancel)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }

    @Test
    fun touchOnTheSwipeHint_hidesItForGood() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.layoutSwipe.visibility)
        touch(activity.binding.layoutSwipe)
        assertEquals(View.GONE, activity.binding.layoutSwipe.visibility)
        assertFalse(SharedPreference.preferences.getBoolean("KEY_IS_SHOW_SWIPE", true))
        assertEquals(View.GONE, start().binding.layoutSwipe.visibility)
    }

    @Test
    fun delayedAdRunnable_showsTheInterstitialOnce() {
        val activity = start()
        waitFor("the interstitial") { activity.viewModel.isReady }
        val shown = ConstantAds.countEditor
        repeat(2) {
            DelayedAdRunnable(activity).run()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(shown + 1, ConstantAds.countEditor)
        assertTrue(activity.viewModel.isAdShown)
    }
}
