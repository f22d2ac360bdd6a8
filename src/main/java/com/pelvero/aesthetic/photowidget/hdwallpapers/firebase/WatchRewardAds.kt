/*
 * Reports reward-ad watches by passing a feature-specific event name to trackEvent.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.firebase

object WatchRewardAds {
    @JvmStatic
    fun trackRewardAdsFeature(feature: String) {
        // Feature is appended unchanged, so "crop" yields "watch_reward_ads_in_feature_crop".
        trackEvent("watch_reward_ads_in_feature_$feature")
    }

}
