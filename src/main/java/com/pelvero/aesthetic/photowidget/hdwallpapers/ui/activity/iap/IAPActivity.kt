/*
 * initView builds the IapConnector from the license key and both key lists and adds
 * subscriptionListener to its billing service; the buy button then purchases through that
 * connector. The listener fills tvPrice from the base product's offer, turns a restored purchase
 * of a known key into premium through becomePremium, and shows a toast when a purchase fails.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.DataWrappers
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.IAPConstants
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.IapConnector
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.SubscriptionServiceListener
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityIapBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.WhiteStripAnimationTask
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.SplashActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.qonversion.android.sdk.Qonversion

/**
 * The purchase screen: the yearly subscription ([IAPConstants.basePurchase]) at the store's price, bought
 * through an [IapConnector]. A purchase the account owns makes the user premium and starts the app over.
 */
class IAPActivity : BaseActivity<ActivityIapBinding>() {

    /**
     * Null until initView; the buy button's ?. call makes a tap before then do nothing.
     */
    private var iapConnector: IapConnector? = null

    /**
     * Every in-app and subscription key; onPurchaseRestored ignores any sku outside them.
     */
    private val productKeys = (IAPConstants.inAppPurchases + IAPConstants.subscriptionPurchases).map { it.key }

    override fun inflateBinding(): ActivityIapBinding = ActivityIapBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        iapConnector = IapConnector(
            this,
            getString(R.string.license_key),
            IAPConstants.inAppPurchases.map { it.key },
            IAPConstants.subscriptionPurchases.map { it.key }
        )
        // subscriptionListener is declared lower down, but as a property it is initialised when
        // the activity is constructed, so it is ready here.
        iapConnector!!.getBillingService().subscriptionServiceListeners.add(subscriptionListener)
        binding.layoutBuy.post(WhiteStripAnimationTask(binding.layoutBuy, binding.whiteStrip, 1))
    }

    override fun registerEvent() {
        binding.btnBack.onSafeClick { finish() }
        binding.btnBuy.onSafeClick { iapConnector?.purchase(this, IAPConstants.basePurchase.key) }
    }

    private val subscriptionListener = object : SubscriptionServiceListener {
        // Only the first offer of the base key is read; if there is no offer or no phase, the
        // price text stays as it was.
        override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
            // The last phase is the price that recurs (after a trial, if the offer has one)
            val phase = iapKeyPrices[IAPConstants.basePurchase.key]?.firstOrNull()?.pricingPhases?.lastOrNull() ?: return
            binding.tvPrice.text = getString(R.string.iap_price, phase.formattedPrice)
        }

        override fun onPricesEmpty() {}

        override fun onPurchaseRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
            // The isPremium check makes a restore for a user who is already premium do nothing, so
            // the app is not started over again.
            if (purchaseInfo.sku in productKeys && !isPremium) becomePremium(purchaseInfo.sku)
        }

        override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo) {
            Toast.makeText(this@IAPActivity, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show()
        }
    }

    /** Stores the purchase as the discount screen does, then starts over at the splash, now without ads. */
    private fun becomePremium(sku: String) {
        AdsTestUtils.setInAppPurchase(this, true)
        SharedPreference.setPurchased(true)
        // apply writes in the background but updates the in-memory value at once, so the value is
        // there when the app starts again.
        SharedPreference.preferences.edit().putString("KEY_SKULL_ID", sku).apply()
        Qonversion.shared.syncPurchases()
        Toast.makeText(this, R.string.you_are_a_pro, Toast.LENGTH_SHORT).show()
        // NEW_TASK with CLEAR_TASK empties the task and finishAffinity ends this screen's group,
        // so back cannot return to any screen from before the purchase.
        startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finishAffinity()
    }
}
