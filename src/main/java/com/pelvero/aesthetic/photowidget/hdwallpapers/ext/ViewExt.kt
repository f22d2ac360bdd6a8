/*
 * View click helpers, one dropping quick repeat taps, and a dp-to-pixel conversion.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ext

import android.content.res.Resources
import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 600L

/** Runs [block] on a click; a second click on the same view within the interval is ignored. */
fun View.onSafeClick(block: () -> Unit) {
    // Kept per listener, and skipped clicks never move it: clicks at 1000, 1400 and 1700 ms run,
    // skip, run.
    var lastClickAt: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        if (last == null || now - last >= SAFE_CLICK_INTERVAL_MS) {
            lastClickAt = now
            block()
        }
    }
}

/** Runs [block] on every click. */
fun View.onClick(block: () -> Unit) {
    setOnClickListener { block() }
}

/**
 * Uses the system density and truncates: 10 dp at 2.625 gives 26.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
