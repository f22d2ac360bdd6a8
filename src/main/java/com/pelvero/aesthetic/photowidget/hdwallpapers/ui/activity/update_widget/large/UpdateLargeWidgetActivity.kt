/*
 * Screen that lists large-size widgets and hands the one the user taps to updateWidget. initView
 * either hides the native ad for premium users or loads it with a shimmer placeholder. It then
 * binds the adapter, asks the view model to load LARGE widgets and feeds each list it emits into
 * the adapter. registerEvent connects the back and home buttons to ButtonClickListener with types
 * 0 and 1.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.large

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.core.adslib.sdk.important.NativeAdsManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivityUpdateWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityUpdateLargeWidgetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.MenuLeftEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.AdapterUpdateWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget


class UpdateLargeWidgetActivity : Hilt_UpdateLargeWidgetActivity<ActivityUpdateLargeWidgetBinding>() {
    override fun inflateBinding(): ActivityUpdateLargeWidgetBinding = ActivityUpdateLargeWidgetBinding.inflate(layoutInflater)

    override fun initView(block: Bundle?) {
        if (isPremium) {
            binding.nativeAds.visibility = View.GONE
        }else{
            binding.nativeAds.visibility = View.VISIBLE
            val nativeAdsManager = NativeAdsManager(this)
            // The ad uses the first entry of the in-app native unit list, and the two lambdas show
            // and start the shimmer, then hide and stop it around the ad load.
            nativeAdsManager.setupNativeAdsAndCallBack(binding.nativeAds,
                R.layout.native_large_widget, AdsTestUtils.getNativeInApp2(this)[
                    0
                ], R.layout.native_row_loading_large,
                {
                    // Show the loading shimmer while the ad is requested
                    binding.nativeAds.getShimer()
                        .visibility = View.VISIBLE
                    binding.nativeAds.getShimer().startShimmer()
                }
            ) {
                binding.nativeAds.getShimer()
                    .visibility = View.GONE
                binding.nativeAds.getShimer().stopShimmer()
            }
        }

        val adapterUpdateWidget = AdapterUpdateWidget().apply {
            // The second callback argument is ignored; a "large" menu event is logged, then the
            // tapped item's theme id, widget-data id and preview path go to updateWidget.
            onItemClick = { data, _ ->
                MenuLeftEvent.sendEvent("large")
                updateWidget(data.idTheme, data.idWidgetData, data.preview.path,data.idWidgetData)
            }
        }
        binding.rvWidget.adapter = adapterUpdateWidget
        viewModel.loadWidgets(this, SizeWidget.LARGE)
        // Observed with this activity as lifecycle owner, so each emitted list replaces the
        // adapter's data through setData.
        viewModel.widgets.observe(this) {
            adapterUpdateWidget.setData(it)
        }
    }

    override fun registerEvent() {
        binding.ivBack.setOnClickListener(ButtonClickListener(this, 0))
        binding.ivHome.setOnClickListener(ButtonClickListener(this, 1))
    }

}
