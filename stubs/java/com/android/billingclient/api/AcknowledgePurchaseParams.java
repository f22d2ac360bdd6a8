/* Stand-in for Google Play Billing (com.android.billingclient), which is not served here (README, "Stand-ins"): the store answers unpaid. */
package com.android.billingclient.api;

/** Which purchase to acknowledge (an unacknowledged purchase is refunded by the store). */
public final class AcknowledgePurchaseParams {
    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // Builds without a purchase token, whereas the library's build throws
            // IllegalArgumentException when none is set.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
