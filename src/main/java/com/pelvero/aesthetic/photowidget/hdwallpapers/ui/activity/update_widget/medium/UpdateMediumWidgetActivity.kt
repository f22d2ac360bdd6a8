package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.medium

import android.os.Bundle
import android.view.View
import com.core.adslib.sdk.important.NativeAdsManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivityUpdateWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityUpdateMediumWidgetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.MenuLeftEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.AdapterUpdateWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateMediumWidgetActivity :
    BaseActivityUpdateWidget<ActivityUpdateMediumWidgetBinding>() {

    override fun inflateBinding(): ActivityUpdateMediumWidgetBinding =
        ActivityUpdateMediumWidgetBinding.inflate(layoutInflater)

    override fun setupScreen(savedInstanceState: Bundle?) {
        // Ad-free users get d hidden and no ad request; otherwise a native ad is loaded into d.
        if (!isAdFree) {
            binding.d.visibility = View.VISIBLE
            val nativeAdsManager = NativeAdsManager(this@UpdateMediumWidgetActivity)
            nativeAdsManager.setupNativeAdsAndCallBack(binding.d,
                R.layout.layout_ads_native_google_admod_default,
                AdsTestUtils.getNativeInApp2(this)[DEFAULT_INDEX],
                R.layout.layout_custom_ads_native_google_admod_shimer,
                {
                    // The first callback shows and starts the shimmer, and the second hides and
                    // stops it.
                    binding.d.shimer.visibility = View.VISIBLE
                    binding.d.shimer.startShimmer()
                },
                {
                    binding.d.shimer.visibility = View.GONE
                    binding.d.shimer.stopShimmer()
                })
        } else {
            binding.d.visibility = View.GONE
        }

        val adapterUpdateWidget = AdapterUpdateWidget()
        adapterUpdateWidget.onItemClick = { widgetConfig, position ->
            MenuLeftEvent.sendEvent("medium")
            updateWidget(
                widgetConfig.idTheme,
                widgetConfig.idWidgetData,
                widgetConfig.preview.path,
                widgetConfig.idWidgetData,
            )
        }

        viewModel.setSize(this, SizeWidget.MEDIUM)
        // observe(this) ties updates to this activity's lifecycle. A null value from widgets
        // throws here.
        viewModel.widgets.observe(this) { configData ->
            adapterUpdateWidget.submitList(configData!!)
        }

        binding.e.adapter = adapterUpdateWidget
    }

    override fun bindClickListeners() {
        // DEFAULT_INDEX makes c close this screen; index 1 makes b open home in a fresh task.
        binding.c.setOnClickListener(NavigationClickListener(this, DEFAULT_INDEX))
        binding.b.setOnClickListener(NavigationClickListener(this, 1))
    }

    /**
     * Serves as both the ad id index and the close-screen navigation index.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
