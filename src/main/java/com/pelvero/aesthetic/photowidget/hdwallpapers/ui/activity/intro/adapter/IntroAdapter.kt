/*
 * Supplies the intro pager's pages: each entry of layouts is an image shown through Glide in one
 * shared item layout, whose child views are shown or hidden by position. On a phone with viewCase
 * 7, positions 1 and 3 become full native ad pages instead: a cached ad is bound, otherwise one is
 * loaded. A successful load calls callBackScheduleNextPage and the matching loaded callback. A
 * failed load, or no network, calls callBackNextPage1 or callBackNextPage3 so the host can move
 * past that page. On tablets or with any other viewCase, every position is a plain image page.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.core.adslib.sdk.NetworkUtil
import com.core.adslib.sdk.important.NativeFullManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.viewcustom.OneNativeFullContainer
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ItemIntroBinding

/**
 * The five callbacks are invoked only on the phone, viewCase 7 path. The tablet and other-viewCase
 * branch never calls them.
 */
class IntroAdapter(
    private val layouts: List<Int>,
    private val isTablet : Boolean,
    private val activity : FragmentActivity,
    private val viewCase : Int,
    private val callBackScheduleNextPage : () -> Unit,
    private val callBackNativeAdsPage1Loaded: () -> Unit,
    private val callBackNativeAdsPage3Loaded: () -> Unit,
    private val callBackNextPage1: () -> Unit,
    private val callBackNextPage3: () -> Unit,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Holds the binding built by hand in onCreateViewHolder. onBindViewHolder casts every holder
     * to this type.
     */
    inner class ViewHolder(val viewBinding : ItemIntroBinding) : RecyclerView.ViewHolder(viewBinding.rootView)

    override fun getItemCount(): Int = layouts.size

    /**
     * Each position is its own view type, so RecyclerView pools holders per position rather than
     * sharing one holder across different pages.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_intro, parent, false)
        // Look up each child view of the item layout; the id of the first missing one is reported
        var missingId = R.id.animHandSwiper
        val animHandSwiper: LinearLayout? = ViewBindings.findChildViewById(view, R.id.animHandSwiper)
        if (animHandSwiper != null) {
            missingId = R.id.gui1
            val gui1: Guideline? = ViewBindings.findChildViewById(view, R.id.gui1)
            if (gui1 != null) {
                missingId = R.id.thumb
                val thumb: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.thumb)
                if (thumb != null) {
                    missingId = R.id.layoutNativeAdsFull
                    val layoutNativeAdsFull: FrameLayout? = ViewBindings.findChildViewById(view, R.id.layoutNativeAdsFull)
                    if (layoutNativeAdsFull != null) {
                        missingId = R.id.llItemChangeLanguage
                        val llItemChangeLanguage: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.llItemChangeLanguage)
                        if (llItemChangeLanguage != null) {
                            missingId = R.id.natiFull
                            val natiFull: OneNativeFullContainer? = ViewBindings.findChildViewById(view, R.id.natiFull)
                            if (natiFull != null) {
                                // All six children were found. The root is cast to FrameLayout, so
                                // the item layout's root must be one or this cast throws.
                                val binding = ItemIntroBinding(
                                    view as FrameLayout,
                                    animHandSwiper,
                                    gui1,
                                    thumb,
                                    layoutNativeAdsFull,
                                    llItemChangeLanguage,
                                    natiFull
                                )
                                return ViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then names the first absent view: if
        // thumb is absent, the message names R.id.thumb.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            val layout = layouts[position]
            with(this@IntroAdapter) {
                viewBinding.apply {
                    // The ad-driven layout applies only to phones with viewCase 7. Tablets and
                    // every other viewCase go to the plain-image branch at the end.
                    if(!isTablet && viewCase == 7){
                        // Connectivity is sampled when the page is bound. A page bound offline
                        // keeps its offline layout until it is bound again.
                        val hasInternet = NetworkUtil.isNetworkConnect(rootView.context)
                        if(hasInternet){
                            when(position){
                                0 -> {
                                    animHandSwiper.visibility = View.GONE
                                    natiFull.visibility = View.GONE
                                    llItemChangeLanguage.visibility = View.VISIBLE
                                    layoutNativeAdsFull.visibility = View.GONE

                                    // isTablet is false inside this branch, so this always
                                    // resolves to 0.7. Positions 2 and 4 use 0.55 instead.
                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.7f)
                                }
                                4 -> {
                                    animHandSwiper.visibility = View.GONE
                                    natiFull.visibility = View.GONE
                                    llItemChangeLanguage.visibility = View.VISIBLE
                                    layoutNativeAdsFull.visibility = View.GONE
                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.55f)
                                }
                                // Ad page: the image controls are hidden, and natiFull is shown
                                // inside layoutNativeAdsFull.
                                1 -> {
                                    llItemChangeLanguage.visibility = View.GONE
                                    layoutNativeAdsFull.visibility = View.VISIBLE
                                    animHandSwiper.visibility = View.GONE
                                    natiFull.visibility = View.VISIBLE
                                    // The network is checked again here. If it is gone, the host
                                    // is told to skip page 1 without trying an ad.
                                    if (!NetworkUtil.isNetworkConnect(activity)) {
                                        callBackNextPage1.invoke()
                                    }else {
                                        // A cached ad is bound directly. This path calls none of
                                        // the callbacks, so callBackScheduleNextPage is not
                                        // triggered from here.
                                        if (NativeFullManager.cacheNativeAdsFullOnboarding1 != null) {
                                            Log.e("loadCacheOnboarding", "bind to UI page 1: ")
                                            NativeFullManager(activity)
                                                .bindFullNativeToOnboardingPage1(natiFull)
                                        } else {
                                            Log.e(
                                                "loadCacheOnboarding",
                                                "loading NativeFullAdsOnboarding page 1: "
                                            )
                                            // Loads the first entry of the page-1 ad id list into
                                            // natiFull. The first lambda runs on success, the
                                            // second on failure.
                                            NativeFullManager(activity).loadNativeFullAdsOnboarding(
                                                natiFull,
                                                AdsTestUtils.getNativeOnboardingAds2(activity)[0],
                                                {
                                                    Log.e(
                                                        "loadCacheOnboarding",
                                                        "loaded NativeFullAdsOnboarding page 1: "
                                                    )
                                                    // The next page is scheduled before the load is
                                                    // reported to the host, in that order.
                                                    callBackScheduleNextPage()
                                                    callBackNativeAdsPage1Loaded()

                                                },
                                                {
                                                    Log.e(
                                                        "loadCacheOnboarding",
                                                        "load fail NativeFullAdsOnboarding page 1: "
                                                    )
                                                    // On failure, the host is asked to move past page 1.
                                                    callBackNextPage1.invoke()
                                                },
                                            )
                                        }
                                    }
                                    // Returning here skips the Glide load below, so thumb is never
                                    // filled on an ad page.
                                    return
                                }
                                2 -> {
                                    // Only position 2 shows the hand-swiper hint, with the
                                    // guideline at 0.55.
                                    animHandSwiper.visibility = View.VISIBLE
                                    natiFull.visibility = View.GONE
                                    llItemChangeLanguage.visibility = View.VISIBLE
                                    layoutNativeAdsFull.visibility = View.GONE
                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.55f)
                                }
                                3 -> {
                                    llItemChangeLanguage.visibility = View.GONE
                                    layoutNativeAdsFull.visibility = View.VISIBLE

                                    animHandSwiper.visibility = View.GONE
                                    natiFull.visibility = View.VISIBLE
                                    if (!NetworkUtil.isNetworkConnect(activity) ){
                                        callBackNextPage3.invoke()
                                    }
                                    else {
                                        // Page 3 reads the second onboarding cache slot and binds
                                        // it with its own method. As on page 1, no callback fires
                                        // on this path.
                                        if (NativeFullManager.cacheNativeAdsFullOnboarding2 != null) {
                                            Log.e("loadCacheOnboarding", "bind to UI page 3: ")
                                            NativeFullManager(activity).loadCacheFullNativeToOnboardingPage3(
                                                natiFull,
                                            )
                                        } else {
                                            Log.e(
                                                "loadCacheOnboarding",
                                                "loading NativeFullAdsOnboarding page 3"
                                            )
                                            // Loads the first entry of the page-3 ad id list.
                                            // Success schedules the next page and then reports the
                                            // load; failure asks the host to move past page 3.
                                            NativeFullManager(activity).loadNativeFullAdsOnboarding(
                                                natiFull,
                                                AdsTestUtils.getNativeOnboardingAds3(activity)[0],
                                                {
                                                    Log.e(
                                                        "loadCacheOnboarding",
                                                        "loaded NativeFullAdsOnboarding page 3"
                                                    )
                                                    callBackScheduleNextPage()
                                                    callBackNativeAdsPage3Loaded()
                                                },
                                                {
                                                    Log.e(
                                                        "loadCacheOnboarding",
                                                        "load fail NativeFullAdsOnboarding page 3"
                                                    )
                                                    callBackNextPage3.invoke()
                                                },
                                            )
                                        }
                                    }
                                    return


                                }
                                else -> {
                                    // Positions beyond 4 are laid out the same as position 0.
                                    animHandSwiper.visibility = View.GONE
                                    natiFull.visibility = View.GONE
                                    llItemChangeLanguage.visibility = View.VISIBLE
                                    layoutNativeAdsFull.visibility = View.GONE
                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.7f)
                                }
                            }
                            // Glide treats the Int entry as a drawable resource id and loads it
                            // into thumb.
                            Glide.with(rootView.context).load(layout).into(thumb)
                        }
                        else{
                            // Offline, INVISIBLE hides the hand-swiper but keeps its space in the
                            // layout, and no native ad is shown on any page.
                            animHandSwiper.visibility = View.INVISIBLE
                            natiFull.visibility = View.GONE
                            when(position){
                                0 -> {
                                    llItemChangeLanguage.visibility = View.VISIBLE
                                    layoutNativeAdsFull.visibility = View.GONE

                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.55f)
                                }
                                4 -> {
                                    llItemChangeLanguage.visibility = View.VISIBLE
                                    layoutNativeAdsFull.visibility = View.GONE
                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.55f)
                                }
                                // No ad can load offline, so the host is told at once to move past
                                // page 1, and no image is loaded.
                                1 -> {
                                    llItemChangeLanguage.visibility = View.GONE
                                    natiFull.visibility = View.GONE
                                    layoutNativeAdsFull.visibility = View.VISIBLE
                                    callBackNextPage1.invoke()
                                    return
                                }
                                2 -> {
                                    llItemChangeLanguage.visibility = View.VISIBLE
                                    layoutNativeAdsFull.visibility = View.GONE
                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.55f)
                                }
                                3 -> {
                                    llItemChangeLanguage.visibility = View.GONE
                                    natiFull.visibility = View.GONE
                                    layoutNativeAdsFull.visibility = View.VISIBLE
                                    // Same as page 1: the host is told to move past page 3 at
                                    // once, and the return skips the image load.
                                    callBackNextPage3.invoke()
                                    return

                                }
                                else -> {
                                    // Other positions only move the guideline, to 0.55 because
                                    // isTablet is false here. They leave llItemChangeLanguage and
                                    // layoutNativeAdsFull as they were.
                                    gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.55f)
                                }
                            }
                            Glide.with(rootView.context).load(layout).into(thumb)
                        }

                    }else {
                        // Tablets, or any viewCase other than 7: every page is an image, with the
                        // guideline at 0.85 on tablets and 0.7 otherwise. layoutNativeAdsFull
                        // keeps whatever visibility it already has.
                        animHandSwiper.visibility = View.GONE
                        natiFull.visibility = View.GONE
                        llItemChangeLanguage.visibility = View.VISIBLE
                        gui1.setGuidelinePercent(if (isTablet) 0.85f else 0.7f)
                        Glide.with(rootView.context).load(layout).into(thumb)
                    }
                }
            }
        }
    }




}
