/*
 * Each getter reads one key from PrefsStore through a small typed helper and falls back to a
 * built-in default. Lists are stored as one comma-separated string and split on read. Flags are
 * stored as the integers 1 and 0 and turned into booleans. Numbers and the plain string pass
 * through PrefsStore's own default handling. setInAppPurchase writes the same integer form that
 * getInAppPurchase reads back.
 */
package com.core.support.baselib;

import android.content.Context;

/**
 * The ads settings the config server sends, read from PrefsStore under their own names. A value the
 * server never sent reads as its default: the ad network's public sample units and the stock timings.
 */
public final class LoggerSync {
    /**
     * A default is returned as the same array each time, not a copy, so changing a returned
     * default changes it for later readers.
     */
    private static final String[] APP_OPEN = {"ca-app-pub-3940256099942544/9257395921"};
    private static final String[] BANNER = {"ca-app-pub-3940256099942544/6300978111"};
    private static final String[] INTERSTITIAL = {"ca-app-pub-3940256099942544/1033173712"};
    private static final String[] NATIVE = {"ca-app-pub-3940256099942544/2247696110"};
    private static final String[] REWARDED = {"ca-app-pub-3940256099942544/5224354917"};
    /**
     * Fourteen flags, all on, used when flag_ads_10 is unset.
     */
    private static final int[] FLAGS = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    private LoggerSync() {
    }

    public static String[] getAdmobAppOpenBeta(Context context) {
        // An unset or empty value gives the one-id default; a stored "a,b" gives two ids.
        return strings(context, "admob_app_open_beta", APP_OPEN);
    }

    public static long getAdsshow_delay(Context context) {
        return longs(context, "adsshow_delay", 1000);
    }

    public static long getAdssplash_delay(Context context) {
        return longs(context, "adssplash_delay", 700);
    }

    public static int getAdstime_delay(Context context) {
        return ints(context, "adstime_delay", 2);
    }

    public static String[] getAdmob_banner_exit2(Context context) {
        return strings(context, "admob_banner_exit2", BANNER);
    }

    public static String[] getAdmob_banner_home0(Context context) {
        return strings(context, "admob_banner_home0", BANNER);
    }

    public static String[] getadmob_banner_other1(Context context) {
        return strings(context, "admob_banner_other1", BANNER);
    }

    public static int getCheck_appopen_resume(Context context) {
        return ints(context, "check_appopen_resume", 1);
    }

    public static int getCount_click_ads(Context context) {
        return ints(context, "count_click_ads", 5);
    }

    public static int getCount_discard(Context context) {
        return ints(context, "count_discard", 1);
    }

    public static int getCount_editor(Context context) {
        return ints(context, "count_editor", 2);
    }

    public static int getCount_preview_back(Context context) {
        return ints(context, "count_preview_back", 2);
    }

    public static int getCount_preview_camera(Context context) {
        return ints(context, "count_preview_camera", 1);
    }

    public static int[] getFlag_ads_10(Context context) {
        // A stored "1, 0,1" gives {1, 0, 1}; a piece that is not a number throws
        // NumberFormatException.
        return intArray(context, "flag_ads_10", FLAGS);
    }

    public static int getIsNormalPopinapp(Context context) {
        return ints(context, "is_normal_popinapp", 0);
    }

    public static boolean getIs_show_exit_ads(Context context) {
        return bools(context, "is_show_exit_ads", true);
    }

    public static boolean getIs_show_exit_dlg(Context context) {
        return bools(context, "is_show_exit_dlg", true);
    }

    public static boolean getIs_show_ui_update(Context context) {
        return bools(context, "is_show_ui_update", false);
    }

    public static int getIs_showfirst_openbeta(Context context) {
        return ints(context, "is_showfirst_openbeta", 0);
    }

    public static boolean getIsforceupdate(Context context) {
        return bools(context, "isforceupdate", false);
    }

    public static String[] getAdmob_popup_openapp7(Context context) {
        return strings(context, "admob_popup_openapp7", INTERSTITIAL);
    }

    public static String[] getAdmob_popup_exit9(Context context) {
        return strings(context, "admob_popup_exit9", INTERSTITIAL);
    }

    public static String[] getAdmob_popup_inapp8(Context context) {
        return strings(context, "admob_popup_inapp8", INTERSTITIAL);
    }

    public static String[] getAdmob_popup_detail11(Context context) {
        return strings(context, "admob_popup_detail11", INTERSTITIAL);
    }

    public static String[] getAdmob_new12(Context context) {
        return strings(context, "admob_new12", NATIVE);
    }

    public static String[] getAdmob_page13(Context context) {
        return strings(context, "admob_page13", NATIVE);
    }

    public static String[] getAdmob_native_tophome3(Context context) {
        return strings(context, "admob_native_tophome3", NATIVE);
    }

    public static String[] getAdmob_native_bottomhome4(Context context) {
        return strings(context, "admob_native_bottomhome4", NATIVE);
    }

    public static String[] getAdmob_native_setting5(Context context) {
        return strings(context, "admob_native_setting5", NATIVE);
    }

    public static String[] getAdmob_native_other6(Context context) {
        return strings(context, "admob_native_other6", NATIVE);
    }

    public static String[] getAdmob_reward10(Context context) {
        return strings(context, "admob_reward10", REWARDED);
    }

    public static int getShowFullOpenType(Context context) {
        return ints(context, "show_full_open_type", 3);
    }

    public static int getSplash_delay(Context context) {
        return ints(context, "splash_delay", 9);
    }

    public static long getTime_reload_api(Context context) {
        return longs(context, "time_reload_api", 10);
    }

    public static long getTime_reset_click_ads(Context context) {
        return longs(context, "time_reset_click_ads", 10);
    }

    public static String getTime_server_current(Context context) {
        // This goes through string, not strings, so the value is not split and an empty value is
        // not swapped for the default here.
        return string(context, "time_server_current", "20210225");
    }

    public static int getTimedelay_app_open_ads(Context context) {
        return ints(context, "timedelay_app_open_ads", 240);
    }

    public static int getTimedelay_appopen_resume(Context context) {
        return ints(context, "timedelay_appopen_resume", 2);
    }

    public static long getTimedelay_firebase(Context context) {
        return longs(context, "timedelay_firebase", 3000);
    }

    public static long getTimedelay_myserver(Context context) {
        return longs(context, "timedelay_myserver", 2000);
    }

    public static long getTimedelay_openbeta(Context context) {
        return longs(context, "timedelay_openbeta", 2000);
    }

    public static boolean getInAppPurchase(Context context) {
        // Reads the integer that setInAppPurchase writes, so only a stored 1 counts as bought.
        return bools(context, "in_app_purchase", false);
    }

    public static int getRm_type_data_source(Context context) {
        return ints(context, "rm_type_data_source", 0);
    }

    public static int getRm_count_show_popup_search(Context context) {
        return ints(context, "rm_count_show_popup_search", 1);
    }

    public static int getRm_count_show_popup_radar(Context context) {
        return ints(context, "rm_count_show_popup_radar", 0);
    }

    public static int getRm_count_show_popup_detail(Context context) {
        return ints(context, "rm_count_show_popup_detail", 0);
    }

    public static void setInAppPurchase(Context context, boolean isPurchase) {
        // Written as an int, not a boolean, because the reading side goes through getIntData.
        PrefsStore.getInstance(context).storeInt("in_app_purchase", isPurchase ? 1 : 0);
    }

    private static String[] strings(Context context, String key, String[] defaultValue) {
        // Asking with a null default lets the next check catch an unset key and an empty value
        // alike.
        String value = PrefsStore.getInstance(context).getStringData(key, null);
        // String.split drops trailing empty pieces and trims nothing: "a,b," gives {a, b}, while
        // "a, b" keeps the space in " b".
        return value == null || value.isEmpty() ? defaultValue : value.split(",");
    }

    private static int[] intArray(Context context, String key, int[] defaultValue) {
        // A null default makes strings return null when the key is unset or empty, which is how an
        // unset list is told apart here.
        String[] values = strings(context, key, null);
        if (values == null) return defaultValue;
        int[] result = new int[values.length];
        // Unlike strings, each piece is trimmed before parsing, so spaces around the commas are
        // allowed.
        for (int i = 0; i < values.length; i++) result[i] = Integer.parseInt(values[i].trim());
        return result;
    }

    private static String string(Context context, String key, String defaultValue) {
        return PrefsStore.getInstance(context).getStringData(key, defaultValue);
    }

    private static long longs(Context context, String key, long defaultValue) {
        // The default is passed straight to PrefsStore, with no parsing or range check here, so a
        // stored 0 or negative value is returned as it is.
        return PrefsStore.getInstance(context).getLongData(key, defaultValue);
    }

    private static int ints(Context context, String key, int defaultValue) {
        return PrefsStore.getInstance(context).getIntData(key, defaultValue);
    }

    private static boolean bools(Context context, String key, boolean defaultValue) {
        // A true default is passed as 1; any stored number other than 1 reads as false, 2
        // included.
        return PrefsStore.getInstance(context).getIntData(key, defaultValue ? 1 : 0) == 1;
    }
}
