package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityIntroBinding

/** The onboarding pages shown after the first language choice. */
class IntroActivity : BaseActivity<ActivityIntroBinding>() {

    override fun inflateBinding(): ActivityIntroBinding = ActivityIntroBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
