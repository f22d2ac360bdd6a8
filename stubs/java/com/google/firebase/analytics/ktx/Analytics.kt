/* Stand-in for Firebase Analytics, which is not served here (README, "Stand-ins"): there is no analytics server, so the events are logged. */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * No context is passed, which this getInstance ignores; Firebase passes the app's context.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
