/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads.rewarded;

/** What a rewarded ad gives: an amount of a kind of reward. */
public interface RewardItem {
    int getAmount();

    String getType();
}
