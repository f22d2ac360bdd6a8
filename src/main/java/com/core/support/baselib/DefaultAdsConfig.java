/*
 * Constant fallback lists of ad unit ids, each holding exactly one id.
 */
package com.core.support.baselib;

/** Ad unit ids used when the server's configuration has none (the ad network's public sample units). */
public final class DefaultAdsConfig {
    /**
     * These are public arrays, so their contents are shared by every reader.
     */
    public static final String[] other_native_other6 = {"ca-app-pub-3940256099942544/2247696110"};
    public static final String[] admob_native_new12 = {"ca-app-pub-3940256099942544/2247696110"};
    public static final String[] other_native_new12 = {"ca-app-pub-3940256099942544/2247696110"};
    public static final String[] other_reward10 = {"ca-app-pub-3940256099942544/5354046379"};

    private DefaultAdsConfig() {
    }
}
