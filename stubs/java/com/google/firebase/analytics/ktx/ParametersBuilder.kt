/* Stand-in for Firebase Analytics, which is not served here (README, "Stand-ins"): there is no analytics server, so the events are logged. */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Collects an event's parameters for [logEvent]. */
class ParametersBuilder {
    val bundle = Bundle()

    /**
     * This stub takes only string values, while Firebase's builder also takes numbers and bundles.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}

/** Logs the event [name] with the parameters [block] puts. */
inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
