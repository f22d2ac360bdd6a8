/*
 * Adapts the consent library's update-success callback to a call on GoogleMobileAdsConsentManager,
 * chosen by an integer kind.
 */
package com.core.adslib.sdk.openbeta

import android.app.Activity
import com.google.android.ump.ConsentInformation

/**
 * Listener whose work is selected by [kind]; the other fields carry that work's inputs. Kind 5:
 * the consent info of the splash is up to date ([first] the consent manager, [second] the
 * activity, [third] the splash's listener), so the consent form is loaded.
 */
class SplashConsentInfoUpdateListener(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        // Any kind other than 5 does nothing. With kind 5, fields of the wrong type make the casts
        // throw ClassCastException.
        when (kind) {
            5 -> GoogleMobileAdsConsentManager.loadConsentForm(
                first as GoogleMobileAdsConsentManager,
                second as Activity,
                third as GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener
            )
        }
    }
}
