/*
 * Reads the widget from the Intent in initView and shows its name, size label and preview picture
 * from the assets. Whether it is locked is worked out on every read from the widget's flag, the
 * premium state and a per-widget preference, and showLockState swaps the Unlock button for Add and
 * Customize to match. The Unlock button is handled by ClickActionListener, and a reward reported
 * through RegisterEventCallback calls unlockWidget, which writes the preference so the unlock
 * lasts across launches.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import app.click.ClickActionListener
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.core.adslib.sdk.important.RewardedInterstitialAdManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityPreviewWidgetBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.IntentExtras
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.WatchRewardAds
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.WidgetDataFill
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.CustomWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.preview_widget.bottom_sheet_tutorial.BottomDialogTutorial
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import com.pelvero.aesthetic.photowidget.hdwallpapers.widget.LargeWidgetProvider
import com.pelvero.aesthetic.photowidget.hdwallpapers.widget.MediumWidgetProvider
import com.pelvero.aesthetic.photowidget.hdwallpapers.widget.SmallWidgetProvider

/**
 * Shows one widget of the catalogue (Intent extra "data", a [WidgetDataFill]). A locked widget is
 * unlocked by watching a rewarded ad; an unlocked one can be added to the home screen.
 */
class PreviewWidgetActivity : Hilt_PreviewWidgetActivity<ActivityPreviewWidgetBinding>() {

    /**
     * Set once in initView; every getter below reads it, so none may run before initView.
     */
    private lateinit var widget: WidgetDataFill

    /** Whether the last rewarded ad came and was watched: false after one could not be had, null before any. */
    val rewardState = MutableLiveData<Boolean>()

    /** The rewarded ads of this screen; there are none while the widget is not locked. */
    var oneRewardAdsUtils: RewardedInterstitialAdManager? = null

    /**
     * One key per widget id, e.g. id 7 gives KEY_WIDGET_UNLOCKED_7, so unlocking one widget leaves
     * the others locked.
     */
    private val unlockedKey get() = "KEY_WIDGET_UNLOCKED_${widget.id}"

    /**
     * Recomputed on each read, so a stored unlock or a premium state is seen the next time
     * showLockState runs.
     */
    private val isLocked get() = widget.locked && !isPremium && !SharedPreference.preferences.getBoolean(unlockedKey, false)

    override fun inflateBinding(): ActivityPreviewWidgetBinding = ActivityPreviewWidgetBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Starting without the extra fails at once with a clear message instead of at the first
        // use of the lateinit field.
        widget = IntentExtras.getWidgetDataFill(intent) as WidgetDataFill?
            ?: throw IllegalStateException("PreviewWidgetActivity was started without a widget")
        val preview = widget.preview
        binding.tvName.text = preview.name
        // The size's ordinal indexes R.array.widget_sizes, so that array must list the sizes in
        // the enum's declaration order.
        binding.tvSize.text = getString(R.string.txt_size, resources.getStringArray(R.array.widget_sizes)[preview.sizeWidget.ordinal])
        // use closes the asset stream once decoding is done.
        binding.ivPreview.setImageBitmap(assets.open(preview.path).use { BitmapFactory.decodeStream(it) })
        // Only a locked widget gets an ad manager; for an open one it stays null.
        if (isLocked) oneRewardAdsUtils = RewardedInterstitialAdManager(this)
        showLockState()
    }

    override fun registerEvent() {
        binding.btnBack.onSafeClick { finish() }
        binding.btnTutorial.onSafeClick { showTutorial() }
        binding.btnUnlock.setOnClickListener(ClickActionListener(10, this))
        binding.btnAddWidget.onSafeClick {
            // Any size other than SMALL or MEDIUM gets the large provider.
            val provider = when (widget.preview.sizeWidget) {
                SizeWidget.SMALL -> SmallWidgetProvider::class.java
                SizeWidget.MEDIUM -> MediumWidgetProvider::class.java
                else -> LargeWidgetProvider::class.java
            }
            requestPin(ComponentName(this, provider))
        }
        binding.btnCustomize.onSafeClick { startActivity(Intent(this, CustomWidgetActivity::class.java).putExtra("data", widget)) }
    }

    /** The reward was earned: the widget stays unlocked from now on. */
    fun unlockWidget() {
        // Written before the buttons are refreshed, because showLockState rereads isLocked from
        // this preference.
        SharedPreference.preferences.edit { putBoolean(unlockedKey, true) }
        rewardState.value = true
        WatchRewardAds.trackRewardAdsFeature("widget")
        // The manager is dropped once the widget is open.
        oneRewardAdsUtils = null
        showLockState()
    }

    /** Asks the launcher to pin a widget of [provider]; a launcher that cannot gets the how-to instead. */
    private fun requestPin(provider: ComponentName) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // || stops at the first true: below Android 8 the pin calls are never made, and a launcher
        // without pin support or a false from requestPinAppWidget gets the tutorial.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !appWidgetManager.isRequestPinAppWidgetSupported
            || !appWidgetManager.requestPinAppWidget(provider, null, null)
        ) {
            showTutorial()
        }
    }

    private fun showLockState() {
        // Read once so that all three buttons agree.
        val locked = isLocked
        binding.btnUnlock.isVisible = locked
        binding.btnAddWidget.isVisible = !locked
        binding.btnCustomize.isVisible = !locked
    }

    private fun showTutorial() {
        val tutorial = BottomDialogTutorial()
        tutorial.show(supportFragmentManager, tutorial.tag)
    }
}
