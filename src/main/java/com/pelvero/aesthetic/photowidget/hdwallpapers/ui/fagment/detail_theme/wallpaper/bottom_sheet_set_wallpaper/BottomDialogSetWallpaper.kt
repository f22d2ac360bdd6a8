/*
 * A bottom sheet that sets a bitmap as the device wallpaper for the screen the user picks. The
 * caller must set resource and wallpaperData before the sheet is shown. The three buttons call
 * setWallpaper with the matching WallpaperManager flags. The write runs on an IO thread: success
 * logs an analytics event, closes the sheet and calls the success callback, while failure shows a
 * toast and re-enables the buttons. onDestroy drops the result of any pending write.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.wallpaper.bottom_sheet_set_wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.BottomSheetSetWallpaperBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The "set wallpaper" sheet: [resource] goes to the home screen, the lock screen or both through the
 * WallpaperManager. A choice first runs [callBackShowBigAdsBefore]; once the wallpaper is set the sheet
 * closes and runs [callBackShowDialogSuccess].
 */
class BottomDialogSetWallpaper : BottomSheetDialogFragment() {

    /**
     * Set by the caller before the sheet is shown. Being lateinit fields, it and wallpaperData are
     * not restored when the system recreates the sheet.
     */
    lateinit var resource: Bitmap
    lateinit var wallpaperData: WallpaperData
    /**
     * Both callbacks default to doing nothing, and a recreated sheet has the defaults again.
     */
    var callBackShowDialogSuccess: () -> Unit = {}
    var callBackShowBigAdsBefore: () -> Unit = {}

    private lateinit var binding: BottomSheetSetWallpaperBinding
    /**
     * Holds the wallpaper write so that onDestroy can drop its result.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSetWallpaperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (after a restart) the sheet has no picture: it closes.
        if (!::resource.isInitialized || !::wallpaperData.isInitialized) {
            // dismissAllowingStateLoss does not throw if state has already been saved.
            dismissAllowingStateLoss()
            return
        }
        binding.btnHomeScreen.onSafeClick { setWallpaper(WallpaperManager.FLAG_SYSTEM, "home") }
        binding.btnLockScreen.onSafeClick { setWallpaper(WallpaperManager.FLAG_LOCK, "lock") }
        binding.btnHomeAndLockScreen.onSafeClick {
            // The flags combine by bitwise or, so both screens get the same picture in one call.
            setWallpaper(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, "home_and_lock")
        }
    }

    private fun setWallpaper(which: Int, screen: String) {
        // The buttons are disabled first, so a second tap cannot start another write while one
        // runs.
        setChoicesEnabled(false)
        // The ads callback runs on the main thread before the write starts.
        callBackShowBigAdsBefore()
        // The application context outlives the sheet, so the background write and the failure
        // toast do not depend on the sheet still being attached.
        val context = requireContext().applicationContext
        // The bitmap is read into a local before the work leaves the main thread.
        val bitmap = resource
        disposables.add(
            Completable.fromAction { WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The screen is logged by name: home, lock or home_and_lock.
                    Firebase.analytics.logEvent("set_wallpaper", bundleOf("wallpaper" to wallpaperData.id, "screen" to screen))
                    dismissAllowingStateLoss()
                    callBackShowDialogSuccess()
                }, { error ->
                    Log.e("BottomDialogSetWallpaper", "setWallpaper: ${wallpaperData.id}", error)
                    Toast.makeText(context, R.string.txt_set_wallpaper_failed, Toast.LENGTH_SHORT).show()
                    // Only failure re-enables the choices; after success the sheet is already
                    // gone.
                    setChoicesEnabled(true)
                })
        )
    }

    private fun setChoicesEnabled(enabled: Boolean) {
        binding.btnHomeScreen.isEnabled = enabled
        binding.btnLockScreen.isEnabled = enabled
        binding.btnHomeAndLockScreen.isEnabled = enabled
    }

    override fun onDestroy() {
        // clear disposes the write's subscription, so neither result callback runs after destroy,
        // and the container stays usable.
        disposables.clear()
        super.onDestroy()
    }
}
