/*
 * Routes callbacks from ads, consent, remote config, activity results, tab setup and
 * pull-to-refresh into one class whose instances each carry a kind number and a target object.
 * Each interface method casts target to the one type it expects and hands the event to it. An
 * instance must therefore be built with a target that matches the interface it is registered for,
 * or the cast throws ClassCastException. Only activity results and refreshes read kind: 17 starts
 * a crop and 21 reloads themes, while any other value falls to an icon-detail result or a widget
 * reload. No state is kept between calls beyond the two constructor values.
 */
package app.callbacks

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.core.adslib.sdk.important.BannerAdsManager
import com.core.adslib.sdk.important.NativeFullManager
import com.core.adslib.sdk.important.RewardedInterstitialAdManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.openbeta.GoogleMobileAdsConsentManager
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.FormError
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

import java.io.File



/**
 * One object serving many callback interfaces; [kind] picks the behaviour where an
 * interface is shared by several targets, and [target] is the object the callback acts on.
 */
class MultiCallback(val kind: Int, val target: Any?) :
    OnPaidEventListener,
    NativeAd.OnNativeAdLoadedListener,
    OnUserEarnedRewardListener,
    OnCompleteListener<Any?>,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener,
    SwipeRefreshLayout.OnRefreshListener
{


    // Runs when the consent flow finishes, with e null on success. An error is only logged, and
    // the splash continues at its stored step either way. The ads SDK is then started only when
    // the consent manager allows ad requests or the network country is outside the EU. So an EU
    // user without consent still reaches the next splash step, but gets no SDK initialisation
    // here.
    override fun consentGatheringComplete(e: FormError?) {
        val activity = target as SplashBaseActivity
        if (e != null) {
            AdsTestUtils.logs("SplashBaseActivity", "${e.errorCode}: ${e.message}")
        }
        activity.continueSplash(activity.splashStep)

        // Initialize the ads SDK when ads may be requested or the user is outside the EU
        if (activity.googleMobileAdsConsentManager.canRequestAds()
            || !AdsTestUtils.isNetworkCountryInEU(activity.applicationContext)
        ) {
            AdsTestUtils.logs("initializeMobileAdsSdk from step1")
            activity.initializeMobileAdsSdk()
        }
    }

    // Forwards the reward to the static handler, passing the target as the manager; target must be
    // a RewardedInterstitialAdManager.
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        RewardedInterstitialAdManager.handleUserEarnedReward(target as RewardedInterstitialAdManager, rewardItem)
    }

    // Forwards the paid event to the static handler, with the target cast to BannerAdsManager.
    override fun onPaidEvent(adValue: AdValue) {
        BannerAdsManager.handlePaidEvent(target as BannerAdsManager, adValue)
    }

    // Forwards the loaded native ad to the static handler, with the target cast to
    // NativeFullManager.
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        NativeFullManager.handleNativeAdLoaded(target as NativeFullManager, nativeAd)
    }

    // Copies fetched remote config values into shared preferences, so other screens can read them
    // without the remote config object. Nothing is written when the task fails. Keys then keep
    // whatever an earlier successful run stored, or stay absent on a first run.
    override fun onComplete(task: Task<Any?>) {
        val manager = target as FirebaseRemoteManager

        if (task.isSuccessful) {
            Log.e("loadRemoteConfig", "fetch: ")

            // Keys missing from the fetched config yield the library defaults (in-app defaults if
            // set, otherwise false for booleans and 0 for numbers). These are then stored exactly
            // like real values.
            val remoteConfig = manager.remoteConfig
            val isShowBannerSplash = remoteConfig.getBoolean("is_show_banner_ads_on_splash")
            val isShowAdsLikeThemeKit = remoteConfig.getBoolean("is_show_ads_like_theme_kit")
            val isShowCollapBannerHome = remoteConfig.getBoolean("is_show_collap_banner")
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

            // toInt keeps only the low 32 bits, so 7 stays 7 but 4294967303 (2^32 + 7) also
            // becomes 7. Remote values are meant to stay within the Int range.
            val numberCountShowDiscountActivity = remoteConfig.getLong("number_count_show_activity_discount").toInt()
            val numberMinusDiscount =
                remoteConfig.getLong("number_minus_discount").toInt()

            // Kept as a Long and stored with putLong, unlike the two Int counts above.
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


            // SharedPreference.preferences must be set before this callback fires, or the !!
            // throws a NullPointerException. Each value goes through its own editor with apply().
            // That updates the in-memory values at once and writes to disk in the background.
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_BANNER_APP_ON_SPLASH", isShowBannerSplash).apply()
            SharedPreference.preferences!!.edit().putBoolean("KEY_IS_SHOW_ADS_LIKE_THEME_KIT", isShowAdsLikeThemeKit).apply()
            Log.e("setTimeScheduleNotify", "setTimeScheduleNotify: $timeScheduleSendNotification", )
            // The notification schedule text is stored under KEY_DATA_THEME, so readers of that
            // key receive this schedule string.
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
            // The nine back-press flags are written in the reverse of the order they were read.
            // The order has no effect because each key is independent.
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

    // With kind 17, o is treated as a nullable Uri of an image to crop for the widget preview. Any
    // other kind expects o to be an ActivityResult carrying a replacement icon for a row of the
    // icon detail list.
    override fun onActivityResult(o: Any?) {
        when(kind){
            17 -> {
                // A null Uri means no image came back, and nothing happens.
                val resultUri = o as Uri?
                val activity = target as CustomWidgetActivity
                if (resultUri != null) {
                    val nameImage = activity.widgetPreview?.name.toString()
                    // imageFolder and imagePath are set on the activity before the crop starts, so
                    // the activity holds the relative path the crop output will use. For a preview
                    // with folderName a and name b, imagePath becomes
                    // 2024_themewidget/image_custom_widget/a/b under filesDir. A null
                    // widgetPreview puts the text null in both places.
                    activity.imageFolder = "2024_themewidget/image_custom_widget/${activity.widgetPreview?.folderName}"
                    val file = File(activity.filesDir, "${activity.imageFolder}/$nameImage")
                    activity.imagePath = "${activity.imageFolder}/$nameImage"
                    val directory = file.parentFile
                    // Creates any missing parent folders for the output file before UCrop is given
                    // its Uri.
                    if (directory != null && !directory.exists()) {
                        directory.mkdirs()
                    }
                    val destinationUri = Uri.fromFile(file)
                    val options: UCrop? = UCrop.of(resultUri, destinationUri)
                    val preview = activity.widgetPreview
                    var ratioX = 1f
                    // A BIG widget crops at 16:9 (ratioX 16, ratioY 9). Every other size, or a
                    // missing preview, crops at 1:1.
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
                    // start launches the UCrop screen from the activity, so the cropped result
                    // goes back to that activity and not to this callback.
                    options!!.start(activity)
                }
            }
            else -> {
                val result = o as ActivityResult
                val fragment = target as IconDetailFragment
                // Any result other than RESULT_OK is ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    //oldIconApp
                    val oldIconAppName = data?.getStringExtra("oldIconAppName") ?: ""
                    val oldIconAppPackageName = data?.getStringExtra("oldIconAppPackageName") ?: ""
                    // oldIconApp exists only when the icon bytes extra is present. Those bytes are
                    // decoded into a bitmap and paired with the name and package extras, with -1
                    // as the last argument.
                    val oldIconApp = data?.getByteArrayExtra("oldIconAppIcon")?.let {
                        val bitMap = BitmapFactory.decodeByteArray(it, 0, it.size)
                        OldIconApp(
                            oldIconAppName,
                            oldIconAppPackageName,
                            bitMap,
                            -1
                        )
                    }
                    // A missing position extra gives -1, which fails the index in the try below
                    // and is only logged. Position is null only when there is no data intent, and
                    // then oldIconApp is null too, so the block is skipped.
                    val positionItemIcon = data?.getIntExtra("positionItem", -1)
                    if (positionItemIcon != null && oldIconApp != null) {
                        val adapter = fragment.adapter
                        val valueDiyApp =
                            fragment.getString(R.string.diy_app)
                        try {
                            adapter.items[positionItemIcon].oldIconApp = oldIconApp
                            // The row is marked with the localised diy_app text, and its isChecked
                            // is set to mirror isSelected.
                            adapter.items[positionItemIcon].statePinShortCut = valueDiyApp
                            if (adapter.items[positionItemIcon].isSelected) {
                                adapter.items[positionItemIcon].isChecked = true
                            } else {
                                adapter.items[positionItemIcon].isChecked = false
                            }
                            // Only the changed row is rebound, not the whole list.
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

    // Kind 21 reloads the theme fragment; any other kind reloads the widget fragment. After the
    // reload call, setRefreshing(false) clears the pull-to-refresh spinner, which would otherwise
    // keep spinning.
    override fun onRefresh() {
       when(kind){
           21 -> {
               (target  as ThemeFragmentNew).reloadThemes()
               ((target  as ThemeFragmentNew).binding as FragmentThemeNewBinding).swipeRefresh.setRefreshing(false)
           }
           else -> {
               (target  as WidgetNewFragment).reloadWidgets()
               ((target  as WidgetNewFragment).binding as FragmentWidgetNewBinding).swipeRefresh.setRefreshing(false)

           }
       }
    }

    // TabLayoutMediator calls this for each tab position i. The title is read from the activity's
    // tabTitles at the same index, so there must be a title for every page or the lookup throws.
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val title = (target as DetailThemeActivity).tabTitles[i]
        // The title becomes the content description only when the tab has none and the title is not empty.
        if (TextUtils.isEmpty(tab.contentDescription) && !TextUtils.isEmpty(title)) {
            tab.view.setContentDescription(title)
        }
        // The title is applied after the content description check, so a description already on
        // the tab is kept.
        tab.text = title
        val tabView = tab.view
        if (tabView != null) {
            // invalidate requests a redraw so the tab view shows the new title.
            tabView.invalidate()
        }
    }
}
