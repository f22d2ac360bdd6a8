package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

/** The app's plain copies of the store's answers. */
object DataWrappers {

    /** One offer of a product: its pricing phases in billing order (an in-app product has one). */
    data class ProductDetails(val pricingPhases: List<PricingPhase>)

    /**
     * [priceAmount] in the currency's units (0.0 for a free trial); [billingPeriod] is ISO-8601 (P3D, P1Y),
     * null for a one-time price.
     */
    data class PricingPhase(val priceAmount: Double, val formattedPrice: String?, val billingPeriod: String?)

    /** An owned or attempted purchase, by its product id. */
    data class PurchaseInfo(val sku: String)
}
