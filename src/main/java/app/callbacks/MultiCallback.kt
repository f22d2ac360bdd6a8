package app.callbacks

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.appsflyer.internal.AFa1cSDK
import com.appsflyer.internal.AFe1kSDK
import com.appsflyer.internal.AFe1lSDK
import com.core.adslib.sdk.important.BannerAdsManager
import com.core.adslib.sdk.important.NativeFullManager
import com.core.adslib.sdk.important.RewardedInterstitialAdManager
import com.core.adslib.sdk.important.TaskCallback
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.FormError
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.FragmentThemeNewBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.FragmentWidgetNewBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.firebase.FirebaseRemoteManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.custom_widget.CustomWidgetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme.DetailThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.SplashBaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.IconDetailFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.OldIconApp
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.theme.new_layout.ThemeFragmentNew
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.widget.new_layout.WidgetNewFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SizeWidget
import com.yalantis.ucrop.UCrop

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder

import okhttp3.Call
import okhttp3.EventListener

import org.json.JSONObject

/**
 * One object serving many callback interfaces; [kind] picks the behaviour where an
 * interface is shared by several targets, and [target] is the object the callback acts on.
 */
class MultiCallback(val kind: Int, val target: Any?) :
    EventListener.Factory,
    SupportSQLiteOpenHelper.Factory,
    AFe1lSDK,
    OnPaidEventListener,
    NativeAd.OnNativeAdLoadedListener,
    OnUserEarnedRewardListener,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<CrashlyticsNativeComponent>,
    SuccessContinuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener,
    SwipeRefreshLayout.OnRefreshListener,
    FileDownloadTask.Callback
{


    // Every call gets the same listener instance, so all calls share one listener.
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    // Only the name and callback are carried over from the given configuration. The copy is built
    // against the target Context, with noBackupDirectory and allowDataLossOnRecovery switched on.
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = SupportSQLiteOpenHelper.Configuration.builder(target as Context)
        builder.name(configuration.name)
        builder.callback(configuration.callback)
        builder.noBackupDirectory(true)
        builder.allowDataLossOnRecovery(true)
        return FrameworkSQLiteOpenHelperFactory().create(builder.build())
    }

    // A non-null error is only logged; the splash still continues.
    override fun consentGatheringComplete(e: FormError?) {
        val activity = target as SplashBaseActivity
        if (e != null) {
            AdsTestUtils.logs("SplashBaseActivity", "${e.errorCode}: ${e.message}")
        }
        // The splash continues before the ads check, so it runs whether or not the ads SDK is
        // initialised.
        activity.continueSplash(activity.splashStep)

        // Initialize the ads SDK when ads may be requested or the user is outside the EU
        if (activity.googleMobileAdsConsentManager.canRequestAds()
            || !AdsTestUtils.isNetworkCountryInEU(activity.applicationContext)
        ) {
            AdsTestUtils.logs("initializeMobileAdsSdk from step1")
            activity.initializeMobileAdsSdk()
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        RewardedInterstitialAdManager.handleUserEarnedReward(target as RewardedInterstitialAdManager, rewardItem)
    }

    override fun onPaidEvent(adValue: AdValue) {
        BannerAdsManager.handlePaidEvent(target as BannerAdsManager, adValue)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        NativeFullManager.handleNativeAdLoaded(target as NativeFullManager, nativeAd)
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1kSDK) {
        AFa1cSDK.c(target as AFa1cSDK, sdk)
    }

    // When L is false, the command reports that it was not handled and the sheet state is left
    // unchanged.
    override fun a(view: View): Boolean {
        val handleView = target as BottomSheetDragHandleView
        if (!handleView.L) {
            return false
        }
        val sheetBehavior = handleView.J
        val canHalfExpand = !sheetBehavior.K
        val currentBehaviorState = sheetBehavior.u0
        val newBehaviorState: Int
        // Collapsed moves to half-expanded, or to expanded when half-expanding is off. Expanded
        // moves to half-expanded, or to collapsed when it is off.
        newBehaviorState =
            if (currentBehaviorState == BottomSheetBehavior.STATE_COLLAPSED) {
                // Sets the new behavior state to expanded instead of half-expanding if half-expanding
                // is not supported.
                if (canHalfExpand) {
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            } else if (currentBehaviorState == BottomSheetBehavior.STATE_EXPANDED) {
                // Sets the new behavior state to collapsed instead of half-expanded if half-expanding
                // is not supported.
                if (canHalfExpand) {
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                } else {
                    BottomSheetBehavior.STATE_COLLAPSED
                }
            } else if (handleView.M) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        sheetBehavior.e(newBehaviorState)
        return true
    }


    // kind picks the target type: 6, 7, 8, or anything else for WorkInitializer. A kind that does
    // not match the target fails with ClassCastException.
    override fun execute(): Any? {
        when (kind) {
            6 -> return (target as ClientHealthMetricsStore).d()
            7 -> return (target as EventStore).r()
            8 -> {
                (target as Uploader).i.a()
                return null
            }
            else -> {
                val initializer = target as WorkInitializer
                // c.a(context, 1) runs once for each context that b.M() returns. An empty result
                // does nothing.
                for (context in initializer.b.M()) {
                    initializer.c.a(context, 1)
                }
                return null
            }
        }
    }
    // This stores the native component in proxy.b once the deferred provider delivers it.
    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        Logger.b.b("Crashlytics native component now available.", null)
        val nativeComponent = provider.get() as CrashlyticsNativeComponent
        proxy.b.set(nativeComponent)
    }


    // Kind 11 returns the target itself as the component. Other kinds build it through
    // RemoteConfigRegistrar, with the target as the Qualified.
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            11 -> return target
            else -> return RemoteConfigRegistrar.a(target as Qualified<*>, container)
        }
    }

    // Kind 14 ignores the input and wraps the target. Otherwise the input must be an
    // InstallationTokenResult; its token is set as a header on the connection, and the task
    // carries null.
    override fun then(o: Any?): Task<Any?> {
        when (kind) {
            14 -> return Tasks.forResult<Any?>(target as ConfigFetchHandler.FetchResponse)
            else -> {
                val token = (o as InstallationTokenResult).token
                (target as HttpURLConnection).setRequestProperty("X-Goog-Firebase-Installations-Auth", token)
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    // A failed fetch writes nothing, so the previously stored values stay in effect.
    override fun onComplete(task: Task<Any?>) {
        val manager = target as FirebaseRemoteManager

        if (task.isSuccessful) {
            Log.e("loadRemoteConfig", "fetch: ")

            val remoteConfig = manager.remoteConfig
            val isShowBannerSplash = remoteConfig.getBoolean("is_show_banner_ads_on_splash")
            val isShowAdsLikeThemeKit = remoteConfig.getBoolean("is_show_ads_like_theme_kit")
            // "is_show_collap_banner" is stored under KEY_IS_SHOW_COLLAP_BANNER, and
            // "is_show_collap_banner_home" under KEY_IS_SHOW_COLLAP_BANNER_HOME.
            val isShowCollapBannerHome = remoteConfig.getBoolean("is_show_collap_banner")
            // The schedule string is stored under KEY_DATA_THEME.
            val timeScheduleSendNotification = remoteConfig.getString("set_time_schedule_send_notification")
            val isShowCollapBannerOtherScreen = remoteConfig.getBoolean("is_show_collap_banner_home")
            //SeeAllScreen
            val isShowAdsSeeAll = remoteConfig.getBoolean("is_show_ads_on_recyclerview_see_all")
            //Preview Wallpaper
            val isShowFullNativePreviewWallpaper =
                remoteConfig.getBoolean("is_show_full_native_ads_in_preview_wallpaper")
            //Inter when click item
            val isShowInterItemLock = remoteConfig.getBoolean("is_show_inter_when_click_item_lock")
            val isShowInterItemFree = remoteConfig.getBoolean("is_show_inter_when_click_item_free")
            //Banner
            val isShowBannerTheme = remoteConfig.getBoolean("is_show_banner_theme_home_fragment")
            val isShowBannerWallpaper = remoteConfig.getBoolean("is_show_banner_wallpaper_fragment")
            val isShowBannerWidget = remoteConfig.getBoolean("is_show_banner_widget_fragment")

            // The Long is narrowed with toInt(), so values outside the Int range wrap. For
            // example, 4294967297 becomes 1.
            val numberCountShowDiscountActivity = remoteConfig.getLong("number_count_show_activity_discount").toInt()
            val numberMinusDiscount =
                remoteConfig.getLong("number_minus_discount").toInt()

            // This value stays a Long and is stored with putLong.
            val configNumberOnboarding =
                remoteConfig.getLong("config_number_onboarding")


            //Interstitials CLick Back
            val clickBackSeeAllTheme = remoteConfig.getBoolean("clickBackSeeAllTheme")
            val clickBackSeeAllWallpaper = remoteConfig.getBoolean("clickBackSeeAllWallpaper")
            val clickBackSeeAllWidget = remoteConfig.getBoolean("clickBackSeeAllWidget")
            val clickBackDetailTheme = remoteConfig.getBoolean("clickBackDetailTheme")
            val clickBackInstallTheme = remoteConfig.getBoolean("clickBackInstallTheme")
            val clickBackPreviewWallpaper = remoteConfig.getBoolean("clickBackPreviewWallpaper")
            val clickBackPreviewWidget = remoteConfig.getBoolean("clickBackPreviewWidget")
            val clickBackDIYWidget = remoteConfig.getBoolean("clickBackDIYWidget")
            val clickBackCollectCoin = remoteConfig.getBoolean("clickBackCollectCoin")


            // preferences must be set before this runs, or !! throws. Each value uses its own
            // editor and apply(), so every write is committed separately and asynchronously.
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_BANNER_APP_ON_SPLASH", isShowBannerSplash).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_ADS_LIKE_THEME_KIT", isShowAdsLikeThemeKit).apply()
            Log.e("setTimeScheduleNotify", "setTimeScheduleNotify: $timeScheduleSendNotification", )
            SharedPreference.preferences!!.edit().putString("KEY_DATA_THEME", timeScheduleSendNotification).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_COLLAP_BANNER", isShowCollapBannerHome).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_COLLAP_BANNER_HOME", isShowCollapBannerOtherScreen).apply()
            SharedPreference.preferences!!.edit().putInt("KEY_COUNT_NUMBER_SHOW_ACTIVITY_DISCOUNT", numberCountShowDiscountActivity).apply()
            SharedPreference.preferences!!.edit().putInt("KEY_MINUS_NUMBER_DISCOUNT", numberMinusDiscount).apply()
            SharedPreference.preferences!!.edit().putLong("KEY_CONFIG_NUMBER_ONBOARDING", configNumberOnboarding).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_SHOW_ADS_IN_RECYCLERVIEW_TAB_SEE_ALL", isShowAdsSeeAll).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_SHOW_FULL_NATIVE_ADS_IN_PREVIEW_WALLPAPER", isShowFullNativePreviewWallpaper).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_SHOW_INTER_WHEN_CLICK_ITEM_LOCKED", isShowInterItemLock).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_SHOW_INTER_WHEN_CLICK_ITEM_FREE", isShowInterItemFree).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_SHOW_BANNER_THEME_HOME_FRAGMENT", isShowBannerTheme).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_SHOW_BANNER_WALLPAPER_HOME_FRAGMENT", isShowBannerWallpaper).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_SHOW_BANNER_WIDGET_HOME_FRAGMENT", isShowBannerWidget).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_CollectCoin", clickBackCollectCoin).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_DIYWidget", clickBackDIYWidget).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_PreviewWidget", clickBackPreviewWidget).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_PreviewWallpaper", clickBackPreviewWallpaper).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_InstallTheme", clickBackInstallTheme).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_DetailTheme", clickBackDetailTheme).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_SeeAllWidget", clickBackSeeAllWidget).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_SeeAllWallpaper", clickBackSeeAllWallpaper).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_INTER_CLICK_BACK_SeeAllTheme", clickBackSeeAllTheme).apply()

        }
    }

    // The target must be the list of handlers waiting for this model. Each handler is given the
    // model only when the file parses, the keys remap and the model builds; otherwise none is
    // called.
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(file: File) {
        val slaves = target as List<ModelManager.TaskHandler>

        // Weights file: 4-byte little-endian JSON length, a JSON object of tensor shapes,
        // then the float data of each tensor in sorted key order.
        val weights: HashMap<String, MTensor>? = run parse@{
            // When the crash shield has disabled Utils, parsing is skipped and no handler is
            // called.
            if (CrashShieldHandler.b(Utils::class.java)) {
                return@parse null
            }
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the file size, and the whole file is read into
                    // memory before any checks.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // At least the 4 header bytes are needed to read the JSON length.
                    if (available < 4) {
                        return@parse null
                    }
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // The offset skips the 4-byte header and the JSON, landing on the first
                    // tensor's data. For example, a jsonLength of 100 gives an offset of 104.
                    var offset = jsonLength + 4
                    if (available < offset) {
                        return@parse null
                    }
                    val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                    val names = json.names()
                    val keys = arrayOfNulls<String>(names.length())
                    for (index in keys.indices) {
                        keys[index] = names.getString(index)
                    }
                    // Sorting fixes the order the tensors are read in, so the float data in the
                    // file must follow the same sorted key order.
                    keys.sort()
                    val result = HashMap<String, MTensor>()
                    for (key in keys) {
                        if (key == null) {
                            continue
                        }
                        val shapes = json.getJSONArray(key)
                        val shape = IntArray(shapes.length())
                        // The element count is the product of the dimensions. For example, shape
                        // [3, 4] gives 12 floats, which is 48 bytes.
                        var size = 1
                        for (index in shape.indices) {
                            shape[index] = shapes.getInt(index)
                            size *= shape[index]
                        }
                        val count = size * 4
                        val end = offset + count
                        // A tensor that runs past the end of the file rejects the whole set rather
                        // than returning a partial map.
                        if (end > available) {
                            return@parse null
                        }
                        val buffer = ByteBuffer.wrap(bytes, offset, count)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = MTensor(shape)
                        buffer.asFloatBuffer().get(tensor.c, 0, size)
                        result[key] = tensor
                        offset = end
                    }
                    // Bytes after the last tensor are ignored.
                    return@parse result
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                // Only throwables that are not Exceptions reach here, because the inner catch
                // takes every Exception and falls through to null.
                CrashShieldHandler.a(Utils::class.java, e)
            }
            null
        }

        // Rename the weight keys through the model's key mapping
        val renamedWeights: HashMap<String, MTensor>? = run rename@{
            if (weights == null) {
                return@rename null
            }
            val result = HashMap<String, MTensor>()
            // The mapping is null when Model is disabled by the crash shield or when reading n
            // throws.
            val keyMapping: Map<String, String>? = if (!CrashShieldHandler.b(Model::class.java)) {
                try {
                    Model.n
                } catch (e: Throwable) {
                    CrashShieldHandler.a(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            for ((entryKey, value) in weights) {
                var key: String? = entryKey
                // The mapping must be non-null here, since !! throws on null.
                if (keyMapping!!.containsKey(entryKey)) {
                    // Mapped keys are renamed and unmapped keys are kept as they are. A key mapped
                    // to null drops the whole set.
                    key = keyMapping[entryKey]
                    if (key == null) {
                        return@rename null
                    }
                }
                // If two keys map to the same name, the later one overwrites the earlier.
                result[key!!] = value
            }
            result
        }

        val model: Model? = if (renamedWeights != null) {
            try {
                // If the constructor throws, the model is null and no handler is notified.
                Model(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (handler in slaves) {
                // For example, an a of "x" and a d of 2 give "x_2_rule".
                val ruleFileName = "${handler.a}_${handler.d}_rule"
                ModelManager.TaskHandler.b(handler.c, ruleFileName, TaskCallback(handler, 10, model))
            }
        }
    }

    // Kind 17 handles a picked image Uri for the custom widget activity. Other kinds handle an
    // ActivityResult for the icon detail fragment.
    override fun onActivityResult(o: Any?) {
        when(kind){
            17 -> {
                val resultUri = o as Uri?
                val activity = target as CustomWidgetActivity
                if (resultUri != null) {
                    val nameImage = activity.widgetPreview?.name.toString()
                    // The folder and path are set on the activity before the crop starts.
                    activity.imageFolder = "2024_themewidget/image_custom_widget/${activity.widgetPreview?.folderName}"
                    // A null widgetPreview puts the text "null" into both the folder and the file
                    // name.
                    val file = File(activity.filesDir, "${activity.imageFolder}/$nameImage")
                    activity.imagePath = "${activity.imageFolder}/$nameImage"
                    val directory = file.parentFile
                    // The parent directory is created so the crop output has somewhere to be
                    // written.
                    if (directory != null && !directory.exists()) {
                        directory.mkdirs()
                    }
                    val destinationUri = Uri.fromFile(file)
                    val options: UCrop? = UCrop.of(resultUri, destinationUri)
                    val preview = activity.widgetPreview
                    var ratioX = 1f
                    // A BIG widget crops at 16:9. Other sizes, and a null preview, crop at 1:1.
                    val ratioY = if (preview != null) {
                        when (preview.sizeWidget) {
                            SizeWidget.BIG -> {
                                ratioX = 16f
                                9f
                            }
                            else -> 1f
                        }
                    } else {
                        1f
                    }
                    options?.withAspectRatio(ratioX, ratioY)
                    options!!.start(activity)
                }
            }
            else -> {
                val result = o as ActivityResult
                val fragment = target as IconDetailFragment
                // -1 is Activity.RESULT_OK; any other result is ignored.
                if (result.resultCode == -1) {
                    val data = result.data
                    //oldIconApp
                    val oldIconAppName = data?.getStringExtra("oldIconAppName") ?: ""
                    val oldIconAppPackageName = data?.getStringExtra("oldIconAppPackageName") ?: ""
                    // Without the icon bytes, oldIconApp is null and no item is updated.
                    val oldIconApp = data?.getByteArrayExtra("oldIconAppIcon")?.let {
                        val bitMap = BitmapFactory.decodeByteArray(it, 0, it.size)
                        OldIconApp(
                            oldIconAppName,
                            oldIconAppPackageName,
                            bitMap,
                            -1
                        )
                    }
                    // A missing position defaults to -1, which reaches the
                    // IndexOutOfBoundsException catch and is only logged.
                    val positionItemIcon = data?.getIntExtra("positionItem", -1)
                    if (positionItemIcon != null && oldIconApp != null) {
                        val adapter = fragment.adapter
                        val valueDiyApp =
                            fragment.getString(R.string.diy_app)
                        try {
                            adapter.items[positionItemIcon].oldIconApp = oldIconApp
                            adapter.items[positionItemIcon].statePinShortCut = valueDiyApp
                            // isChecked is set to match isSelected.
                            if (adapter.items[positionItemIcon].isSelected) {
                                adapter.items[positionItemIcon].isChecked = true
                            } else {
                                adapter.items[positionItemIcon].isChecked = false
                            }
                            adapter.notifyItemChanged(positionItemIcon)
                        } catch (e: IndexOutOfBoundsException) {
                            Log.d(
                                "IndexOutOfBoundsException",
                                "${e.message}"
                            )
                        }
                    }
                }
            }
        }
    }

    // Kind 21 reloads the theme fragment, and any other kind reloads the widget fragment. The
    // spinner is turned off as soon as the reload call returns.
    override fun onRefresh() {
       when(kind){
           21 -> {
               (target  as ThemeFragmentNew).reloadThemes()
               ((target  as ThemeFragmentNew).getBinding() as FragmentThemeNewBinding).swipeRefresh.setRefreshing(false)
           }
           else -> {
               (target  as WidgetNewFragment).reloadWidgets()
               ((target  as WidgetNewFragment).getBinding() as FragmentWidgetNewBinding).swipeRefresh.setRefreshing(false)

           }
       }
    }

    // i must be a valid index into tabTitles.
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val title = (target as DetailThemeActivity).tabTitles[i]
        // The title becomes the content description only when tab.c is empty and the title is not.
        if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(title)) {
            tab.h.setContentDescription(title)
        }
        tab.b = title
        val tabView = tab.h
        if (tabView != null) {
            // The tab view is refreshed after its title changes. A tab with no view gets no
            // refresh.
            tabView.d()
        }
    }
}
