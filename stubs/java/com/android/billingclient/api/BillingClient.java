/* Stand-in for Google Play Billing (com.android.billingclient), which is not served here (README, "Stand-ins"): the store answers unpaid. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The app's connection to the store (StandInPlayStore). Every answer comes on the main looper, as the library's do. */
public class BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        // Setup always answers OK, and onBillingServiceDisconnected is never called, unlike the
        // library, where setup can fail or the connection can drop.
        StandInPlayStore.answer(() -> {
            connected = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    /** Answers with the products of the store's list that match an asked id and type. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult result = connected ? result(BillingResponseCode.OK, "") : disconnected();
        List<ProductDetails> found = new ArrayList<>();
        if (connected) for (QueryProductDetailsParams.Product asked : params.productList) {
            ProductDetails details = StandInPlayStore.product(context, asked.productId);
            if (details != null && details.getProductType().equals(asked.productType)) found.add(details);
        }
        StandInPlayStore.answer(() -> listener.onProductDetailsResponse(result, found));
    }

    /** Answers with the purchases of one product type that the account owns (none unless a test marked one). */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = connected ? result(BillingResponseCode.OK, "") : disconnected();
        List<Purchase> owned = connected ? StandInPlayStore.ownedPurchases(context, params.productType) : new ArrayList<>();
        StandInPlayStore.answer(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    /** Opens the purchase flow of a store product; here no flow pays: it ends without a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return disconnected();
        // The activity and params are ignored and no purchase screen is shown, whereas the library
        // presents the store's flow, whose updates can carry purchases.
        StandInPlayStore.answer(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "the purchase flow ended without a purchase"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean acknowledged = connected && StandInPlayStore.acknowledge(params.purchaseToken);
        BillingResult result = acknowledged ? result(BillingResponseCode.OK, "")
                : connected ? result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase") : disconnected();
        StandInPlayStore.answer(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "startConnection has not finished");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
