/*
 * Shows the icons that were just applied from a theme, then a success dialog, plus a banner ad for
 * non-premium users. initView reads the icon names and the theme from the intent. It loads the
 * matching files from the theme's icon folder on an IO thread, then fills the adapter and opens
 * the dialog on the main thread. The load's Disposable is kept in loading and disposed in
 * onDestroy, so no result is delivered once the activity is gone.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.pin_shortcut_success

import android.annotation.SuppressLint
import app.click.ClickActionListener
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.core.adslib.sdk.important.BannerAdsManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivitySuccessBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.DialogInstallSuccessBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.getThemeFromIntent
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.Theme
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.DialogDismissListener
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.pin_shortcut_success.adapter.AdapterShortcutPined
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.FileTaskCallable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApplyIconSuccessActivity : BaseActivity<ActivitySuccessBinding>() {

  /**
   * Assigned in initView before the load starts, so the success callback can use it.
   */
  lateinit var adapter: AdapterShortcutPined
  private var loading: Disposable? = null

  override fun inflateBinding(): ActivitySuccessBinding {
    return ActivitySuccessBinding.inflate(layoutInflater)
  }

  @SuppressLint("CheckResult")
  override fun initView(savedInstanceState: Bundle?) {
    // This is null if the extra is absent, and it is passed on to FileTaskCallable as it is.
    val icons = intent.getStringArrayExtra("ICONS_APPLIED")
    val theme: Theme = getThemeFromIntent(this, intent)
    adapter = AdapterShortcutPined()
    binding.rvIcons.adapter = adapter

    // Loads the applied icons from the theme's icon folder off the main thread
    val iconsPath = "${theme.directoryInternal}/icons"
    // fromCallable runs the file work only on subscription, on the IO scheduler, and observeOn
    // brings the result back to the main thread, where the adapter and dialog may be touched.
    val single = Single
      .fromCallable(FileTaskCallable(this, iconsPath, icons))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
    loading = single.subscribe(
      { list ->
        adapter.setData(list)

        val bindingSuccess = DialogInstallSuccessBinding.inflate(LayoutInflater.from(this@ApplyIconSuccessActivity))
        val dialog = MaterialAlertDialogBuilder(this@ApplyIconSuccessActivity)
          .setView(bindingSuccess.root)
          .setBackground(getDrawable(R.drawable.ic_success_install_app))
          .create()
        dialog.show()

        // The content is a fixed string resource, and no icon count is inserted.
        val numInstalled = getString(R.string.install_icon_success_dialog)
        bindingSuccess.tvContent.text = numInstalled

        // All three buttons dismiss the same dialog through their own DialogDismissListener, which
        // differs only in the int passed.
        bindingSuccess.btnDismiss.setOnClickListener(DialogDismissListener(dialog, 2))
        bindingSuccess.cancel.setOnClickListener(DialogDismissListener(dialog, 3))
        bindingSuccess.getIt.setOnClickListener(
          DialogDismissListener(dialog, 1)
        )
      },
      {
        // On failure only a log line is written, so no data is set and no dialog appears.
        Log.e("SuccessActivity", "getListIconApplied: fail")
      }
    )

    if (isPremium) {
      binding.nativeAds.visibility = View.GONE
    } else {
      binding.nativeAds.visibility = View.VISIBLE

      // Takes the first banner id from the list returned for this context.
      val idBanner = AdsTestUtils.getBannerDetailTheme(this).get(0)
      // The first callback shows and starts the shimmer placeholder, and the second hides and
      // stops it.
      BannerAdsManager(
        this,
        idBanner,
        binding.nativeAds.frameContainer,
        false
      ).initBannerCallBack(
        {
          binding.nativeAds.shimer.visibility = View.VISIBLE
          binding.nativeAds.shimer.startShimmer()
        },
        {
          binding.nativeAds.shimer.visibility = View.GONE
          binding.nativeAds.shimer.stopShimmer()
        }
      )
    }
  }

  override fun registerEvent() {
    binding.imgBack.setOnClickListener(ClickActionListener(9, this))
  }

  override fun onDestroy() {
    // Disposing before super.onDestroy stops a pending load from calling back into the destroyed
    // activity.
    loading?.dispose()
    super.onDestroy()
  }

  companion object {
    const val INITIAL_COUNT = 0
  }
}
