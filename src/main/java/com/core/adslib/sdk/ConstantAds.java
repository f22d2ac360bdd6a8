/*
 * Counters shared by all ad code, kept in memory only, so they restart at zero in each new
 * process.
 */
package com.core.adslib.sdk;

/** Process-wide ad counters. */
public final class ConstantAds {
    /** Full-screen ads shown in this process. */
    public static int countEditor = 0;

    private ConstantAds() {
    }
}
