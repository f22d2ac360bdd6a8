/*
 * Supplies only the layout; its empty initView leaves the whole flow to the base class's onCreate.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivitySplashBinding

/** The launcher: the app's name on a plain screen while [SplashBaseActivity] runs the start flow. */
class SplashActivity : SplashBaseActivity() {

    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
