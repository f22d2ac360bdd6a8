/*
 * Exercises the wallpaper preview screen, which is opened with one catalog wallpaper as
 * WALLPAPER_DATA. It covers saving to the media store, setting the home and lock wallpapers
 * through the bottom sheet, and the storage-permission denial path on Android 9. It also covers
 * the one-time swipe hint and an interstitial shown once after a page tap. Native graphics mode
 * lets bitmaps really be encoded and decoded. Work that completes off the main thread is awaited
 * with waitFor, which polls a condition, while main-thread work is drained through the looper
 * getter.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.Manifest
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.core.adslib.sdk.ConstantAds
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.pelvero.aesthetic.photowidget.hdwallpapers.waitFor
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewWallpaperActivityTest {

    /**
     * A getter, so each use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * position indexes Catalog.wallpapers, and the activity is set up and its looper idled before
     * it is returned.
     */
    private fun start(position: Int = 0): PreviewWallpaperActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, PreviewWallpaperActivity::class.java)
            .putExtra("WALLPAPER_DATA", Catalog.wallpapers(context)[position])
        return Robolectric.buildActivity(PreviewWallpaperActivity::class.java, intent).setup().get().also { looper.idle() }
    }

    /** Glide and Rx answer from their own threads: idle the main looper until [condition] holds. */
    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun firstWallpaper_saveToTheGalleryThenSetOnHomeAndLockScreens() {
        val activity = start()
        activity.binding.btnSave.performClick()
        // Saving finishes off the main thread, so the test polls until the saved dialog is
        // showing.
        waitFor("the saved dialog") { dialogShown() }
        val first = Catalog.wallpapers(activity)[0]
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Exactly one row in the shared images collection means the save inserted a single image
        // whose display name starts with the wallpaper's id.
        activity.contentResolver.query(images, arrayOf("_id", "_display_name"), null, null, null)!!.use {
            assertTrue(it.count == 1 && it.moveToFirst() && it.getString(1).startsWith("wallpaper_${first.id}_"))
            val image = ContentUris.withAppendedId(images, it.getLong(0))
            // Decoding the stored bytes to a non-null bitmap shows real image data was written,
            // not just a row.
            assertNotNull(activity.contentResolver.openInputStream(image)!!.use(BitmapFactory::decodeStream))
        }
        // Dismissed so that dialogShown later reflects only the success dialog.
        ShadowDialog.getLatestDialog().dismiss()

        activity.binding.btnSetWallpaper.performClick()
        // The sheet appears asynchronously, so the test waits until its view is on screen before
        // reading it.
        waitFor("the set-wallpaper sheet") { activity.wallpaperFragment?.view?.isShown == true }
        val sheet = activity.wallpaperFragment!!
        assertEquals(first, sheet.wallpaperData)
        sheet.requireView().findViewById<View>(R.id.btnHomeAndLockScreen)!!.performClick()
        val manager = shadowOf(WallpaperManager.getInstance(activity))
        // One button sets both the system and the lock wallpaper once the image has loaded, so the
        // test polls for the first and then checks the second.
        waitFor("the wallpaper") { manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        // Success means the sheet has been removed and a dialog is showing.
        waitFor("the success dialog") { !sheet.isAdded && dialogShown() }
    }

    @Test
    fun saveBelowAndroid10_deniedStorage_snackbarOpensTheAppSettings() {
        // Kept so the finally block can restore it, since SDK_INT is a static field and the
        // override would otherwise carry into later tests.
        val sdk = Build.VERSION.SDK_INT
        // P is below Android 10, where saving asks for the write-storage permission.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val activity = start()
            activity.binding.btnSave.performClick()
            looper.idle()
            // The allow button in the explanation dialog triggers the runtime permission request.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAllow)!!.performClick()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            looper.idle()

            assertEquals(activity.getString(R.string.txt_permission_needed), ShadowToast.getTextOfLatestToast())
            // The snackbar's action button is found by the Material library's id.
            val action = activity.findViewById<Button>(com.google.android.material.R.id.snackbar_action)!!
            assertEquals(activity.getString(R.string.txt_settings), action.text.toString())
            action.performClick()
            val settings = shadowOf(activity).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            // The action opens the app-details settings page for this package.
            assertEquals(Uri.parse("package:" + activity.packageName), settings.data)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun touchOnTheSwipeHint_hidesItForGood() {
        // On a first open the hint is visible.
        val hint = start().binding.layoutSwipe
        assertEquals(View.VISIBLE, hint.visibility)
        // A single ACTION_DOWN is enough to dismiss it.
        hint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertEquals(View.GONE, hint.visibility)
        // The hidden state is stored under KEY_IS_SHOW_SWIPE, so a second activity starts with the
        // hint already gone.
        assertFalse(SharedPreference.preferences.getBoolean("KEY_IS_SHOW_SWIPE", true))
        assertEquals(View.GONE, start().binding.layoutSwipe.visibility)
    }

    @Test
    fun tappedWallpaper_pageTapThenPageChange_showTheInterstitialOnce() {
        // Opening at position 2 puts the pager on that page.
        val activity = start(2)
        assertEquals(2, activity.binding.viewPager.currentItem)
        // The test waits until the view model reports the interstitial ready; before that, a tap
        // would have nothing to show.
        waitFor("the interstitial") { activity.viewModel.isReady }
        // countEditor is static, so the current value is the baseline rather than zero.
        val shown = ConstantAds.countEditor
        (activity.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The pager's first child is its internal RecyclerView, which holds the tapped page; a
        // second of looper time lets the delayed work after the tap run.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(shown + 1, ConstantAds.countEditor)
        // Changing page without smooth scrolling must move the view model's position but leave the
        // count one above the baseline.
        activity.binding.viewPager.setCurrentItem(0, false)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(0, activity.viewModel.currentPosition)
        assertEquals(shown + 1, ConstantAds.countEditor)
    }
}
