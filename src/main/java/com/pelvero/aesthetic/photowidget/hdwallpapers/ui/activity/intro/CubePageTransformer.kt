/*
 * Gives ViewPager2 pages a cube turn: each page rotates about the edge it shares with its
 * neighbour, and pages more than one page away are hidden.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CubePageTransformer : ViewPager2.PageTransformer {


    override fun transformPage(page: View, position: Float) {
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        // Rotation grows with the offset, so a page at position -0.5 is turned -45 degrees.
        page.rotationY = 90f * position
        var alpha = 1f
        if (kotlin.math.abs(position) > 1f) {
            alpha = 0f
        }
        page.alpha = alpha
    }
}
