/* Stand-in for Google Play Billing (com.android.billingclient), which is not served here (README, "Stand-ins"): the store answers unpaid. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
