/*
 * Sends a named analytics event with no parameters through the analytics instance of the given
 * context.
 */
package com.core.adslib.sdk;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs a plain analytics event (no parameters) from the ads code, e.g. the consent steps. */
public final class FirebaseTracking {
    private FirebaseTracking() {
    }

    public static void logEventFirebase(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
