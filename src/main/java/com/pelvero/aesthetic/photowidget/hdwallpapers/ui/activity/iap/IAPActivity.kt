package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap

import android.os.Bundle
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityIapBinding

/** Skeleton: the screen's content comes with its job. */
class IAPActivity : BaseActivity<ActivityIapBinding>() {

    override fun inflateBinding(): ActivityIapBinding = ActivityIapBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}
}
