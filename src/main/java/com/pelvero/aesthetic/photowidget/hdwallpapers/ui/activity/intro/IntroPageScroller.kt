/*
 * Runnable that moves the activity's intro pager one page with a smooth scroll each time it runs.
 * Modes 0 and 1 step forward, and any other mode steps back, stopping at page 0.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro

class IntroPageScroller(
    private val activity : IntroActivity,
    val mode: Int
) : Runnable {
    override fun run() {
        when(mode){
            0 -> {
                val nextItem = activity.binding.viewPager.currentItem + 1
                val adapter = activity.binding.viewPager.adapter!!
                // Modulo wraps the index: with 5 pages and page 4 showing, 5 % 5 = 0 returns to
                // the first page. An adapter with no items would divide by zero, and a missing
                // adapter throws at the !! above.
                activity.binding.viewPager.setCurrentItem(nextItem % adapter.itemCount, true)
            }
            1 -> {
                val nextItem = activity.binding.viewPager.currentItem + 1
                val adapter = activity.binding.viewPager.adapter!!
                activity.binding.viewPager.setCurrentItem(nextItem % adapter.itemCount, true)
            }
            else -> {
                activity.binding.viewPager.currentItem.let {
                    if (it.minus(1) >= 0) {
                        val itemDown = activity.binding.viewPager.currentItem.minus(1)
                        activity.binding.viewPager.setCurrentItem(itemDown, true)
                    } else activity.binding.viewPager.setCurrentItem(0, true)
                }
            }
        }
    }
}
