/*
 * Restarts the AnimatorSet it listens to, using the strip view both to schedule the restart and to
 * stop the loop.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Loops the white strip that shines across a premium button (home screen, purchase screen): each
 * time [animatorSet] ends it starts again after a short pause, while the strip is still on screen.
 */
class HomeAnimateWhiteStripListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // The set's first child must be an ObjectAnimator targeting the strip View; otherwise the
        // cast throws ClassCastException.
        val strip = (animatorSet.childAnimations.first() as ObjectAnimator).target as View
        strip.postDelayed({ if (strip.isAttachedToWindow) animatorSet.start() }, PAUSE_MS)
    }

    private companion object {
        const val PAUSE_MS = 1000L
    }
}
