package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityInstallThemeBinding

/** Skeleton: the screen's content comes with its job. */
class InstallThemeActivity : Hilt_InstallThemeActivity<ActivityInstallThemeBinding>() {

    override fun inflateBinding(): ActivityInstallThemeBinding = ActivityInstallThemeBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
