/*
 * Pages through the catalogue's wallpapers in a ViewPager2, starting at the tapped one, and saves
 * or sets the picture on screen. Both actions go through loadPicture, which has Glide decode the
 * full-size bitmap from the app's assets. Saving then writes it through FileTaskCallable on the io
 * scheduler and reports on the main thread, while setting posts a SetWallpaperRunnable. Every page
 * change reschedules DelayedAdRunnable on the root view, and the interstitial requested in
 * initView goes through showAd, which guards it with the view model's isAdShown flag.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.core.adslib.sdk.AllAdsRevenueTracking
import com.core.adslib.sdk.ConstantAds
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityPreviewWallpaperBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.IntentExtras
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.Catalog
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WallpaperData
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_wallpaper.adapter.PreviewWallpaperAdapter
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.wallpaper.bottom_sheet_set_wallpaper.BottomDialogSetWallpaper
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.FileTaskCallable
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The catalogue's wallpapers full screen, one a page, opened on the one the user tapped (Intent extra
 * "WALLPAPER_DATA"): the picture on screen can be saved to the gallery or set as wallpaper. The screen's
 * interstitial shows once, a moment after the user pages or before a wallpaper is set.
 */
class PreviewWallpaperActivity : Hilt_PreviewWallpaperActivity<ActivityPreviewWallpaperBinding>() {

    /**
     * Survives a configuration change, so currentPosition and isAdShown outlive the activity
     * instance that set them.
     */
    val viewModel: PreviewWallViewmodel by viewModels()

    /** Asks for storage access (below Android 10, before saving). */
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /** The set-wallpaper sheet last opened. */
    var wallpaperFragment: BottomDialogSetWallpaper? = null

    /** False while a save runs, so that a second tap does not save the picture twice. */
    var shouldSavePhoto = true

    /**
     * Filled from Catalog in initView; currentWallpaper indexes it by the pager's item, so it must
     * be the same list the adapter was given.
     */
    private var wallpapers: List<WallpaperData> = emptyList()
    /**
     * Null until loadAd succeeds and again once showAd has taken it, so one ad object is shown at
     * most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * A single instance, so removeCallbacks in onPageChanged and onDestroy finds the copy that was
     * posted.
     */
    private val delayedAdRunnable = DelayedAdRunnable(this)
    /**
     * Holds the save jobs; onDestroy clears it so a save finishing later does not call back into a
     * dead activity.
     */
    private val disposables = CompositeDisposable()

    override fun inflateBinding(): ActivityPreviewWallpaperBinding = ActivityPreviewWallpaperBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is registered here and not when a save is tapped.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PreviewWallpaperCallback(1, this))
        wallpapers = Catalog.wallpapers(this)
        // Only on a first start: after recreation the view model already holds the page the user
        // had moved to, which the Intent would overwrite.
        if (savedInstanceState == null) {
            val tapped = wallpaperFromIntent()
            // When no catalogue entry matches the tapped wallpaper, indexOfFirst returns -1 and
            // coerceAtLeast(0) opens the first page instead.
            viewModel.currentPosition = wallpapers.indexOfFirst { it.id == tapped?.id }.coerceAtLeast(0)
        }
        binding.viewPager.adapter = PreviewWallpaperAdapter(wallpapers, PreviewClickListener(this, 1))
        // false skips the scroll animation, so the pager opens straight on that page.
        binding.viewPager.setCurrentItem(viewModel.currentPosition, false)

        // The preference defaults to true, so the hint layer shows until something stores false
        // under KEY_IS_SHOW_SWIPE.
        val showSwipeHint = SharedPreference.preferences.getBoolean("KEY_IS_SHOW_SWIPE", true)
        binding.layoutSwipe.isVisible = showSwipeHint
        if (showSwipeHint) binding.layoutSwipe.setOnTouchListener(SwipeHintTouchListener(this))

        // No ad is requested for a premium user or once this view model has shown one, e.g. after
        // a rotation that followed the ad.
        if (!isPremium && !viewModel.isAdShown) loadAd()
    }

    override fun registerEvent() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageChanged()
            }
        })
        binding.btnSave.setOnClickListener(PreviewClickListener(this, 0))
        binding.btnSetWallpaper.onSafeClick { setWallpaper() }
    }

    /** Another wallpaper is on screen: remember which, and give the interstitial its chance a moment later. */
    fun onPageChanged() {
        // Kept in the view model so a recreation reopens on this page rather than on the tapped
        // one.
        viewModel.currentPosition = binding.viewPager.currentItem
        // Removing before posting keeps one pending runnable: paging quickly three times leaves
        // only the last delay running.
        binding.root.removeCallbacks(delayedAdRunnable)
        binding.root.postDelayed(delayedAdRunnable, AdsTestUtils.getAdsshow_delay(this))
    }

    /** Writes the picture on screen to the gallery (Pictures) as a JPEG, then says so. */
    fun saveWallpaper() {
        // Nothing happens when the pager index is outside the list, e.g. while the catalogue is
        // empty.
        val wallpaper = currentWallpaper() ?: return
        // Set back to true on a load failure (onFailed) or, once the write has started, when it
        // ends either way (doFinally).
        shouldSavePhoto = false
        // The write runs on Schedulers.io and its outcome is observed on the main thread, where
        // the dialog and the Toast must be shown; a failed picture load shows txt_save_failed
        // through loadPicture instead.
        loadPicture(wallpaper, R.string.txt_save_failed, { shouldSavePhoto = true }) { bitmap ->
            disposables.add(
                Single.fromCallable<Any>(FileTaskCallable("wallpaper_${wallpaper.id}_", this, bitmap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { shouldSavePhoto = true }
                    .subscribe(PreviewWallpaperCallback(0, { _: Any -> showDialogSuccess() }), { error ->
                        Log.e("PreviewWallpaperActivity", "saveWallpaper: ${wallpaper.id}", error)
                        // Write errors arrive here on the main thread, after being logged with the
                        // wallpaper id.
                        Toast.makeText(this, R.string.txt_save_failed, Toast.LENGTH_SHORT).show()
                    })
            )
        }
    }

    /** Shows the screen's interstitial, once: never to a premium user, never over another full-screen ad. */
    fun showAd() {
        // With no ad loaded yet, the call is dropped, not retried.
        val ad = interstitialAd ?: return
        // The shared AppOpenManager flag keeps this ad from opening over another full-screen ad
        // that is already showing.
        if (isPremium || viewModel.isAdShown || AppOpenManager.isIsIntertialAdsShowing()) return
        // Marked before show, so a second call while the ad is opening returns early; the local ad
        // keeps the reference that show needs.
        viewModel.isAdShown = true
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // The shared flag is raised when the ad appears and lowered on dismiss or failure,
                // so other ads wait exactly while this one covers the screen.
                ConstantAds.countEditor++
                AppOpenManager.setIsIntertialAdsShowing(true)
            }

            override fun onAdDismissedFullScreenContent() {
                AppOpenManager.setIsIntertialAdsShowing(false)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppOpenManager.setIsIntertialAdsShowing(false)
            }
        })
        ad.show(this)
    }

    /** Tells the user the wallpaper was saved or set. */
    fun showDialogSuccess() {
        // A save can finish after the user has left; a dialog on a finishing or destroyed activity
        // cannot be shown, so it is skipped.
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setTitle(R.string.txt_success)
            .setMessage(R.string.txt_wallpaper_success)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onDestroy() {
        // Both kinds of pending work reference this activity: the delayed ad runnable and the save
        // job.
        binding.root.removeCallbacks(delayedAdRunnable)
        disposables.clear()
        super.onDestroy()
    }

    /** Loads the picture on screen full size and opens the set-wallpaper sheet with it. */
    private fun setWallpaper() {
        val wallpaper = currentWallpaper() ?: return
        // A failed load only shows its Toast; nothing else waits on it.
        loadPicture(wallpaper, R.string.txt_set_wallpaper_failed, {}) { bitmap ->
            binding.root.post(SetWallpaperRunnable(this, bitmap, wallpaper))
        }
    }

    /**
     * getOrNull turns an empty list or an out-of-range index into null instead of an exception.
     */
    private fun currentWallpaper(): WallpaperData? = wallpapers.getOrNull(binding.viewPager.currentItem)

    /**
     * From Android 13 the extra is read through IntentExtras; older versions use the deprecated
     * getSerializableExtra, where as? gives null for any other type.
     */
    private fun wallpaperFromIntent(): WallpaperData? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getWallpaperData(intent) as WallpaperData?
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("WALLPAPER_DATA") as? WallpaperData
        }

    /** Loads [wallpaper]'s picture full size for [onLoaded]; a failure shows [failedMessage] and runs [onFailed]. */
    private fun loadPicture(wallpaper: WallpaperData, @StringRes failedMessage: Int, onFailed: () -> Unit, onLoaded: (Bitmap) -> Unit) {
        // A CustomTarget with no size asks Glide for the picture at its original size, and the
        // result or the failure is delivered on the main thread.
        Glide.with(this).asBitmap().load(PreviewWallpaperAdapter.assetUri(wallpaper.image))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    onLoaded(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Toast.makeText(this@PreviewWallpaperActivity, failedMessage, Toast.LENGTH_SHORT).show()
                    onFailed()
                }

                // The bitmap is handed straight to onLoaded, so there is nothing here to release.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun loadAd() {
        // Takes the first key of the wallpaper-flow list.
        val adUnitId = AdsTestUtils.getKeyInterWallpaperFlow(this)[0]
        InterstitialAd.load(this, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // A load that completes after the user has left is dropped instead of being stored
                // on a dead activity.
                if (isDestroyed) return
                // Each paid impression is reported with the adapter that served it and this ad
                // unit id.
                ad.setOnPaidEventListener { adValue ->
                    AllAdsRevenueTracking.setRevenueAdmobEvent(
                        this@PreviewWallpaperActivity, ad.responseInfo.loadedAdapterResponseInfo, adValue, "INTERSTITIAL", adUnitId
                    )
                }
                interstitialAd = ad
                // Records in the view model that an interstitial is waiting.
                viewModel.isReady = true
            }
        })
    }
}
