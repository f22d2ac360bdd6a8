/* Stand-in for the Google Mobile Ads SDK, which is not served here (README, "Stand-ins"): an ad service is not rebuilt. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
