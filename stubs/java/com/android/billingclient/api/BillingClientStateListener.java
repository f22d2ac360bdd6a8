/* Stand-in for Google Play Billing (com.android.billingclient), which is not served here (README, "Stand-ins"): the store answers unpaid. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
