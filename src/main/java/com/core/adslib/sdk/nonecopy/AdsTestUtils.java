/*
 * Central static helper for the app's ad layer. While the static isAdsTest flag is true, most
 * getters return fixed values; otherwise they read LoggerSync or the AppConfig held by PrefsStore,
 * falling back to DefaultAdsConfig arrays. It builds AdMob AdRequests carrying a content-rating
 * extra and, in test mode, this device's test id. It also keeps per-device state in PrefsStore:
 * the install time in seconds, click counters for regular and open-beta ads, and a reset timestamp
 * plus a server date string. updateClickAds and updateClickOpenBeta first call
 * checkTimeResetIfNeed, which can zero both counters and also sets the shared static timeClick
 * that debounces later updates.
 */
package com.core.adslib.sdk.nonecopy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.core.adslib.sdk.openbeta.AppContext;
import com.core.adslib.sdk.openbeta.AppOpenManager;
import com.core.adslib.sdk.openbeta.InterSplashManager;
import com.core.support.baselib.AppConfig;
import com.core.support.baselib.DefaultAdsConfig;
import com.core.support.baselib.LoggerSync;
import com.core.support.baselib.PrefsStore;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.pelvero.aesthetic.photowidget.hdwallpapers.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * All members are static, so every caller shares the flag, the debounce time and the same
 * PrefsStore keys.
 */
public class AdsTestUtils {
    /**
     * Defaults to true on each process start and is not persisted; only setIsAdsTest changes it.
     * When true, getters return fixed values, logs are printed, and request builders register this
     * device as a test device.
     */
    private static boolean isAdsTest = true;
    /**
     * Upper-case two-letter country codes matched exactly by isNetworkCountryInEU; GB is included
     * in the list.
     */
    private static final List<String> EU_COUNTRY_CODES = Arrays.asList("AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE",
            "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU", "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI",
            "SK", "GB");

    /**
     * Returns 0 whenever the configured timepopshow is positive. Otherwise it returns 2 if the
     * minutes since install exceed timeafterintall (default 1), else 1. Example: installed 5
     * minutes ago with the default 1 gives 5 > 1, so the result is 2. dateInstall is only logged.
     */
    public static int getCheckCaseShowPopupCDO(Context context) {
        long dateInstall = PrefsStore.getInstance(context).getLongData("NewUserInstallApp", 0);
        long installApp = AdsTestUtils.getNewUserInstallApp(context);
        long timeInstall = AdsTestUtils.getTimeAfterInstall(context);
        AdsTestUtils.logs("dateInstall: " + dateInstall + " installApp: " + installApp + " timeInstall: " +
                timeInstall);
        if (AdsTestUtils.getTimePopShow(context) == 0) return installApp > timeInstall ? 2 : 1;
        return 0;
    }

    /**
     * The install time is stored in seconds by initNewUserInstallApp, so the current millis are
     * divided by 1000 before subtracting, and the integer division by 60 yields whole minutes.
     * Example: install 1,000,000 s, now 1,000,600,000 ms gives (1,000,600 - 1,000,000) / 60 = 10.
     * If nothing was stored, the value is the minutes since the epoch.
     */
    public static long getNewUserInstallApp(Context context) {
        long timeInstall = PrefsStore.getInstance(context).getLongData("NewUserInstallApp", 0);
        long currentTime = System.currentTimeMillis();
        long checkTime = (currentTime / 1000 - timeInstall) / 60;
        AdsTestUtils.logs("CheckTime: " + checkTime + " timeInstall: " + timeInstall);
        return checkTime;
    }

    /**
     * Logs at error level under the fixed tag "AdsUtils", and only in test mode.
     */
    public static void logs(String s) {
        if (isAdsTest) Log.e("AdsUtils", s);
    }

    public static void logs(String tag, String s) {
        if (isAdsTest) Log.e(tag, s);
    }

    /**
     * Returns 2 in test mode or when no config or packId is stored; otherwise returns the config's
     * isservices value.
     */
    public static int checkCountShowLanguageNews(Context context) {
        if (isAdsTest) return 2;
        AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
        if (appConfig == null || appConfig.getPackId() == null) return 2;
        Log.e("checkCountShowLanguageNews", "checkCountShowLanguageNews: " + appConfig.getIsservices());
        return appConfig.getIsservices();
    }

    /**
     * True while an app-open ad is showing or once the splash interstitial has been shown, read
     * from those managers' own state.
     */
    public static boolean checkIsShowAppOpenorInterSplash() {
        return AppOpenManager.isIsShowingAds() || InterSplashManager.getInstance().getInterSplashShowed();
    }

    /**
     * Millis of the last checkTimeResetIfNeed call. It starts at 0, so the first update passes the
     * 2.5 s gate. Both update methods share it, so an update of either kind suppresses the other
     * for 2.5 s.
     */
    private static long timeClick = 0;
    public static void checkTimeResetIfNeed(Context context) {
        timeClick = System.currentTimeMillis();
        long timeCurrent = timeClick;
        // The reset window comes in minutes and is converted to ms. Example: reset stored at T
        // with a 10-minute window becomes true once now exceeds T + 600,000. With no stored reset
        // time (0), it is true at once.
        boolean isDate = timeCurrent - getTimeResetClickLocal(context) - getTime_reset_click_ads(context) * 60 * 1000 > 0;
        // Compares the server date with the locally stored one. The stored default is "20200101",
        // so the first call with any other server date forces a reset.
        boolean isTime = AdsTestUtils.getTime_server_current(context).contentEquals(getTimeLocalString(context));

        // A reset restarts the window, zeroes both click counters and records the current server
        // date so the next call matches. The open-beta show counter is not touched.
        if (isDate || !isTime) {
            AdsTestUtils.setTimeResetClickLocal(context, System.currentTimeMillis());
            AdsTestUtils.setCountClickLocal(context, 0); // reset
            AdsTestUtils.setCountClickOpenBeta(context, 0);
            AdsTestUtils.setTimeLocalString(context, AdsTestUtils.getTime_server_current(context));
            logs("checkTimeResetIfNeed");
        }
    }

    /**
     * True only after setUserConsent(true) has stored 1.
     */
    public static boolean checkUserConsent(Context context) {
        return PrefsStore.getInstance(context).getIntData("CheckUserConsent", 0) == 1;
    }

    /**
     * In test mode it returns two fixed ids. Otherwise it returns LoggerSync's array, and the log
     * line reads element 0, so that array must hold at least one key.
     */
    public static String[] getAdmobAppOpenBeta(Context context) {
        if (isAdsTest) return new String[]{
                "ca-app-pub-3940256099942544/925739592121",
                "ca-app-pub-3940256099942544/9257395921"};
        String[] keyOpenBeta = LoggerSync.getAdmobAppOpenBeta(context);
        Log.e("getKeyAdmobAppOpenBeta", "size Key Abmob AO : " + keyOpenBeta.length + "Key Abmob AO : " + keyOpenBeta[0]);
        return keyOpenBeta;
    }

    /**
     * Starts from "T" and uses the config value only when one is present; any exception while
     * reading the config keeps "T". Callers pass the result as max_ad_content_rating unless it
     * contains "MA".
     */
    public static String getAdmob_fil(Context context) {
        String admob_fil = "T";
        try {
            AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
            if (appConfig != null && appConfig.getAdmob_fil() != null) admob_fil = appConfig.getAdmob_fil();
        } catch (Exception ignored) {
        }
        return admob_fil;
    }

    /**
     * These delay getters return fixed numbers in test mode and LoggerSync's values otherwise; the
     * units are whatever their callers apply.
     */
    public static long getAdsshow_delay(Context context) {
        if (isAdsTest) return 1000;
        return LoggerSync.getAdsshow_delay(context);
    }

    public static long getAdssplash_delay(Context context) {
        if (isAdsTest) return 700;
        return LoggerSync.getAdssplash_delay(context);
    }

    public static int getAdstime_delay(Context context) {
        if (isAdsTest) return 2;
        return LoggerSync.getAdstime_delay(context);
    }

    /**
     * Type 1 or 3 allows the splash interstitial. In test mode the type is 3, so this and
     * getAllCaseShowOpenBeta are both true while getCaseShowOnlyOpenBeta is false. Each
     * getShowFullOpenType call goes through the global AppContext.
     */
    public static boolean getAllCaseShowInterSplash() {
        Log.e("showInterSplashWhenFinishProcess", "getAllCaseShowInterSplash:" + AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()));
        return AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 1 || AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 3;
    }

    /**
     * Type 2 or 3 allows the open-beta ad.
     */
    public static boolean getAllCaseShowOpenBeta() {
        return AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 2 || AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 3;
    }

    /**
     * These banner getters pass LoggerSync arrays through and have no test-mode override.
     */
    public static String[] getBannerDetailTheme(Context context) {
        return LoggerSync.getAdmob_banner_exit2(context);
    }

    public static String[] getBannerHomeAds(Context context) {
        return LoggerSync.getAdmob_banner_home0(context);
    }

    public static String[] getBannerSplash(Context context) {
        return LoggerSync.getadmob_banner_other1(context);
    }

    /**
     * True only for type 2, meaning open beta without the splash interstitial.
     */
    public static boolean getCaseShowOnlyOpenBeta() {
        return AdsTestUtils.getShowFullOpenType(AppContext.get().getContext()) == 2;
    }

    public static int getCheck_appopen_resume(Context context) {
        if (isAdsTest) return 1;
        return LoggerSync.getCheck_appopen_resume(context);
    }

    /**
     * In test mode it first registers this device's hashed ANDROID_ID as a test device,
     * process-wide, through MobileAds. Every request carries the collapsible position. The rating
     * extra is added only when admob_fil lacks "MA". Example: "T" adds max_ad_content_rating "T";
     * "MA" sends only the collapsible keys.
     */
    public static AdRequest getCollapseBannerAdRequest(Context context, boolean isTop) {
        if (isAdsTest) {
            RequestConfiguration requestConfiguration = new RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(getTestDevice(context))
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        }
        String admob_fil = getAdmob_fil(context);

        Bundle extras = new Bundle();
        extras.putString("collapsible", isTop ? "top" : "bottom");
        // A fresh random UUID per call gives each collapsible request its own id.
        extras.putString("collapsible_request_id", UUID.randomUUID().toString());
        if (admob_fil.contains("MA")) {
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            return adRequest;
        }
        extras.putString("max_ad_content_rating", admob_fil);
        AdRequest adRequest = new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        return adRequest;
    }

    /**
     * Counter of regular ad clicks. It defaults to 0, is raised by updateClickAds and is zeroed by
     * checkTimeResetIfNeed.
     */
    private static int getCountClickLocal(Context context) {
        return PrefsStore.getInstance(context).
                getIntData("count_click_local", 0);
    }

    /**
     * Open-beta click counter, handled like count_click_local but raised by updateClickOpenBeta.
     */
    private static int getCountClickOpenBeta(Context context) {
        return PrefsStore.getInstance(context).
                getIntData("count_click_openbeta", 0);
    }

    /**
     * Stored show count for open-beta ads; only the setter below and outside callers change it,
     * and click resets leave it alone.
     */
    public static int getCountShowOpenBeta(Context context) {
        return PrefsStore.getInstance(context).
                getIntData("count_show_openbeta", 0);
    }

    /**
     * Cap compared with count_click_local; 5 in test mode.
     */
    public static int getCount_click_ads(Context context) {
        if (isAdsTest) return 5;
        return LoggerSync.getCount_click_ads(context);
    }

    public static int getCount_click_openbeta(Context context) {
        if (isAdsTest) return 5;
        return LoggerSync.getCount_click_ads(context);
    }

    public static int getCount_discard(Context context) {
        if (isAdsTest) return 1;
        return LoggerSync.getCount_discard(context);
    }

    public static int getCount_editor(Context context) {
        if (isAdsTest) return 2;
        return LoggerSync.getCount_editor(context);
    }

    public static int getCount_preview_back(Context context) {
        if (isAdsTest) return 2;
        return LoggerSync.getCount_preview_back(context);
    }

    public static int getCount_preview_camera(Context context) {
        if (isAdsTest) return 1;
        return LoggerSync.getCount_preview_camera(context);
    }

    /**
     * Unlike the collapsible variant, an "MA" value sends an empty extras Bundle. Otherwise the
     * bundle carries max_ad_content_rating set to admob_fil, so that extra is used only on the
     * second path.
     */
    public static AdRequest getDefaultAdRequest(Context context) {
        if (isAdsTest) {
            RequestConfiguration requestConfiguration = new RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(getTestDevice(context))
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        }
        String admob_fil = getAdmob_fil(context);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", admob_fil);
        if (admob_fil.contains("MA")) {
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                    .build();
            return adRequest;
        }
        AdRequest adRequest = new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        return adRequest;
    }

    /**
     * In test mode it returns fourteen 1s, so every getOther_* method returns a non-empty key.
     * Indexes 0 to 11 are read by those methods.
     */
    public static int[] getFlagAds(Context context) {
        if (isAdsTest) return new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        return LoggerSync.getFlag_ads_10(context);
    }

    /**
     * These getters return fixed values in test mode that disable the normal in-app popup,
     * show-first open beta, the update UI and forced updates, and enable the exit ads and exit
     * dialog.
     */
    public static int getIsNormalPopinapp(Context context) {
        if (isAdsTest) return 0;
        return LoggerSync.getIsNormalPopinapp(context);
    }

    public static boolean getIs_show_exit_ads(Context context) {
        if (isIsAdsTest()) return true;
        return LoggerSync.getIs_show_exit_ads(context);
    }

    public static boolean getIs_show_exit_dlg(Context context) {
        if (isIsAdsTest()) return true;
        return LoggerSync.getIs_show_exit_dlg(context);
    }

    public static boolean getIs_show_ui_update(Context context) {
        if (isAdsTest) return false;
        return LoggerSync.getIs_show_ui_update(context);
    }

    public static int getIs_showfirst_openbeta(Context context) {
        if (isAdsTest) return 0;
        return LoggerSync.getIs_showfirst_openbeta(context);
    }

    public static boolean getIsforceupdate(Context context) {
        if (isAdsTest) return false;
        return LoggerSync.getIsforceupdate(context);
    }

    /**
     * Returns 0 in test mode. Otherwise it keeps only a positive config value; a missing config or
     * any exception while reading it gives 0.
     */
    public static int getIsmyads(Context context) {
        if (isAdsTest) return 0;
        int ismyads = 0;
        try {
            AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
            if (appConfig != null && appConfig.getIsmyads() > 0) ismyads = appConfig.getIsmyads();
        } catch (Exception ignored) {
        }
        return ismyads;
    }

    /**
     * Has no test-mode override, unlike the interstitial key getters below.
     */
    public static String[] getKeyInterNoVideo(Context context) {
        return LoggerSync.getAdmob_popup_openapp7(context);
    }

    /**
     * The three flow interstitial getters return the same single fixed id in test mode and
     * different LoggerSync slots otherwise.
     */
    public static String[] getKeyInterThemeFlow(Context context) {
        if (isAdsTest) return new String[]{
                "ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_exit9(context);
    }

    public static String[] getKeyInterWallpaperFlow(Context context) {
        if (isAdsTest) return new String[]{
                "ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_inapp8(context);
    }

    public static String[] getKeyInterWidgetFlow(Context context) {
        if (isAdsTest) return new String[]{
                "ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_detail11(context);
    }

    /**
     * Joins two localized strings with literal "<n/>" and "<n>" markers for the renderer to
     * interpret. The Normal variant omits the second period, and NotGood omits the closing marker.
     */
    public static String getMsgRateAppGood(Context context) {
        return "<n/>" +
                context.getString(R.string.sms_rate_app_good1) +
                ". <n><n/>"
                + context.getString(R.string.sms_rate_app_good2) +
                ".<n>";
    }

    public static String getMsgRateAppNormal(Context context) {
        return "<n/>" +
                context.getString(R.string.sms_rate_app_maybe1) +
                ". <n><n/>"
                + context.getString(R.string.sms_rate_app_maybe2) +
                "<n>";
    }

    public static String getMsgRateAppNotGood(Context context) {
        return "<n/>" +
                context.getString(R.string.sms_rate_app_bad1) +
                ". <n><n/>"
                + context.getString(R.string.sms_rate_app_bad2);
    }

    public static String[] getNativeInApp1(Context context) {
        return LoggerSync.getAdmob_new12(context);
    }
    /**
     * The config array is used only when it is non-null and non-empty; otherwise it falls back to
     * the DefaultAdsConfig array. Each check calls getUapps again.
     */
    public static String[] getNativeInApp1NoVideo(Context context) {
        String[] keyNativeInApp1NoVideo = null;
        if (PrefsStore.getInstance(context).getUapps() != null && PrefsStore.getInstance(context).getUapps().getOther_native_other6() != null && PrefsStore.getInstance(context).getUapps().getOther_native_other6().length > 0)
            keyNativeInApp1NoVideo = PrefsStore.getInstance(context).getUapps().getOther_native_other6();
        else
            keyNativeInApp1NoVideo = DefaultAdsConfig.other_native_other6;
        return keyNativeInApp1NoVideo;
    }

    public static String[] getNativeInApp2(Context context) {
        return LoggerSync.getAdmob_page13(context);
    }

    /**
     * Same fallback pattern. The log reads element 0, so the default array must be non-empty; the
     * config path already guarantees at least one entry.
     */
    public static String[] getNativeInApp3(Context context) {
        String[] keyNativeInApp3 = null;
        if (PrefsStore.getInstance(context).getUapps() != null && PrefsStore.getInstance(context).getUapps().getOther_native_setting5() != null && PrefsStore.getInstance(context).getUapps().getOther_native_setting5().length > 0)
            keyNativeInApp3 = PrefsStore.getInstance(context).getUapps().getOther_native_setting5();
        else
            keyNativeInApp3 = DefaultAdsConfig.admob_native_new12;
        Log.e("getNativeInApp3", "getNativeInApp3: " + keyNativeInApp3[0]);
        return keyNativeInApp3;
    }

    public static String[] getNativeLanguageAds1(Context context) {
        return LoggerSync.getAdmob_native_tophome3(context);
    }

    public static String[] getNativeLanguageAds2(Context context) {
        return LoggerSync.getAdmob_native_bottomhome4(context);
    }

    public static String[] getNativeOnboardingAds1(Context context) {
        return LoggerSync.getAdmob_native_setting5(context);
    }

    public static String[] getNativeOnboardingAds2(Context context) {
        return LoggerSync.getAdmob_native_other6(context);
    }

    /**
     * Same non-null, non-empty check, falling back to DefaultAdsConfig.
     */
    public static String[] getNativeOnboardingAds3(Context context) {
        String[] keyNativeOnboardingAds3 = null;
        if (PrefsStore.getInstance(context).getUapps() != null && PrefsStore.getInstance(context).getUapps().getOther_native_news12() != null && PrefsStore.getInstance(context).getUapps().getOther_native_news12().length > 0)
            keyNativeOnboardingAds3 = PrefsStore.getInstance(context).getUapps().getOther_native_news12();
        else
            keyNativeOnboardingAds3 = DefaultAdsConfig.other_native_new12;
        return keyNativeOnboardingAds3;
    }

    public static String[] getNativeOtherAds(Context context) {
        return LoggerSync.getAdmob_native_other6(context);
    }

    /**
     * Each getOther_* method returns a one-element array: an empty string when its flag is 0,
     * otherwise a fixed string. Flag indexes used: banners 0 to 2, natives 3, 4 and 6, popups 7,
     * 8, 9 and 11. Indexes 5 and 10 are not read here.
     */
    public static String[] getOther_banner_exit2(Context context) {
        return new String[]{getFlagAds(context)[2] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_banner_home0(Context context) {
        return new String[]{getFlagAds(context)[0] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_banner_other1(Context context) {
        return new String[]{getFlagAds(context)[1] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_native_bottomhome4(Context context) {
        return new String[]{getFlagAds(context)[4] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_native_other6(Context context) {
        return new String[]{getFlagAds(context)[6] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_native_tophome3(Context context) {
        return new String[]{getFlagAds(context)[3] == 0 ? "" :
                "c258o1o66be99999"};
    }

    public static String[] getOther_popup_detail11(Context context) {
        return new String[]{getFlagAds(context)[11] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_popup_exit9(Context context) {
        return new String[]{getFlagAds(context)[9] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_popup_inapp8(Context context) {
        return new String[]{getFlagAds(context)[8] == 0 ? "" :
                "c25809a66be99999"};
    }

    public static String[] getOther_popup_openapp7(Context context) {
        return new String[]{getFlagAds(context)[7] == 0 ? "" :
                "c25809a66be99999"};
    }

    /**
     * Uses the stored config array when it is non-empty, otherwise DefaultAdsConfig. It does not
     * depend on the flags.
     */
    public static String[] getOther_reward10(Context context) {
        String[] keyInterBackHome = null;
        if (PrefsStore.getInstance(context).getUapps() != null && PrefsStore.getInstance(context).getUapps().getOther_reward10() != null && PrefsStore.getInstance(context).getUapps().getOther_reward10().length > 0)
            keyInterBackHome = PrefsStore.getInstance(context).getUapps().getOther_reward10();
        else
            keyInterBackHome = DefaultAdsConfig.other_reward10;
        return keyInterBackHome;
    }

    public static String[] getPopOpenAds(Context context) {
        if (isAdsTest) return new String[]{
                "ca-app-pub-3940256099942544/1033173712"};
        return LoggerSync.getAdmob_popup_openapp7(context);
    }

    /**
     * Takes the first entry of LoggerSync's reward array.
     */
    public static String getRewardAdsId(Context context) {
        if (isAdsTest) return "ca-app-pub-3940256099942544/5224354917";
        return LoggerSync.getAdmob_reward10(context)[0];
    }

    /**
     * Takes the first entry from getOther_reward10, which comes from the config or the default
     * array.
     */
    public static String getRewardInterstitialAdsId(Context context) {
        if (isAdsTest) return "ca-app-pub-3940256099942544/5354046379";
        return getOther_reward10(context)[0];
    }

    /**
     * Returns 3 in test mode. Values 1, 2 and 3 are interpreted by the getAllCase* and
     * getCaseShowOnlyOpenBeta methods.
     */
    public static int getShowFullOpenType(Context context) {
        if (isAdsTest) return 3;
        return LoggerSync.getShowFullOpenType(context);
    }

    public static int getSplash_delay(Context context) {
        if (isAdsTest) return 9;
        return LoggerSync.getSplash_delay(context);
    }

    /**
     * Upper-case MD5 hex of ANDROID_ID in a one-element list, for setTestDeviceIds. If MD5 is
     * unavailable, md5 returns "" and the list holds an empty string.
     */
    public static List<String> getTestDevice(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Collections.singletonList(md5(android_id).toUpperCase());
    }

    /**
     * Minutes threshold for getCheckCaseShowPopupCDO: 1 unless the config holds a positive value,
     * and 1 if reading it throws.
     */
    public static int getTimeAfterInstall(Context context) {
        int timeinstall = 1;
        try {
            AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
            if (appConfig != null && appConfig.getTimeafterintall() > 0)
                timeinstall = appConfig.getTimeafterintall();
        } catch (Exception ignored) {
        }
        return timeinstall;
    }

    /**
     * Last server date seen by the click reset. The default "20200101" forces the first comparison
     * to differ from any other date.
     */
    private static String getTimeLocalString(Context context) {
        return PrefsStore.getInstance(context).
                getStringData("time_server_local", "20200101");
    }

    /**
     * Defaults to 0, which lets getCheckCaseShowPopupCDO return a non-zero case. Only positive
     * config values override it.
     */
    public static int getTimePopShow(Context context) {
        int timepopshow = 0;
        try {
            AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
            if (appConfig != null && appConfig.getTimepopshow() > 0)
                timepopshow = appConfig.getTimepopshow();
        } catch (Exception ignored) {
        }
        return timepopshow;
    }

    private static long getTimeResetClickLocal(Context context) {
        return PrefsStore.getInstance(context).
                getLongData("time_reset_click_local", 0);
    }

    /**
     * Test values: API reload 10, click reset window 10 minutes, and a fixed server date, so in
     * test mode only the time window triggers resets after the first one.
     */
    public static long getTime_reload_api(Context context) {
        if (isAdsTest) return 10;
        return LoggerSync.getTime_reload_api(context);
    }

    public static long getTime_reset_click_ads(Context context) {
        if (isAdsTest) return 10;
        return LoggerSync.getTime_reset_click_ads(context);
    }

    public static String getTime_server_current(Context context) {
        if (isAdsTest) return "20210225";
        return LoggerSync.getTime_server_current(context);
    }

    /**
     * Test-mode delays for app-open and the remote fetches; otherwise LoggerSync's values, in the
     * callers' units.
     */
    public static int getTimedelay_app_open_ads(Context context) {
        if (isAdsTest) return 240;
        return LoggerSync.getTimedelay_app_open_ads(context);
    }

    public static int getTimedelay_appopen_resume(Context context) {
        if (isAdsTest) return 2;
        return LoggerSync.getTimedelay_appopen_resume(context);
    }

    public static long getTimedelay_firebase(Context context) {
        if (isAdsTest) return 3000;
        return LoggerSync.getTimedelay_firebase(context);
    }

    public static long getTimedelay_myserver(Context context) {
        if (isAdsTest) return 2000;
        return LoggerSync.getTimedelay_myserver(context);
    }

    public static long getTimedelay_openbeta(Context context) {
        if (isAdsTest) return 2000;
        return LoggerSync.getTimedelay_openbeta(context);
    }

    /**
     * Writes the current time in seconds only when no positive value is stored, so repeat calls
     * keep the first install time. It must run before getNewUserInstallApp can give a meaningful
     * minute count.
     */
    public static void initNewUserInstallApp(Context context) {
        long timeInstall = PrefsStore.getInstance(context).getLongData("NewUserInstallApp", 0);
        if (timeInstall <= 0) {
            setNewUserInstallApp(context, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * A null context counts as unavailable. With a cap of 5, counts 0 to 4 allow clicks and 5
     * blocks, because updateClickAds stops incrementing at the cap.
     */
    public static boolean isCheckCountClickAvaiable(Context context) {
        if (context == null) return false;
        return AdsTestUtils.getCountClickLocal(context) <
                AdsTestUtils.getCount_click_ads(context);
    }

    /**
     * Checks all four packages rather than stopping at the first hit, so each installed one is
     * logged. Any exception, including one thrown by the PackageManager, gives false.
     */
    public static boolean isFacebookAppInstalled(PackageManager pm) {
        try {
            boolean isFacebookApp = false;
            // Facebook
            if (isPackageInstalled("com.facebook.katana", pm)) {
                logs("isFacebookApp", "com.facebook.katana");
                isFacebookApp = true;
            }

            // Messenger Lite
            if (isPackageInstalled("com.facebook.mlite", pm)) {
                logs("isFacebookApp", "com.facebook.mlite");
                isFacebookApp = true;
            }

            // Facebook Messenger
            if (isPackageInstalled("com.facebook.orca", pm)) {
                logs("isFacebookApp", "com.facebook.orca");
                isFacebookApp = true;
            }

            // Facebook Lite
            if (isPackageInstalled("com.facebook.lite", pm)) {
                logs("isFacebookApp", "com.facebook.lite");
                isFacebookApp = true;
            }

            return isFacebookApp;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * The default of 1 makes this true until setFoceShowOpenBetaByApp(false) stores 0.
     */
    public static boolean isFoceShowOpenBetaByApp(Context context) {
        return PrefsStore.getInstance(context).getIntData("FoceShowOpenBetaByApp", 1) == 1;
    }

    /**
     * True in test mode; false without a config or packId; otherwise true only when isservices is
     * exactly 1.
     */
    public static boolean isForceShowConsent(Context context) {
        if (isAdsTest) return true;
        AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
        if (appConfig == null || appConfig.getPackId() == null) return false;
        else if (appConfig.getIsservices() == 1) return true;
        else return false;
    }

    public static boolean isInAppPurchase(Context context) {
        return LoggerSync.getInAppPurchase(context);
    }

    public static boolean isIsAdsTest() {
        return isAdsTest;
    }

    /**
     * Uses the country of the registered network, upper-cased. The platform returns an empty
     * string when no network is available, which is not in the list, so the result is false.
     */
    public static boolean isNetworkCountryInEU(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String countryCode = tm.getNetworkCountryIso().toUpperCase();
        return EU_COUNTRY_CODES.contains(countryCode);
    }

    /**
     * True in test mode; otherwise true only when the config's debug value is positive. A missing
     * config or read error counts as 0.
     */
    public static boolean isOnApplovinOpenSplash(Context context) {
        if (isAdsTest) return true;
        int debugstatus = 0;
        try {
            AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
            if (appConfig != null && appConfig.getDebug() > 0)
                debugstatus = appConfig.getDebug();
        } catch (Exception ignored) {
        }
        return debugstatus > 0;
    }

    /**
     * getPackageGids throws NameNotFoundException for an absent package, which maps to false;
     * other exceptions reach the caller.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            pm.getPackageGids(packagename);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    public static boolean isRateAppDisable(Context context) {
        return PrefsStore.getInstance(context).getIntData("RateAppDisable", 0) == 1;
    }

    /**
     * These four return a fixed default when no config or packId is stored (1 for
     * isShowChooseLanguage, 0 for the others) and otherwise a LoggerSync value. None has a
     * test-mode override.
     */
    public static int isShowBtnBackinLanguage(Context context) {
        AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
        if (appConfig == null || appConfig.getPackId() == null) return 0;
        return LoggerSync.getRm_type_data_source(context);
    }

    public static int isShowChooseLanguage(Context context) {
        AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
        if (appConfig == null || appConfig.getPackId() == null) return 1;
        return LoggerSync.getRm_count_show_popup_search(context);
    }

    public static int isShowInterLanguage(Context context) {
        AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
        if (appConfig == null || appConfig.getPackId() == null) return 0;
        return LoggerSync.getRm_count_show_popup_radar(context);
    }

    public static int isShowOnBoarding(Context context) {
        AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
        if (appConfig == null || appConfig.getPackId() == null) return 0;
        return LoggerSync.getRm_count_show_popup_detail(context);
    }

    /**
     * Checks only that a config exists, not its packId, and treats any positive shortcut value as
     * true.
     */
    public static boolean isUsingApplovinNetwork(Context context) {
        AppConfig appConfig = PrefsStore.getInstance(context).getUapps();
        if (appConfig == null) return false;
        return appConfig.getShortcut() > 0;
    }

    public static void logsi(String tag, String s) {
        if (isAdsTest) Log.i(tag, s);
    }

    /**
     * Hashes the string's bytes in the platform default charset. Each byte is masked with 0xFF to
     * drop sign extension and padded to two digits, giving 32 lowercase hex characters. Example:
     * byte -1 gives 255, so "ff"; byte 10 gives "a", padded to "0a". A null input throws.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            logs("NoSuchAlgorithmException", e.getMessage());
        }
        return "";
    }

    /**
     * True only when called on the thread owned by the main Looper.
     */
    public static boolean runningOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * These setters write the same PrefsStore keys their getters read, so any key change must be
     * made in both places.
     */
    private static void setCountClickLocal(Context context, int count_click) {
        PrefsStore.getInstance(context).
                storeInt("count_click_local", count_click);
    }

    private static void setCountClickOpenBeta(Context context, int count_click) {
        PrefsStore.getInstance(context).
                storeInt("count_click_openbeta", count_click);
    }

    public static void setCountShowOpenBeta(Context context, int count) {
        PrefsStore.getInstance(context).
                storeInt("count_show_openbeta", count);
    }

    public static void setFoceShowOpenBetaByApp(Context context, boolean isShow) {
        PrefsStore.getInstance(context).
                storeInt("FoceShowOpenBetaByApp", (isShow) ? 1 : 0);
    }

    public static void setInAppPurchase(Context context, boolean isPurchase) {
        LoggerSync.setInAppPurchase(context, isPurchase);
    }

    /**
     * Affects only calls made afterwards. Request configuration already registered through
     * MobileAds is not undone.
     */
    public static void setIsAdsTest(boolean isAdsTest) {
        AdsTestUtils.isAdsTest = isAdsTest;
    }

    /**
     * Expects seconds; getNewUserInstallApp divides the current millis by 1000 before comparing.
     */
    public static void setNewUserInstallApp(Context context, long time) {
        PrefsStore.getInstance(context).
                storeLong("NewUserInstallApp", time);
    }

    public static void setRateAppDisable(Context context, boolean isDisable) {
        PrefsStore.getInstance(context).
                storeInt("RateAppDisable", (isDisable) ? 1 : 0);
    }

    private static void setTimeLocalString(Context context, String time) {
        PrefsStore.getInstance(context).
                storeString("time_server_local", time);
    }

    private static void setTimeResetClickLocal(Context context, long time) {
        PrefsStore.getInstance(context).
                storeLong("time_reset_click_local", time);
    }

    public static void setUserConsent(Context context, boolean isAllow) {
        PrefsStore.getInstance(context).storeInt("CheckUserConsent", isAllow ? 1 : 0);
    }

    /**
     * Ignored within 2.5 s of the last checkTimeResetIfNeed call or with a null context. The reset
     * check runs first, so the count may have just become 0. At or over the cap, the count is not
     * raised; the window start is pushed to now instead. Example: cap 5, window 10 minutes: after
     * five counted clicks, each further click restarts the window, and the count clears only after
     * 10 minutes with no counted click.
     */
    public static void updateClickAds(Context context) {
        if ((System.currentTimeMillis() - timeClick) > 2500 && context != null) {
            checkTimeResetIfNeed(context);

            int count = getCountClickLocal(context);
            logs("onAdClicked", " >> " + count);

            if (count >= getCount_click_ads(context)) {
                setTimeResetClickLocal(context, System.currentTimeMillis());
                setTimeLocalString(context, AdsTestUtils.getTime_server_current(context));
            } else {
                count++;
                setCountClickLocal(context, count);
            }
        }

    }

    /**
     * Same flow with its own counter and cap. It shares timeClick and the reset timestamp with
     * updateClickAds, so hitting either cap extends the block for both, and any reset zeroes both
     * counters.
     */
    public static void updateClickOpenBeta(Context context) {
        if ((System.currentTimeMillis() - timeClick) > 2500 && context != null) {
            checkTimeResetIfNeed(context);

            int count = getCountClickOpenBeta(context);
            logs("onAdOpenClicked", " >> " + count);

            if (count >= getCount_click_openbeta(context)) {
                setTimeResetClickLocal(context, System.currentTimeMillis());
                setTimeLocalString(context, AdsTestUtils.getTime_server_current(context));
            } else {
                count++;
                setCountClickOpenBeta(context, count);
            }
        }

    }
}
