/*
 * Shows the medium-size widgets that can be updated in a list, plus a native ad slot that is
 * filled only when isPremium is false. initView sets up the ad, the adapter's click handler and
 * the view-model observer. registerEvent binds the back and home buttons to
 * NavigationClickListener instances.
 */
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

class UpdateMediumWidgetActivity :
    Hilt_UpdateMediumWidgetActivity<ActivityUpdateMediumWidgetBinding>() {

    override fun inflateBinding(): ActivityUpdateMediumWidgetBinding =
        ActivityUpdateMediumWidgetBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Ad-free users get nativeAds hidden and no ad request; otherwise a native ad is loaded into nativeAds.
        if (!isPremium) {
            binding.nativeAds.visibility = View.VISIBLE
            // The manager is held only in this local. The first lambda shows and starts the
            // shimmer placeholder, and the second hides and stops it. The ad unit is element
            // DEFAULT_INDEX (0) of the list from getNativeInApp2.
            val nativeAdsManager = NativeAdsManager(this@UpdateMediumWidgetActivity)
            nativeAdsManager.setupNativeAdsAndCallBack(binding.nativeAds,
                R.layout.layout_ads_native_google_admod_default,
                AdsTestUtils.getNativeInApp2(this)[DEFAULT_INDEX],
                R.layout.layout_custom_ads_native_google_admod_shimer,
                {
                    binding.nativeAds.shimer.visibility = View.VISIBLE
                    binding.nativeAds.shimer.startShimmer()
                },
                {
                    binding.nativeAds.shimer.visibility = View.GONE
                    binding.nativeAds.shimer.stopShimmer()
                })
        } else {
            binding.nativeAds.visibility = View.GONE
        }

        val adapterUpdateWidget = AdapterUpdateWidget()
        // Each tap logs a "medium" menu event. It then passes the tapped config's theme id, widget
        // data id and preview path to updateWidget, with idWidgetData given as both the second and
        // fourth argument.
        adapterUpdateWidget.onItemClick = { widgetConfig, position ->
            MenuLeftEvent.sendEvent("medium")
            updateWidget(
                widgetConfig.idTheme,
                widgetConfig.idWidgetData,
                widgetConfig.preview.path,
                widgetConfig.idWidgetData,
            )
        }

        // The medium-size load is started first and the observer is registered after it. Each
        // emission replaces the adapter data, and the non-null assertion throws if widgets emits
        // null.
        viewModel.loadWidgets(this, SizeWidget.MEDIUM)
        viewModel.widgets.observe(this) { configData ->
            adapterUpdateWidget.setData(configData!!)
        }

        // By this point the adapter already has its click handler, and later emissions refill it
        // through setData.
        binding.recyclerView.adapter = adapterUpdateWidget
    }

    override fun registerEvent() {
        // DEFAULT_INDEX makes backButton close this screen; index 1 makes homeButton open home in a fresh task.
        binding.backButton.setOnClickListener(NavigationClickListener(this, DEFAULT_INDEX))
        binding.homeButton.setOnClickListener(NavigationClickListener(this, 1))
    }

    companion object {
        /**
         * NavigationClickListener reads this value to choose the finish branch, and initView uses
         * it to index the native ad-unit list.
         */
        const val DEFAULT_INDEX = 0
    }
}
