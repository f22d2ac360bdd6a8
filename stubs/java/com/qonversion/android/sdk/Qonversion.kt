/* Stand-in for the Qonversion SDK (com.qonversion.android.sdk), which is not served here (README, "Stand-ins"): no server; it records syncPurchases(). */
package com.qonversion.android.sdk

import android.util.Log

/** The SDK's entry point: [shared]. */
interface Qonversion {
    /** Hands the store's purchases of this device to Qonversion; here the call is recorded and logged. */
    fun syncPurchases()

    companion object {
        val shared: Qonversion = StandInQonversion
    }
}

/** Not part of the SDK's API: the one instance, which counts the syncs it was asked for (tests read it). */
object StandInQonversion : Qonversion {
    @Volatile
    var syncPurchasesCalls = 0
        private set

    override fun syncPurchases() {
        syncPurchasesCalls++
        Log.i("Qonversion", "syncPurchases #$syncPurchasesCalls")
    }
}
