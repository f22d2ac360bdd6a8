/*
 * Drives the UMP consent flow for a single shared ConsentInformation. Two entry points request a
 * consent-info update, one for the splash screen and one for a recheck, and differ only in the
 * listeners they attach. The listener classes call back into the static notify and request methods
 * here. On success the flow goes to checkAndRequestConsent, which either finishes at once or loads
 * and shows the form if required. Every path ends by calling OnConsentGatheringCompleteListener,
 * and the failure and available paths first log a Firebase event.
 */
package com.core.adslib.sdk.openbeta;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.core.adslib.sdk.FirebaseTracking;
import com.core.adslib.sdk.nonecopy.AdsTestUtils;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class GoogleMobileAdsConsentManager {
   /**
    * Created on the first getInstance call from that call's context; contexts passed on later
    * calls are ignored.
    */
   private static GoogleMobileAdsConsentManager instance;
   private final ConsentInformation consentInformation;

   private GoogleMobileAdsConsentManager(Context context) {
      this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
   }

   /**
    * The four public static forwarders below are the entry points the listener classes use to
    * reach the private handlers.
    */
   public static void notifyRecheckAvailable(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, FormError error) {
      onRecheckAvailable(activity, listener, error);
   }

   public static void loadConsentForm(GoogleMobileAdsConsentManager manager, Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
      manager.loadConsentFormFromSplash(activity, listener);
   }

   public static void notifyRecheckFailed(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, FormError error) {
      onRecheckFailed(activity, listener, error);
   }

   public static void notifySplashFailed(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, FormError error) {
      onSplashFailed(activity, listener, error);
   }

   public static void requestConsentIfNeeded(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
      checkAndRequestConsent(activity, listener);
   }

   /**
    * The loaded form is not kept: the listener gets null on load success and the FormError on load
    * failure.
    */
   private void loadConsentFormFromSplash(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
      UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
         @Override
         public void onConsentFormLoadSuccess(@NonNull ConsentForm form) {
            listener.consentGatheringComplete(null);
         }
      };
      UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
         @Override
         public void onConsentFormLoadFailure(@NonNull FormError error) {
            listener.consentGatheringComplete(error);
         }
      };
      UserMessagingPlatform.loadConsentForm(activity, successListener, failureListener);
   }

   /**
    * Appends the error code to the event name, then hands the same error to the listener.
    */
   private static void onSplashFailed(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, FormError error) {
      FirebaseTracking.logEventFirebase(activity, "ConsentUpdate_Fail_" + error.getErrorCode());
      listener.consentGatheringComplete(error);
   }

   /**
    * The dismiss listener is built first so both paths end in notifyRecheckAvailable. When the
    * check on canRequestAds() is true, it is called directly with a null error and no form is
    * loaded.
    */
   private static void checkAndRequestConsent(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
      ConsentFormDismissListener dismissListener = new ConsentFormDismissListener(activity, listener);
      if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
         dismissListener.onConsentFormDismissed(null);
      } else {
         UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissListener);
      }

   }

   /**
    * Logs the same event name as onSplashFailed, so the Firebase event alone does not show which
    * flow failed.
    */
   private static void onRecheckFailed(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, FormError error) {
      FirebaseTracking.logEventFirebase(activity, "ConsentUpdate_Fail_" + error.getErrorCode());
      listener.consentGatheringComplete(error);
   }

   /**
    * requestValue is passed as the AdMob app id. In ads-test mode, a debug geography and this
    * device's hashed id are added to the request parameters.
    */
   public void gatherConsentFromSplash(Activity activity, String requestValue, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
      ConsentRequestParameters parameters;
      if (AdsTestUtils.isIsAdsTest()) {
         ConsentDebugSettings.Builder debugBuilder = new ConsentDebugSettings.Builder(activity);
         debugBuilder.setDebugGeography(1);
         // The device id must be hashed the same way the UMP SDK expects, or the debug settings
         // will not apply to this device.
         String testDevice = getMyTestDevice(activity);
         debugBuilder.addTestDeviceHashedId(testDevice);
         ConsentDebugSettings debugSettings = debugBuilder.build();
         ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
         parametersBuilder.setAdMobAppId(requestValue);
         parametersBuilder.setConsentDebugSettings(debugSettings);
         parameters = parametersBuilder.build();
      } else {
         ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
         parametersBuilder.setAdMobAppId(requestValue);
         parameters = parametersBuilder.build();
      }

      // Failure uses selector 2, which goes to notifySplashFailed. Success goes to
      // SplashConsentInfoUpdateListener with selector 5.
      this.consentInformation.requestConsentInfoUpdate(activity, parameters, new SplashConsentInfoUpdateListener(this, activity, listener, 5), new ConsentInfoUpdateListener(activity, listener, 2));
   }

   /**
    * Builds the same parameters as the splash flow.
    */
   public void gatherConsentRechecktoShow(Activity activity, String requestValue, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener) {
      ConsentRequestParameters parameters;
      if (AdsTestUtils.isIsAdsTest()) {
         ConsentDebugSettings.Builder debugBuilder = new ConsentDebugSettings.Builder(activity);
         debugBuilder.setDebugGeography(1);
         String testDevice = getMyTestDevice(activity);
         debugBuilder.addTestDeviceHashedId(testDevice);
         ConsentDebugSettings debugSettings = debugBuilder.build();
         ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
         parametersBuilder.setAdMobAppId(requestValue);
         parametersBuilder.setConsentDebugSettings(debugSettings);
         parameters = parametersBuilder.build();
      } else {
         ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
         parametersBuilder.setAdMobAppId(requestValue);
         parameters = parametersBuilder.build();
      }

      // Selector 0 on success leads to requestConsentIfNeeded. Selector 1 on failure leads to
      // notifyRecheckFailed and its Firebase log.
      this.consentInformation.requestConsentInfoUpdate(activity, parameters, new ConsentInfoUpdateListener(activity, listener, 0), new ConsentInfoUpdateListener(activity, listener, 1));
   }

   public void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
      // The event is logged before the form is requested, so it is counted even if the form does
      // not open.
      FirebaseTracking.logEventFirebase(activity, "ConsentForm_ShowFromSetting");
      UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
   }

   public static GoogleMobileAdsConsentManager getInstance(Context context) {
      if (instance == null) {
         instance = new GoogleMobileAdsConsentManager(context);
      }

      return instance;
   }

   // Hashed Android id, upper-cased, used to register this device as a consent test device.
   private static String getMyTestDevice(Context context) {
      String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
      // The MD5 digest is upper-cased, so a lowercase hex digest comes back in capitals before it
      // is registered as a test device.
      return AdsTestUtils.md5(androidId).toUpperCase();
   }

   /**
    * Logs the event and then forwards the error, which is null when ads were already allowed or
    * the form was dismissed cleanly.
    */
   private static void onRecheckAvailable(Activity activity, GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener listener, FormError error) {
      FirebaseTracking.logEventFirebase(activity, "ConsentUpdate_Available");
      listener.consentGatheringComplete(error);
   }

   /**
    * Reads the shared ConsentInformation, so the result reflects the most recent completed update.
    */
   public boolean canRequestAds() {
      return this.consentInformation.canRequestAds();
   }

   public boolean isPrivacyOptionsRequired() {
      // True only for the REQUIRED status; any other status gives false.
      return this.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
   }

   public interface OnConsentGatheringCompleteListener {
      /**
       * A null error means the step finished without a FormError; a non-null error carries the
       * load or update failure.
       */
      void consentGatheringComplete(FormError error);
   }
}
