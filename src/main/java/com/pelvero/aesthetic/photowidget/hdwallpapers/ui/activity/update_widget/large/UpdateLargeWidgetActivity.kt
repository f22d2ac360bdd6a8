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

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateLargeWidgetActivity : BaseActivityUpdateWidget<ActivityUpdateLargeWidgetBinding>() {
    override fun inflateBinding(): ViewBinding = ActivityUpdateLargeWidgetBinding.inflate(layoutInflater)

    override fun initView(block: Bundle?) {
        // Premium users get the ad container hidden and no NativeAdsManager is created, so no ad
        // is requested.
        if (isPremium) {
            getBinding().nativeAds.visibility = View.GONE
        }else{
            getBinding().nativeAds.visibility = View.VISIBLE
            val nativeAdsManager = NativeAdsManager(this)
            // The first lambda runs while the ad loads and the trailing one after, toggling the
            // shimmer between visible and gone. Indexing [0] needs getNativeInApp2 to return at
            // least one id.
            nativeAdsManager.setupNativeAdsAndCallBack(getBinding().nativeAds,
                R.layout.native_large_widget, AdsTestUtils.getNativeInApp2(this)[
                    0
                ], R.layout.native_row_loading_large,
                {
                    // Show the loading shimmer while the ad is requested
                    getBinding().nativeAds.getShimer()
                        .visibility = View.VISIBLE
                    getBinding().nativeAds.getShimer().b()
                }
            ) {
                getBinding().nativeAds.getShimer()
                    .visibility = View.GONE
                getBinding().nativeAds.getShimer().c()
            }
        }

        val adapterUpdateWidget = AdapterUpdateWidget().apply {
            // The click position is ignored; only the tapped item's data decides which widget is
            // updated.
            onItemClick = { data, _ ->
                MenuLeftEvent.logClick("large")
                updateWidget(data.idTheme, data.idWidgetData, data.preview.path,data.idWidgetData)
            }
        }
        getBinding().rvWidget.adapter = adapterUpdateWidget
        viewModel().loadWidgets(this, SizeWidget.LARGE)
        // The observer is tied to this activity's lifecycle, so each emitted list replaces the
        // adapter data only while the screen is active.
        viewModel().widgets.observe(this) {
            adapterUpdateWidget.updateData(it)
        }
    }

    override fun initListeners() {
        getBinding().ivBack.setOnClickListener(ButtonClickListener(this, 0))
        getBinding().ivHome.setOnClickListener(ButtonClickListener(this, 1))
    }

}
