/*
 * Two static flags shared by all ad code in the process. The interstitial flag is set while a
 * full-screen ad is up and is read before another one is shown.
 */
package com.core.adslib.sdk.openbeta;

/** Which full-screen ads are on screen now, so that one never opens over another. */
public final class AppOpenManager {
    private static boolean isShowingAds = false;
    private static boolean isIntertialAdsShowing = false;

    private AppOpenManager() {
    }

    /** An app-open ad is on screen. */
    public static boolean isIsShowingAds() {
        return isShowingAds;
    }

    public static boolean isIsIntertialAdsShowing() {
        return isIntertialAdsShowing;
    }

    public static void setIsIntertialAdsShowing(boolean showing) {
        isIntertialAdsShowing = showing;
    }
}
