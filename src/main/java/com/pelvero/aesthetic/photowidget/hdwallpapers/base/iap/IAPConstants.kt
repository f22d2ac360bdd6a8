/*
 * Names the store product ids the app sells: one one-time product and three subscriptions, two of
 * them yearly. Only the ids live here; prices and offers come from the store.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

/** The app's products, by their ids in the store. */
object IAPConstants {

    /** One product of the store. */
    data class IapProduct(val key: String)

    /** The yearly subscription at its regular price. */
    val basePurchase = IapProduct("photowidget_year_01")

    /** The yearly subscription of the discount offer: a free trial, then a lower yearly price. */
    val discountPurchase = IapProduct("photowidget_year_02")

    val inAppPurchases = listOf(IapProduct("photowidget_life_time_01"))

    val subscriptionPurchases = listOf(basePurchase, discountPurchase, IapProduct("photowidget_monthly_01"))
}
