/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedInterstitialAdLoadCallback extends AdLoadCallback<RewardedInterstitialAd> {
}
