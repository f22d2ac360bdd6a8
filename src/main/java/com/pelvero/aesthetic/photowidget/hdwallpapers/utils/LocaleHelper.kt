package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import com.pelvero.aesthetic.photowidget.hdwallpapers.R

/** The languages the app offers, in the order the language screen lists them, and their flags. */
object LocaleHelper {

    val languageCodes = listOf("en", "es", "fr", "de", "pt-BR", "hi", "ja", "ko")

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
}
