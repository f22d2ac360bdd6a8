package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

/** Told the prices of a connector's products and what becomes of purchases. Called on the main thread. */
interface SubscriptionServiceListener {
    /** The offers of each product the store knows, by product id. */
    fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>)

    /** The store knows none of the connector's products. */
    fun onPricesEmpty()

    /** The account owns [purchaseInfo]'s product: found at connection, on a restore, or just bought. */
    fun onPurchaseRestored(purchaseInfo: DataWrappers.PurchaseInfo)

    /** A purchase flow ended without a purchase (or could not start). */
    fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo)
}
