package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.os.Handler
import android.os.Looper

/**
 * Loops the white strip that shines across a premium button (home screen, purchase screen): each
 * time [animatorSet] ends it starts again after a short pause, until it is cancelled.
 */
class HomeAnimateWhiteStripListener(private val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) Handler(Looper.getMainLooper()).postDelayed({ animatorSet.start() }, PAUSE_MS)
    }

    private companion object {
        const val PAUSE_MS = 1000L
    }
}
