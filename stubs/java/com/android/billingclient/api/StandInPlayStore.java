/* Stand-in for Google Play Billing (com.android.billingclient), which is not served here (README, "Stand-ins"): the store answers unpaid. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's side of the stand-in: this app's product list (the app's asset billing_products.json, what its
 * store listing would hold) and the purchases of the account. No purchase flow pays, so the account owns nothing
 * until a test's own call ({@link #markOwned}) says it does. Not part of the library's API.
 */
public final class StandInPlayStore {
    static final String PRODUCT_LIST = "billing_products.json";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<ProductDetails> products;
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();  // purchase token -> purchase

    private StandInPlayStore() {
    }

    /** For tests only: the account owns the product from now on (bought, not yet acknowledged). */
    public static synchronized void markOwned(String productId) {
        String token = "stand-in-token-" + (owned.size() + 1);
        try {
            owned.put(token, new JSONObject().put("orderId", "GPA.STAND-IN-" + (owned.size() + 1))
                    .put("productIds", new JSONArray().put(productId)).put("purchaseToken", token)
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED).put("acknowledged", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests only: the account owns nothing again. */
    public static synchronized void clearPurchases() {
        owned.clear();
    }

    static void answer(Runnable answer) {
        MAIN.post(answer);
    }

    static synchronized ProductDetails product(Context context, String productId) {
        if (products == null) products = readProductList(context);
        for (ProductDetails details : products) if (details.getProductId().equals(productId)) return details;
        return null;
    }

    /** The owned purchases whose product is of the given type; the store does not sign them (empty signature). */
    static synchronized List<Purchase> ownedPurchases(Context context, String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (JSONObject json : owned.values()) {
            try {
                Purchase purchase = new Purchase(json.toString(), "");
                ProductDetails details = product(context, purchase.getProducts().get(0));
                if (details != null && details.getProductType().equals(productType)) purchases.add(purchase);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        JSONObject json = owned.get(purchaseToken);
        if (json == null) return false;
        try {
            // Only the flag changes, so an unacknowledged purchase here stays owned for good,
            // whereas Google Play refunds and revokes a purchase left unacknowledged for three
            // days.
            json.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** The product list; a store without one (no asset, or not JSON) sells nothing. */
    private static List<ProductDetails> readProductList(Context context) {
        List<ProductDetails> list = new ArrayList<>();
        try (InputStream in = context.getAssets().open(PRODUCT_LIST)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONArray array = new JSONArray(bytes.toString(StandardCharsets.UTF_8.name()));
            for (int i = 0; i < array.length(); i++) list.add(new ProductDetails(array.getJSONObject(i)));
        } catch (Exception e) {
            list.clear();
        }
        return Collections.unmodifiableList(list);
    }
}
