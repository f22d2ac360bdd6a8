/*
 * Settings screen whose rows open the language screen in change mode or the consent manager's
 * privacy form.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivitySettingBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.LanguageActivity

/** Settings: change the app's language; the ads privacy options where the user's region requires them. */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun inflateBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Checked once, when the screen is built, from the consent manager's state; where it is
        // false the row stays hidden.
        binding.rowPrivacy.isVisible = GoogleMobileAdsConsentManager.getInstance(this).isPrivacyOptionsRequired()
    }

    override fun registerEvent() {
        binding.btnBack.onSafeClick { finish() }
        binding.rowLanguage.onSafeClick {
            // SplashBaseActivity opens the same screen without this extra, so the flag is what
            // tells the two uses apart.
            startActivity(Intent(this, LanguageActivity::class.java).putExtra("IS_CHANGE_LANGUAGE", true))
        }
        // The form's completion callback is empty: nothing on this screen reacts to a changed
        // choice.
        binding.rowPrivacy.onSafeClick { GoogleMobileAdsConsentManager.getInstance(this).showPrivacyOptionsForm(this) {} }
    }
}
