package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivitySplashBinding

/** Skeleton: the screen's content comes with its job. */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun inflateBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
