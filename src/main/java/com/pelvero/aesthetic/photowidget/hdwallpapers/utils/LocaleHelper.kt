/*
 * Turns the code stored in settings into a Locale and returns a Context whose resources resolve in
 * it, while the list and the map feed the language choices.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.content.Context
import android.content.res.Configuration
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import java.util.Locale

/** The languages the app offers, in the order the language screen lists them, and their flags. */
object LocaleHelper {

    val languageCodes = listOf("en", "es", "fr", "de", "pt-BR", "hi", "ja", "ko")

    /**
     * Keyed by the same strings as languageCodes; "pt-BR" maps to ic_flag_pt, so a lookup must use
     * the full code.
     */
    val flagMap: Map<String, Int> = mapOf(
        "en" to R.drawable.ic_flag_en,
        "es" to R.drawable.ic_flag_es,
        "fr" to R.drawable.ic_flag_fr,
        "de" to R.drawable.ic_flag_de,
        "pt-BR" to R.drawable.ic_flag_pt,
        "hi" to R.drawable.ic_flag_hi,
        "ja" to R.drawable.ic_flag_ja,
        "ko" to R.drawable.ic_flag_ko,
    )

    /**
     * [base] in the language the language screen stored (LANGUAGE_SELECTED, a code of [languageCodes]:
     * "pt-BR" is Portuguese of Brazil), which also becomes the default locale. With nothing stored,
     * [base] as it is: the device's language.
     */
    fun applyLanguage(base: Context): Context {
        val code = SharedPreference.preferences.getString("LANGUAGE_SELECTED", null) ?: return base
        val locale = Locale.forLanguageTag(code)
        // Process-wide, so later formatting that reads the default locale follows the choice too.
        Locale.setDefault(locale)
        // A copy, so base's own configuration is left as it was.
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }
}
