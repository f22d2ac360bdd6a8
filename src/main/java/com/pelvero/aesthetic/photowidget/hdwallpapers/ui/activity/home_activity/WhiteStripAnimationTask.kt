/*
 * Sweeps a white strip image across a FrameLayout once to the right and once back. The two
 * branches differ only in the completion listener: type 0 uses HomeAnimateWhiteStripListener, and
 * any other value uses IAPAnimateWhiteStripListener, each given the AnimatorSet itself. Widths are
 * read when run executes, so running it before layout gives zero widths and the strip does not
 * move.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.IAPAnimateWhiteStripListener

class WhiteStripAnimationTask(
    private val layout: FrameLayout,
    private val whiteStrip: AppCompatImageView,
    private val type: Int
) : Runnable {

    override fun run() {
        when(type) {
            0 -> run {
                val width = layout.width

                // Example: with a layout width of 1080 and a strip width of 200, translationX goes
                // from -200 (just off the left edge) to 1080 (just past the right edge).
                val slideRight = ObjectAnimator.ofFloat(whiteStrip, "translationX",
                    -whiteStrip.width.toFloat(),
                    width.toFloat()
                )

                val slideLeft = ObjectAnimator.ofFloat(whiteStrip, "translationX",
                    width.toFloat(),
                    -whiteStrip.width.toFloat()
                )

                // Each leg lasts 2000 ms, and playSequentially runs them one after the other, so
                // one full pass takes 4000 ms.
                slideRight.duration = 2000
                slideLeft.duration = 2000

                AnimatorSet().apply {
                    playSequentially(slideRight, slideLeft)
                    addListener(HomeAnimateWhiteStripListener(this))
                }.start()
            }

            else -> run {
                val width = layout.width

                val slideRight = ObjectAnimator.ofFloat(whiteStrip, "translationX",
                    -whiteStrip.width.toFloat(),
                    width.toFloat()
                )

                val slideLeft = ObjectAnimator.ofFloat(whiteStrip, "translationX",
                    width.toFloat(),
                    -whiteStrip.width.toFloat()
                )

                slideRight.duration = 2000
                slideLeft.duration = 2000

                AnimatorSet().apply {
                    playSequentially(slideRight, slideLeft)
                    addListener(IAPAnimateWhiteStripListener(this))
                }.start()
            }
        }
    }
}
