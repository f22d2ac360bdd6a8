/*
 * Loads a rewarded interstitial and shows it if the activity is still alive and no other
 * interstitial is up. Along the way it reports revenue, counts the showing and sets the shared
 * showing flag. The busy flag allows one load-and-show at a time: it is set on request and cleared
 * on any failure or when the ad is dismissed. The callback of the latest request is kept, so load,
 * show and reward outcomes reach it.
 */
package com.core.adslib.sdk.important;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.callbacks.MultiCallback;
import com.core.adslib.sdk.AllAdsRevenueTracking;
import com.core.adslib.sdk.ConstantAds;
import com.core.adslib.sdk.nonecopy.AdsTestUtils;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Rewarded interstitial ads of a screen: {@link #loadAndShowNow} loads one and shows it as soon as
 * it comes; the callback hears whether the user earned the reward. One ad at a time.
 */
public class RewardedInterstitialAdManager {
    private static final String LOG_TAG = "RewardedInterstitial";

    /** What the screen that asked for a reward ad hears of it. */
    public interface RewardCallback {
        /** The user watched the ad to its reward. */
        void onRewardEarned();

        /** No ad came, or it could not show: there is no reward. */
        void onRewardFailed();
    }

    private final Activity activity;
    private RewardCallback callback;
    /**
     * True from a request until failure or dismissal; requests made meanwhile return without
     * touching the callback.
     */
    private boolean busy = false;

    public RewardedInterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    /** Loads a rewarded interstitial and shows it at once; a request while one is under way is ignored. */
    public void loadAndShowNow(RewardCallback callback) {
        if (busy) return;
        busy = true;
        // Stored before the load, so fail and the reward handler can reach it later.
        this.callback = callback;
        String adUnitId = AdsTestUtils.getRewardInterstitialAdsId(activity);
        RewardedInterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                AdsTestUtils.logs(LOG_TAG, "onAdLoaded");
                show(ad, adUnitId);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdsTestUtils.logs(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                fail();
            }
        });
    }

    private void show(RewardedInterstitialAd ad, String adUnitId) {
        // An ad that loads after the activity has gone, or while another interstitial shows, is
        // given up, and the caller hears onRewardFailed.
        if (activity.isFinishing() || activity.isDestroyed() || AppOpenManager.isIsIntertialAdsShowing()) {
            fail();
            return;
        }
        ad.setOnPaidEventListener(adValue -> AllAdsRevenueTracking.setRevenueAdmobEvent(activity,
                ad.getResponseInfo().getLoadedAdapterResponseInfo(), adValue, "REWARDED_INTERSTITIAL", adUnitId));
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Counts the showing in the process-wide counter and marks an interstitial as up,
                // which show() checks before showing another.
                ConstantAds.countEditor++;
                AppOpenManager.setIsIntertialAdsShowing(true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                AdsTestUtils.logs(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                fail();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.setIsIntertialAdsShowing(false);
                // busy clears only on dismissal, so a new request waits until the ad is closed.
                // Closing without earning the reward sends the callback nothing.
                busy = false;
            }
        });
        ad.show(activity, new MultiCallback(0, this));
    }

    private void fail() {
        // busy is cleared first, so the callback may start a new request straight away.
        busy = false;
        if (callback != null) callback.onRewardFailed();
    }

    /** The user has earned the ad's reward: the screen that asked for it hears so. */
    public static void handleUserEarnedReward(RewardedInterstitialAdManager manager, RewardItem rewardItem) {
        AdsTestUtils.logs(LOG_TAG, "onUserEarnedReward: " + rewardItem.getAmount() + " " + rewardItem.getType());
        if (manager.callback != null) manager.callback.onRewardEarned();
    }
}
