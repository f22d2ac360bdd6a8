/*
 * Shows a time-limited discount subscription offer and handles buying it. The activity builds an
 * IapConnector for the in-app and subscription keys and keeps the offer content hidden until the
 * billing client reports a connection. It fills the price labels from the prices the subscription
 * listener receives. A countdown, whose length in minutes comes from a stored preference,
 * refreshes the hour, minute and second labels every second until onDestroy cancels it. A restored
 * purchase of one of four listed SKUs marks the user as paid, syncs with Qonversion and restarts
 * the app from the splash screen.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.iap.discount

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.core.adslib.sdk.important.setAnimZoomForBtnActionNative
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.qonversion.android.sdk.Qonversion
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.BillingClientConnectionListener
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.DataWrappers
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.IAPConstants
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.IapConnector
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.SubscriptionServiceListener
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityDiscountIapScreenBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.openAlreadyPaid
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.openPrivacyPolicy
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.SplashActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscountIAPActivity : BaseActivity<ActivityDiscountIapScreenBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Compares beforeScreen, which onCreate reads from the launching intent. For
         * "IntroActivity" it starts HomeActivity with NEW_TASK and CLEAR_TASK, so the current task
         * is replaced by home. For any other value, including the empty default, it only finishes
         * this activity.
         */
        fun goBackOrHome(activity: DiscountIAPActivity) {
            if (activity.beforeScreen == "IntroActivity") {
                val intent = Intent(activity, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
            } else
                activity.finish()
        }
    }

    private var iapConnector : IapConnector?  = null
    /**
     * Countdown length in minutes, read once when the activity is constructed; 30 when the key was
     * never stored.
     */
    private val minusNumberDiscount = SharedPreference.preferences.getInt("KEY_MINUS_NUMBER_DISCOUNT", 30)
    /**
     * Filled in onCreate from the "beforeScreen" extra, and stays empty when the extra is missing.
     */
    private var beforeScreen = ""

    /**
     * postValue lets the billing callback set this from any thread. The observer in initView then
     * applies the value on the main thread while the activity is at least started.
     */
    private val connectionStatus = MutableLiveData<Boolean>()
    private var countDownTimer: CountDownTimer? = null


    override fun inflateBinding(): ActivityDiscountIapScreenBinding = ActivityDiscountIapScreenBinding.inflate(layoutInflater)


    override fun initView(savedInstanceState: Bundle?) {
        val licenseKey: String = getString(R.string.license_key)
        val listKeyPurchase = IAPConstants.inAppPurchases.map { it.key }
        val listKeySubs = IAPConstants.subscriptionPurchases.map { it.key }
        // The connector is given the license key plus every in-app and subscription key from
        // IAPConstants, so prices for all of them can reach subscriptionCallback.
        iapConnector = IapConnector(
             /*context =*/ this,
            /*myKey =*/ licenseKey,
            /*keyPurchase =*/ listKeyPurchase,
            /*keySubs =*/ listKeySubs
        )
        // The connection result goes through connectionStatus rather than straight to the views,
        // because this callback is not guaranteed to run on the main thread.
        iapConnector!!.getBillingService().billingClientConnectionListeners.add(object : BillingClientConnectionListener {
            override fun onConnected(status: Boolean) {
                Log.e("addBillingClientConnectionListener", "status: $status")
                connectionStatus.postValue(status)
            }
        })

        // While status is false, the content, limit and sale-percent views stay hidden, so no
        // offer appears without a billing connection.
        connectionStatus.observe(this) {status ->
            binding.layoutContent.isVisible = status
            binding.tvLimit.isVisible = status
            binding.tvSalePercent.isVisible = status
        }

        iapConnector!!.getBillingService().subscriptionServiceListeners.add(subscriptionCallback)

        // Total time is minutes × 60 × 1000 ms. For example, the default of 30 gives 1,800,000 ms,
        // with a tick every 1,000 ms.
        countDownTimer = object : CountDownTimer(
            minusNumberDiscount * 60 * 1000L,
            1000L
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Trace: 1,799,000 ms left gives 1799 s, so hours 0, minutes 29 and seconds 59,
                // shown as "00", "29", "59". Hours go above 0 only when the stored minutes exceed
                // 59.
                val seconds = millisUntilFinished / 1000
                val hours = seconds / 3600
                val minutes = (seconds / 60) % 60
                val remainingSeconds = seconds % 60

                binding.tvTimeHour.text = String.format("%02d", hours)
                binding.tvTimeMinute.text = String.format("%02d", minutes)
                binding.tvTimeSecond.text = String.format("%02d", remainingSeconds)
            }

            // Only the minute and second labels are reset; the hour label keeps whatever the last
            // tick wrote.
            override fun onFinish() {
                binding.tvTimeMinute.text = "00"
                binding.tvTimeSecond.text = "00"
            }
        }.start()
    }

    override fun registerEvent() {
        binding.apply {
            btnBack.onClick {
                goBackOrHome(this@DiscountIAPActivity)
            }

            btnAlreadyPaid.onClick {
                openAlreadyPaid(this@DiscountIAPActivity)
            }

            btnSubscribeNow.onClick {
                // Does nothing while iapConnector is still null, that is, before initView has run.
                iapConnector?.purchase(this@DiscountIAPActivity, IAPConstants.discountPurchase.key)
            }

            btnPrivatePolicy.onClick {
                openPrivacyPolicy(this@DiscountIAPActivity)
            }
        }
    }

    /**
     * Registered on the billing service in initView. Prices arrive here as lists of product
     * details keyed by product key, and only index DEFAULT_INDEX of each list is read.
     */
    private val subscriptionCallback = object : SubscriptionServiceListener {
        override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {

            var formattedPrice: String? = null
            // For example, with phases [free trial 0.0, paid phase], the find below skips the
            // trial and takes the paid phase's formatted price.
            if (IAPConstants.discountPurchase.key in iapKeyPrices) {
                val price = iapKeyPrices[IAPConstants.discountPurchase.key]
                // First pricing phase that is not free
                formattedPrice = price?.get(DEFAULT_INDEX)?.pricingPhases?.find { it.priceAmount != 0.0 }?.formattedPrice
                if (price?.get(DEFAULT_INDEX)?.pricingPhases?.size != 1 && formattedPrice != null) {
                    val formattedPriceY = price?.get(DEFAULT_INDEX)?.pricingPhases?.get(0)?.billingPeriod ?: ""
                    formattedPriceY.formatNumberOfDays()
                }

                // With no paid phase there is no discount price to show, so the screen is left
                // through goBackOrHome.
                if(formattedPrice == null) {
                    goBackOrHome(this@DiscountIAPActivity)
                } else {
                    // Both labels show the same discounted price string.
                    binding.tvPriceAfter.text = String.format(getString(R.string.price_after), formattedPrice)
                    binding.tvCancelInfo.text = getString(R.string.text_price_cancel, formattedPrice)
                }

            }

            // This branch reuses formattedPrice, so by this point the discount price has already
            // been written to its labels.
            if (IAPConstants.basePurchase.key in iapKeyPrices) {
                val price = iapKeyPrices[IAPConstants.basePurchase.key]

                // With exactly two phases, the second one is taken, i.e. the phase after the
                // introductory one. With any other count, the first phase is used.
                formattedPrice = if (price?.get(DEFAULT_INDEX)?.pricingPhases?.size == 2) {
                    price?.get(DEFAULT_INDEX)?.pricingPhases?.get(1)
                } else {
                    price?.get(DEFAULT_INDEX)?.pricingPhases?.get(0)
                }?.formattedPrice

                binding.tvPriceTimeGap.text = String.format(getString(R.string.time_gap_price), formattedPrice)

            }
            Log.e("alo", "onPricesUpdated: sub")
        }

        override fun onPricesEmpty() {
            Log.e("alo", "onPricesUpdated: ")
        }

        override fun onPurchaseRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
            // Only these four SKUs unlock the app; a restored purchase with any other SKU is
            // ignored.
            when(purchaseInfo.sku) {
                "photowidget_year_01", "photowidget_year_02", "photowidget_life_time_01", "photowidget_monthly_01" -> {
                    Log.e("NewPurchases", "observeNewPurchases: 3")

                    // The paid flags and the SKU are saved before the restart, so the relaunched
                    // app can read the purchased state.
                    AdsTestUtils.setInAppPurchase(this@DiscountIAPActivity, true)
                    SharedPreference.setPurchased(true)

                    SharedPreference.preferences.edit().apply {
                        putString("KEY_SKULL_ID", purchaseInfo.sku)
                    }.apply()

                    Qonversion.shared.syncPurchases()

                    // Runs on the main thread so the toast and the activity calls are allowed. The
                    // one-second delay leaves the toast on screen before the app closes.
                    CoroutineScope(Dispatchers.Main).launch {
                        Log.e("NewPurchases", "observeNewPurchases: 4")
                        Toast.makeText(this@DiscountIAPActivity, R.string.you_are_a_pro, Toast.LENGTH_SHORT).show()
                        delay(1000)
                        // Relaunch from the splash screen and kill the process
                        val intent = Intent(this@DiscountIAPActivity, SplashActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        this@DiscountIAPActivity.startActivity(intent)

                        // finishAffinity closes this task's activities. exit(0) then ends the
                        // process, so the splash screen started above comes up in a new process.
                        this@DiscountIAPActivity.finishAffinity()

                        Runtime.getRuntime().exit(0)

                    }
                }
                else -> {}
            }
        }

        override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo) {
            Log.e("alo", "onPricesUpdated: ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty string stands for "no previous screen", and goBackOrHome treats it like any
        // value other than "IntroActivity".
        beforeScreen = intent.getStringExtra("beforeScreen") ?: ""

        // The system back action always goes to HomeActivity with a cleared task, whatever
        // beforeScreen holds; only btnBack goes through goBackOrHome.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(this@DiscountIAPActivity, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                this@DiscountIAPActivity.startActivity(intent)
            }
        })

        binding.btnSubscribeNow.setAnimZoomForBtnActionNative()
    }

    override fun onDestroy() {
        // Cancelling stops onTick from writing to binding after the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

}
