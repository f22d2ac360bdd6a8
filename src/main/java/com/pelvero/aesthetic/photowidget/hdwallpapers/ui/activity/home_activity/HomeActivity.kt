package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityHomeBinding

/** The home screen. */
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {

    override fun inflateBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
