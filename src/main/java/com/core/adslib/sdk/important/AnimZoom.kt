/*
 * Extends View with one call that starts an endless pulse animation on it.
 */
package com.core.adslib.sdk.important

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

/**
 * Draws the eye to a call-to-action button: it grows a little and shrinks back, over and over, for as long as it
 * is drawn (a view animation, so it ends with the view).
 */
fun View.setAnimZoomForBtnActionNative() {
    // Scales to 108% about the view's centre (pivot 0.5, 0.5 of its own size), so the view swells
    // in place rather than towards a corner.
    startAnimation(ScaleAnimation(1f, 1.08f, 1f, 1.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 600
        repeatCount = Animation.INFINITE
        repeatMode = Animation.REVERSE
    })
}
