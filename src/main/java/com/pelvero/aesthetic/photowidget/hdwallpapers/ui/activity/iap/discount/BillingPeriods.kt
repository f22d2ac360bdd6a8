/*
 * Turns a billing library's period text into a day count for display, using the ISO_PERIOD regex.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.discount

private val ISO_PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

/**
 * The number of days of an ISO-8601 billing period, e.g. a trial's "P3D" gives "3", "P1W" "7" (a month counts
 * 30 days, a year 365); "" when the text is no such period.
 */
fun String.formatNumberOfDays(): String {
    val match = ISO_PERIOD.matchEntire(this)
    // The regex also matches a bare "P", which the length check rejects; e.g. "P1M2D" gives 30 + 2
    // = 32.
    if (match == null || length < 3) return ""
    val (years, months, weeks, days) = match.destructured.toList().map { it.toIntOrNull() ?: 0 }
    return (years * 365 + months * 30 + weeks * 7 + days).toString()
}
