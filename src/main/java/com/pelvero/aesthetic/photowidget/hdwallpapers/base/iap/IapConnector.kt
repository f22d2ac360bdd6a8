/*
 * Each connector builds its own BillingService, starts its connection on creation, and records
 * itself in a weak map under the given context. The static restorePurchases finds the connector
 * for a context there, so a screen can ask for a restore without holding the connector.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap

import android.app.Activity
import android.content.Context
import java.util.WeakHashMap

/**
 * A screen's door to in-app purchases, for the given in-app and subscription products: it connects to the
 * store at once; listeners go on [getBillingService]'s lists. [key] is the app's license key (see
 * [BillingService]).
 */
class IapConnector(context: Context, key: String, inAppKeys: List<String>, subsKeys: List<String>) {

    /**
     * Declared before init, so it exists when init starts the connection.
     */
    private val billingService = BillingService(context, key, inAppKeys, subsKeys)

    init {
        // A second connector made with the same context replaces the first in the map.
        connectors[context] = this
        billingService.startConnection()
    }

    fun getBillingService(): BillingService = billingService

    fun purchase(activity: Activity, key: String) = billingService.purchase(activity, key)

    companion object {
        private val connectors = WeakHashMap<Context, IapConnector>()

        /**
         * Asks the store again for the purchases the account owns, through the connector [context] made last;
         * the purchases found reach its listeners. [onDone] gets how many were found (0 without a connector).
         */
        fun restorePurchases(context: Context, onDone: (restored: Int) -> Unit) {
            val connector = connectors[context]
            // With no connector recorded for the context, onDone gets 0 at once.
            if (connector == null) onDone(0) else connector.billingService.restorePurchases(onDone)
        }
    }
}
