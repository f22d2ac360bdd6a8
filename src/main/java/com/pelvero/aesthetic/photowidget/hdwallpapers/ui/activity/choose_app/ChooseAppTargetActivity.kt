/*
 * Lets the user pick one entry from a list of OldIconApp items and hands its name, package name,
 * PNG icon bytes and the caller's position back to the launching activity as an OK result.
 * initView may show a native ad and observes a loading flag that switches between the progress bar
 * and the list. It then runs MultiTaskCallable on an io thread and passes the resulting list to
 * the adapter on the main thread. Tapping an item builds the result intent and finishes. onDestroy
 * disposes the load if it is still pending.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.choose_app

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData

import com.core.adslib.sdk.important.NativeAdsManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityChooseAppTargetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.choose_app.adapter.AdapterShowAllApp
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.OldIconApp
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.MultiTaskCallable

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.Callable

class ChooseAppTargetActivity : BaseActivity<ActivityChooseAppTargetBinding>() {

    /**
     * Starts true so the progress bar shows before the list arrives. Both the success and error
     * callbacks set it false, so the list becomes visible even when loading fails.
     */
    private val isLoading = MutableLiveData(true)

    companion object

    /**
     * Read from the "positionItem" extra and echoed back unchanged in the result. It is -1 when
     * the caller did not supply it.
     */
    private var selectedPosition = -1
    private lateinit var adapter: AdapterShowAllApp
    private val allApp = MutableLiveData<List<OldIconApp>>(ArrayList())
    /**
     * Handle of the background load, kept so onDestroy can dispose it and drop the callbacks if
     * the activity closes before the list arrives.
     */
    private var loading: Disposable? = null

    override fun inflateBinding(): ActivityChooseAppTargetBinding =
        ActivityChooseAppTargetBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Premium users get the ad container hidden. Everyone else gets a native ad whose two
        // callbacks show and start, then hide and stop, the shimmer placeholder.
        if (!isPremium) {
            binding.nativeAds.visibility = View.VISIBLE
            val nativeAdsManager = NativeAdsManager(this)
            nativeAdsManager.setupNativeAdsAndCallBack(
                binding.nativeAds,
                R.layout.ads_native_language_layout,
                AdsTestUtils.getNativeOnboardingAds1(this)[0],
                R.layout.a_ads_native_onboarding,
                {
                    binding.nativeAds.shimer.visibility = View.VISIBLE
                    binding.nativeAds.shimer.startShimmer()
                },
                {
                    binding.nativeAds.shimer.visibility = View.GONE
                    binding.nativeAds.shimer.stopShimmer()
                }
            )
        } else {
            binding.nativeAds.visibility = View.GONE
        }
        isLoading.observe(this) {
            if (it == true) {
                binding.progressBar.visibility = View.VISIBLE
                binding.rclvListApp.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.GONE
                binding.rclvListApp.visibility = View.VISIBLE
            }
        }
        selectedPosition = intent.getIntExtra("positionItem", -1)
        adapter = AdapterShowAllApp()
        isLoading.value = true


        // The catch covers only errors thrown while building and subscribing the chain. Failures
        // inside the callable arrive through the error callback instead.
        try {
            @Suppress("UNCHECKED_CAST")
            loading = Single.fromCallable(MultiTaskCallable(3, this) as Callable<List<OldIconApp>>).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        adapter.setData(list)
                        isLoading.value = false
                    },
                    {
                        Log.e("getAppOnDevice", "getAppOnDevice fail: " + it.message)
                        isLoading.value = false
                        it.printStackTrace()
                    }
                )
        } catch (e: OutOfMemoryError) {
            Log.e("OutOfMemoryError", "OutOfMemoryError: ")
        }

        // bytes stays null when the item has no icon, so the receiver may get a null icon extra.
        // PNG is lossless, so the quality value 80 does not change the output.
        adapter.onItemClick = { item: OldIconApp, _: Int ->
            val bitmap = item.icon
            var bytes: ByteArray? = null
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()

                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    80,
                    stream
                )

                bytes = stream.toByteArray()
            }

            val returnIntent = Intent()
            returnIntent.putExtra("oldIconAppName", item.name)
            returnIntent.putExtra("oldIconAppPackageName", item.packageName)
            returnIntent.putExtra("oldIconAppIcon", bytes)
            returnIntent.putExtra("positionItem", selectedPosition)

            setResult(RESULT_OK, returnIntent)
            finish()
        }
        // The adapter is attached only after onItemClick is assigned, so the click handler is in
        // place before the list is shown.
        binding.rclvListApp.adapter = adapter
    }

    override fun registerEvent() {
        binding.btnBack.onClick {
            finish()
        }
    }

    override fun onDestroy() {
        // loading stays null if subscribing threw, hence the null-safe call.
        loading?.dispose()
        super.onDestroy()
    }
}
