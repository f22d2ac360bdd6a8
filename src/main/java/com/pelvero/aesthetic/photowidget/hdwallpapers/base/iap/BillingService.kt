/*
 * Wraps one BillingClient for the app's products. startConnection leads to onBillingSetupFinished,
 * which tells the connection listeners and, on success, loads prices into storeProducts and
 * restores owned purchases. purchase needs those loaded details, and its outcome returns through
 * onPurchasesUpdated, matched by purchasingKey. Every store callback is moved to the main thread
 * by onMain, where the product map and the answer counters are updated. Accepted purchases are
 * acknowledged and reported product by product to the subscription listeners.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * The store connection of one [IapConnector]: on connecting it reads the prices of the connector's products and
 * the purchases the account owns; it runs purchase flows and tells its listeners, always on the main thread.
 * A purchase counts when the store reports it bought and, if the app carries a license key (the store's public
 * key, Base64), its signature checks out against that key.
 */
class BillingService(
    context: Context,
    private val licenseKey: String,
    private val inAppKeys: List<String>,
    private val subsKeys: List<String>
) : BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Public mutable lists: callers add listeners to them directly, and they are called in the
     * order added.
     */
    val billingClientConnectionListeners = mutableListOf<BillingClientConnectionListener>()
    val subscriptionServiceListeners = mutableListOf<SubscriptionServiceListener>()

    private val billingClient = BillingClient.newBuilder(context).setListener(this).build()
    private val main = Handler(Looper.getMainLooper())
    /**
     * Product id to the store's details, filled by queryPrices; purchase looks products up here,
     * so it fails for ids not yet loaded.
     */
    private val storeProducts = mutableMapOf<String, ProductDetails>()
    /**
     * Lets a failure reported to onPurchasesUpdated name the product; a second purchase started
     * before the first ends replaces it.
     */
    private var purchasingKey: String? = null

    fun startConnection() = billingClient.startConnection(this)

    override fun onBillingSetupFinished(billingResult: BillingResult) = onMain {
        // Any code but OK counts as not connected; prices and purchases are queried only on
        // success.
        val connected = billingResult.responseCode == BillingResponseCode.OK
        billingClientConnectionListeners.forEach { it.onConnected(connected) }
        if (connected) {
            queryPrices()
            restorePurchases {}
        }
    }

    override fun onBillingServiceDisconnected() = onMain {
        billingClientConnectionListeners.forEach { it.onConnected(false) }
    }

    /** One query per product type (the store takes one type per query); the listeners hear once, with both. */
    private fun queryPrices() {
        // Types with no ids are dropped, so answered is compared with the number of queries really
        // sent; with no ids at all no query runs and the listeners hear nothing.
        val queries = listOf(ProductType.INAPP to inAppKeys, ProductType.SUBS to subsKeys).filter { it.second.isNotEmpty() }
        val prices = mutableMapOf<String, List<DataWrappers.ProductDetails>>()
        // Needs no lock because every callback body that changes it runs on the main thread.
        var answered = 0
        queries.forEach { (type, keys) ->
            val products = keys.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
            billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
                onMain {
                    // A failed query adds nothing but still counts as answered, so the listeners
                    // hear once the last query returns.
                    if (result.responseCode == BillingResponseCode.OK) list.forEach {
                        storeProducts[it.productId] = it
                        prices[it.productId] = it.offers()
                    }
                    if (++answered == queries.size) {
                        // If every query failed or found no product, onPricesEmpty is called
                        // instead.
                        if (prices.isEmpty()) subscriptionServiceListeners.forEach { it.onPricesEmpty() }
                        else subscriptionServiceListeners.forEach { it.onPricesUpdated(prices) }
                    }
                }
            }
        }
    }

    /** Opens the store's purchase flow for [key] (a subscription's first offer); its end comes to onPurchasesUpdated. */
    fun purchase(activity: Activity, key: String) {
        // An unknown key, whose prices never loaded, reports failure at once without opening the
        // store.
        val details = storeProducts[key] ?: return failed(key)
        val offered = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription needs an offer token, and the first offer is taken; a one-time product
        // has no subscription offers and gets none.
        details.subscriptionOfferDetails?.firstOrNull()?.let { offered.setOfferToken(it.offerToken) }
        purchasingKey = key
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(offered.build())).build()
        // If the flow cannot open, purchasingKey is cleared and failure is reported right away.
        if (billingClient.launchBillingFlow(activity, params).responseCode != BillingResponseCode.OK) {
            purchasingKey = null
            failed(key)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) = onMain {
        val key = purchasingKey
        // Cleared first so each flow's outcome is matched to its key once.
        purchasingKey = null
        // OK with a null list falls to the failure branch, as do a user cancel and other codes; OK
        // purchases arriving with no pending key are still accepted.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            purchases.forEach { accept(it) }
        } else if (key != null) {
            Log.i(TAG, "purchase of $key: ${billingResult.responseCode} ${billingResult.debugMessage}")
            failed(key)
        }
    }

    /** Asks the store for the purchases the account owns; those that count reach the listeners. */
    fun restorePurchases(onDone: (restored: Int) -> Unit) {
        // Two queries, INAPP and SUBS; onDone runs after both answer, even if one failed, with the
        // number accepted across both. Example: one bought subscription and no one-time product
        // gives onDone(1).
        var answered = 0
        var restored = 0
        listOf(ProductType.INAPP, ProductType.SUBS).forEach { type ->
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
                onMain {
                    // accept also reports each counted purchase to the listeners, so products
                    // reported at connect time are reported again here.
                    if (result.responseCode == BillingResponseCode.OK) restored += purchases.count { accept(it) }
                    if (++answered == 2) onDone(restored)
                }
            }
        }
    }

    /** A bought purchase whose signature holds: acknowledged (else the store refunds it) and told to the listeners. */
    private fun accept(purchase: Purchase): Boolean {
        // Pending purchases are skipped, as are those failing the signature check; they count
        // neither here nor in restorePurchases.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || !isSignatureValid(purchase)) return false
        // The acknowledge result is only logged; a purchase still unacknowledged is acknowledged
        // again the next time it passes through accept.
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { Log.i(TAG, "acknowledge: ${it.responseCode}") }
        }
        // A purchase can cover several products; each is reported separately.
        purchase.products.forEach { sku -> subscriptionServiceListeners.forEach { it.onPurchaseRestored(DataWrappers.PurchaseInfo(sku)) } }
        return true
    }

    /** Without a license key the store's word stands; with one, the store's signature of the purchase must verify. */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        if (licenseKey.isBlank()) return true
        return try {
            // The key is X.509 public-key bytes in Base64; the signature is checked over the
            // purchase's original JSON, the exact text the store signed.
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(licenseKey, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                update(purchase.originalJson.toByteArray())
                verify(Base64.decode(purchase.signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            // Bad Base64, a malformed key or a signature error all end here, and the purchase is
            // refused.
            Log.w(TAG, "purchase signature not verified", e)
            false
        }
    }

    private fun failed(key: String) = subscriptionServiceListeners.forEach { it.onPurchaseFailed(DataWrappers.PurchaseInfo(key)) }

    /**
     * A subscription gives one entry per offer holding all its phases, for example a trial then a
     * yearly price; a one-time product gives one single-phase entry with no period; details with
     * neither give an empty list.
     */
    private fun ProductDetails.offers(): List<DataWrappers.ProductDetails> =
        subscriptionOfferDetails?.map { offer ->
            DataWrappers.ProductDetails(offer.pricingPhases.pricingPhaseList.map {
                // Micros to units: 4_990_000 micros become 4.99.
                DataWrappers.PricingPhase(it.priceAmountMicros / 1_000_000.0, it.formattedPrice, it.billingPeriod)
            })
        } ?: listOfNotNull(oneTimePurchaseOfferDetails?.let {
            DataWrappers.ProductDetails(listOf(DataWrappers.PricingPhase(it.priceAmountMicros / 1_000_000.0, it.formattedPrice, null)))
        })

    /** The store may answer on its own threads; listeners hear on the main thread. */
    private fun onMain(block: () -> Unit) {
        // Runs at once when already on the main thread, so main-thread calls stay synchronous;
        // otherwise posts to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    private companion object {
        const val TAG = "BillingService"
    }
}
