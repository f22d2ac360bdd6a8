/*
 * Shows the small-size widgets a user can apply, with a native ad unless the user is premium.
 * initView sets up the ad, builds the adapter, asks the view model to load SMALL widgets and hands
 * each emitted list to the adapter. registerEvent wires the back and home buttons. Tapping an item
 * logs an event and calls updateWidget with that item's fields.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.small

import android.os.Bundle
import android.view.View
import com.core.adslib.sdk.important.NativeAdsManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivityUpdateWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityUpdateSmallWidgetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.MenuLeftEvent
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.update_widget.AdapterUpdateWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget

class UpdateSmallWidgetActivity : Hilt_UpdateSmallWidgetActivity<ActivityUpdateSmallWidgetBinding>() {

    override fun inflateBinding(): ActivityUpdateSmallWidgetBinding =
        ActivityUpdateSmallWidgetBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        if (isPremium) {
            binding.nativeAds.visibility = View.GONE
        } else {
            binding.nativeAds.visibility = View.VISIBLE
            // Takes the first entry of the in-app native id list as the ad unit.
            val loadAds = NativeAdsManager(this@UpdateSmallWidgetActivity)
            // Shimmer is shown while the native ad loads and hidden once it is done
            loadAds.setupNativeAdsAndCallBack(binding.nativeAds, R.layout.custom_native_admod_250_banner, AdsTestUtils.getNativeInApp2(this)[0], R.layout.ads_native_loading_small_list_widget, {
                binding.nativeAds.shimer.visibility = View.VISIBLE
                binding.nativeAds.shimer.startShimmer()
            }, {
                binding.nativeAds.shimer.visibility = View.GONE
                binding.nativeAds.shimer.stopShimmer()
            })

        }
        val adapter = AdapterUpdateWidget()
        // The widget data id is passed both as the layout name and as the text view type, and the
        // preview's author name is passed as the screen value.
        adapter.onItemClick = { item, _ ->
            MenuLeftEvent.sendEvent("small")
            updateWidget(
                idTheme = item.idTheme,
                widgetLayoutName = item.idWidgetData,
                widgetScreenCreated = item.preview.authorName,
                typeTextView = item.idWidgetData
            )
        }


        viewModel.loadWidgets(this, SizeWidget.SMALL)
        // Observing with this activity as owner limits updates to its lifecycle, and each new list
        // goes to setData.
        viewModel.widgets.observe(this) {
            adapter.setData(it)
        }
        binding.recyclerView.adapter = adapter
    }

    override fun registerEvent() {
        // Action 0 closes the screen and action 1 goes home.
        binding.backButton.setOnClickListener(NavigationClickListener(this, 0))
        binding.homeButton.setOnClickListener(NavigationClickListener(this, 1))
    }
}
