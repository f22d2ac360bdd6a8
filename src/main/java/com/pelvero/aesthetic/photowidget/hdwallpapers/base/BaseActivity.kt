package com.pelvero.aesthetic.photowidget.hdwallpapers.base

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.core.adslib.sdk.nonecopy.AdsTestUtils

/**
 * Base of every screen: it inflates the screen's binding, shows it, then calls [initView] and
 * [registerEvent]. Back goes through [handleBackPress].
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T

    /** True once the user has bought: no ads, nothing locked. */
    val isPremium: Boolean
        get() = AdsTestUtils.isInAppPurchase(this)

    abstract fun inflateBinding(): T

    abstract fun initView(savedInstanceState: Bundle?)

    open fun registerEvent() {}

    open fun handleBackPress() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPress()
        })
        initView(savedInstanceState)
        registerEvent()
    }
}
