/*
 * Loads one splash interstitial and shows it on request, tracking progress in statusInter with the
 * Type_ constants. loadAd stores the loaded ad in mInterstitialSplash, and onShowSplash attaches
 * revenue and full-screen callbacks before showing it on a resumed activity. The show callbacks
 * clear the stored ad, update the status and AppOpenManager's showing flag, and report to the
 * AdCallback. The query methods read the same two fields, so their answers depend on how far this
 * sequence has run.
 */
package com.core.adslib.sdk.openbeta;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.core.adslib.sdk.AllAdsRevenueTracking;
import com.core.adslib.sdk.ConstantAds;
import com.core.adslib.sdk.nonecopy.AdsTestUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterSplashManager {
    private static final String LOG_TAG = "InterSplashManager";
    private static InterSplashManager instance;
    /**
     * Holds the loaded ad until it fails to show or is dismissed; a load failure also leaves it
     * null.
     */
    InterstitialAd mInterstitialSplash;
    private boolean disableAdResumeWhenClickAds = false;
    private boolean isShowLoadingSplash = false;
    boolean isTimeDelay = false;
    private boolean openActivityAfterShowInterAds = true;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * -1 means no load has started; the Type_ fields below give 0 to 4 for loading, loaded, load
     * failed, shown and show failed.
     */
    private int statusInter = -1;
    private int Type_Loading = 0;
    private int Type_Load_Success = 1;
    private int Type_Load_Fail = 2;
    private int Type_Show_Success = 3;
    private int Type_Show_Fail = 4;

    private boolean isTimeout;

    private InterSplashManager() {
    }

    public static InterSplashManager getInstance() {
        if (instance == null) {
            instance = new InterSplashManager();
            instance.isShowLoadingSplash = false;
        }
        return instance;
    }

    /**
     * Revenue is attributed to the adapter that served the ad, under the INTERSTITIAL format and
     * the given ad unit name.
     */
    private void recordSplashRevenue(final AppCompatActivity activity, InterstitialAd ad, String namead, final AdValue adValue) {
        AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        AllAdsRevenueTracking.setRevenueAdmobEvent(activity, loadedAdapterResponseInfo, adValue, "INTERSTITIAL", namead);
    }

    public boolean getInterSplashShowed() {
        // Becomes true only in onAdShowedFullScreenContent and stays true after dismissal, because
        // dismissal does not reset statusInter.
        if (statusInter == Type_Show_Success) {
            return true;
        }
        return false;
    }

    public InterstitialAd getmInterstitialSplash() {
        return mInterstitialSplash;
    }

    public boolean interstitialSplashLoadedOrFail() {
        // False while a load is still running. After dismissal the ad is null and the status is
        // still 3, so this also returns false then.
        if (mInterstitialSplash != null || statusInter == Type_Load_Fail) {
            return true;
        }
        return false;
    }

    public void loadAd(final Activity activity) {
        // This guard skips a second load while one is running or an ad is already held. After a
        // show failure (status 4, ad null), a new load can start.
        if (statusInter != Type_Loading && mInterstitialSplash == null) {
            statusInter = Type_Loading;
            AdRequest adRequest = new AdRequest.Builder().build();
            // The first entry of getPopOpenAds is the ad unit; onShowSplash reads the same entry
            // as the revenue name.
            InterstitialAd.load(activity, AdsTestUtils.getPopOpenAds(activity)[0], adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialSplash = interstitialAd;
                    statusInter = Type_Load_Success;

                    AdsTestUtils.logs(LOG_TAG, "onAdLoaded");
                    if (AdsTestUtils.isIsAdsTest()) {
                        Toast.makeText(activity, "InterSplash onAdLoaded", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AdsTestUtils.logs(LOG_TAG, loadAdError.getMessage());
                    mInterstitialSplash = null;
                    statusInter = Type_Load_Fail;
                    if (AdsTestUtils.isIsAdsTest()) {
                        Toast.makeText(activity, "InterSplash onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public void onShowSplash(AppCompatActivity activity, AdCallback adListener) {
        isShowLoadingSplash = true;
        // An in-app purchase or a failed load moves the caller on at once. If no ad is held yet,
        // or AppOpenManager reports an interstitial already showing, the method returns without
        // calling the listener.
        if (AdsTestUtils.isInAppPurchase(AppContext.get().getContext()) || statusInter == Type_Load_Fail) {
            if (adListener != null) adListener.onNextAction();
        } else if (mInterstitialSplash == null) {
        } else if (AppOpenManager.isIsIntertialAdsShowing()) {
        } else {
            String namead = AdsTestUtils.getPopOpenAds(activity)[0];
            // The ad is held in a local, so the paid-event lambda still names this ad after the
            // field is cleared on dismissal.
            InterstitialAd ad = mInterstitialSplash;
            mInterstitialSplash.setOnPaidEventListener(adValue -> recordSplashRevenue(activity, ad, namead, adValue));
            // onAdLoaded reaches the listener before show is called, and also when the activity is
            // not resumed and nothing is shown.
            if (adListener != null) adListener.onAdLoaded();
            mInterstitialSplash.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    AdsTestUtils.logs(LOG_TAG, "Splash onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    if (AdsTestUtils.isIsAdsTest()) {
                        Toast.makeText(activity, "InterSplash onAdFailedToShowFullScreenContent", Toast.LENGTH_SHORT).show();
                    }
                    // Clearing the ad and setting status 4 lets the next loadAd pass its guard.
                    // The listener gets the error first, then onNextAction.
                    mInterstitialSplash = null;
                    isShowLoadingSplash = false;
                    statusInter = Type_Show_Fail;
                    if (adListener != null) {
                        adListener.onAdFailedToShow(adError);
                        adListener.onNextAction();
                    }
                }


                @Override
                public void onAdDismissedFullScreenContent() {
                    AdsTestUtils.logs(LOG_TAG, " Splash:onAdDismissedFullScreenContent ");
                    // Resets the shared showing flag set in onAdShowedFullScreenContent, so
                    // onShowSplash will not skip a later ad.
                    AppOpenManager.setIsIntertialAdsShowing(false);
                    mInterstitialSplash = null;
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    isShowLoadingSplash = false;
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AdsTestUtils.logs(LOG_TAG, " Splash:onAdShowedFullScreenContent ");
                    isShowLoadingSplash = false;
                    statusInter = Type_Show_Success;

                    // ConstantAds.countEditor goes up by one for each splash interstitial actually
                    // shown.
                    ConstantAds.countEditor++;
                    AppOpenManager.setIsIntertialAdsShowing(true);
                    if (AdsTestUtils.isIsAdsTest()) {
                        Toast.makeText(activity, "InterSplash onAdShowedFullScreenContent", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The ad is only shown when the activity is at least RESUMED. Otherwise the callbacks
            // stay attached, isShowLoadingSplash stays true and nothing is shown.
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                if (mInterstitialSplash != null) {
                    AdsTestUtils.logs(LOG_TAG, "start show InterstitialAd " + activity.getLifecycle().getCurrentState().name() + "/" + ProcessLifecycleOwner.get().getLifecycle().getCurrentState().name());
                    mInterstitialSplash.show(activity);
                } else {
                    // With no ad left and no listener, the method returns early and
                    // isShowLoadingSplash keeps its value.
                    if (adListener == null) {
                        return;
                    }
                    adListener.onNextAction();
                }
                isShowLoadingSplash = false;
            }
        }
    }
}
