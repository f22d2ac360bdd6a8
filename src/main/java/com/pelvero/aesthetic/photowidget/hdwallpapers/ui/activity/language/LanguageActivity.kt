/*
 * Shows a language picker with native ad slots around it. When the user confirms, it stores the
 * chosen language code and sends the user to the intro or home screen. initView reads the
 * IS_CHANGE_LANGUAGE extra and the KEY_IS_FIRST_APP and news-count preferences to decide whether a
 * back button appears, picks an ad layout from chooseLanguageVariant, and fills the adapter with
 * languages built from LocaleHelper.languageCodes. The first time the adapter's callback fires, it
 * reveals one of five done buttons, and every done button calls saveLanguageAndNavigate. That
 * method writes LANGUAGE_SELECTED, may advance the news counter, logs an analytics event and
 * restarts the task at the target screen. The adapter's selectedLanguage, isChangeLanguage and
 * rvInitialized carry state between these steps.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.core.adslib.sdk.important.NativeAdsManager
import com.core.adslib.sdk.important.NativeFullManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityLanguageBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.dpToPx
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity.HomeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro.IntroActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.adapter.LanguageAdapter
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.language.model.Language
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.LocaleHelper
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import java.util.Locale

/**
 * The base class is parameterized with the view binding type; inflateBinding supplies it, and the
 * binding used throughout this class comes from it.
 */
class LanguageActivity : Hilt_LanguageActivity<ActivityLanguageBinding>() {

    /**
     * Assigned in initView. saveLanguageAndNavigate reads selectedLanguage from it, so a done
     * click before initView runs would throw UninitializedPropertyAccessException.
     */
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Gates the adapter callback so the done button, and for variant 9 the second ad slot, are
     * revealed only on the first call, not on every later pick.
     */
    private var rvInitialized = false
    /**
     * Read from the IS_CHANGE_LANGUAGE extra in initView. When true, the back button is shown, a
     * done click goes straight to HomeActivity, and handleBackPress simply finishes.
     */
    private var isChangeLanguage = false
    /**
     * Evaluated once when the activity object is constructed, so the ad setup in initView and the
     * adapter callback branch on the same value. Only 0 to 6 and 9 have branches; any other value
     * makes neither when block change anything.
     */
    private val chooseLanguageVariant = AdsTestUtils.isShowChooseLanguage(this)

    /**
     * Every done button calls this with the activity itself. It writes the preference first, then
     * picks the target screen, logs an analytics event and starts the target with a cleared task.
     */
    private fun saveLanguageAndNavigate(activity: LanguageActivity) {
        val selectedLangCode = activity.languageAdapter.selectedLanguage.code

        // With nothing stored, this falls back to the device language. On a device set to "en",
        // picking "en" on first run writes nothing.
        val currentLangCode = SharedPreference.preferences.getString("LANGUAGE_SELECTED", Locale.getDefault().language) ?: Locale.getDefault().language

        // Skips the write when the choice equals what is stored. Only the preference changes here;
        // nothing in this class applies the locale to the running activity.
        if (currentLangCode != selectedLangCode) {
            SharedPreference.preferences.edit {
                putString("LANGUAGE_SELECTED", selectedLangCode)
            }
        }

        val targetActivityClass: Class<*>
        // The change-language flow always goes home, and neither the news counter nor the
        // first-run flag is read or written.
        if (activity.isChangeLanguage) {
            val languageName = activity.languageAdapter.selectedLanguage.country
            // The event name differs between flows: change_language here and choose_language
            // below. Both send the selected language's country field as choose_lang.
            Firebase.analytics.logEvent("change_language", bundleOf("choose_lang" to languageName))
            targetActivityClass = HomeActivity::class.java
        } else {
            // KEY_CHECK_COUNT_SHOW_LANGUAGE_NEWS is bumped once per confirm until it reaches the
            // expected count. With expectedCount 2, a stored 0 becomes 1 and a stored 1 becomes 2,
            // each setting showNews; a stored 2 stays 2 and leaves showNews false.
            var showNews = false
            val currentCount = SharedPreference.preferences.getInt("KEY_CHECK_COUNT_SHOW_LANGUAGE_NEWS", 0)
            val expectedCount = AdsTestUtils.checkCountShowLanguageNews(activity)

            if (currentCount < expectedCount) {
                SharedPreference.preferences.edit {
                    putInt("KEY_CHECK_COUNT_SHOW_LANGUAGE_NEWS", currentCount + 1)
                }
                showNews = true
            }

            // KEY_IS_FIRST_APP defaults to true when absent, and this class never writes it. Until
            // something else sets it false, every first-flow confirm goes to IntroActivity even
            // after the news count is used up.
            targetActivityClass = if (SharedPreference.preferences.getBoolean("KEY_IS_FIRST_APP", true) || showNews) {
                IntroActivity::class.java
            } else {
                HomeActivity::class.java
            }
            val languageName = activity.languageAdapter.selectedLanguage.country
            Firebase.analytics.logEvent("choose_language", bundleOf("choose_lang" to languageName))
        }

        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK. The
        // pair finishes every activity in the task, this one included, before the target starts,
        // so no finish() call follows.
        val intent = Intent(activity, targetActivityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }


    /**
     * Every view used below, buttons, ad slots and the RecyclerView, comes from this
     * ActivityLanguageBinding.
     */
    override fun inflateBinding(): ActivityLanguageBinding = ActivityLanguageBinding.inflate(layoutInflater)

    /**
     * Sets up the whole screen in order: the back button and title margin, the ad slots for the
     * current variant, the onboarding ad preloads, then the adapter and its language list.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // Logs whether nativeAdsLanguage1 already holds a value; that check decides below between
        // binding the stored ad and setting up a new request.
        Log.e("CacheNativeLanguage", "NativeAdsManager.nativeAdsLanguage1: ${NativeAdsManager.nativeAdsLanguage1}", )
        // Uses the same comparison as saveLanguageAndNavigate but only reads, so a news pass
        // counts as pending without bumping the counter. Opening the screen therefore never
        // consumes one.
        val expectedCount = AdsTestUtils.checkCountShowLanguageNews(this@LanguageActivity)
        val currentCount = SharedPreference.preferences.getInt("KEY_CHECK_COUNT_SHOW_LANGUAGE_NEWS", 0)
        var isShowNewsLay = false
        if (currentCount < expectedCount) {
            isShowNewsLay = true
        }
        // Must be read before the back-button condition below, which depends on it.
        isChangeLanguage = intent.getBooleanExtra("IS_CHANGE_LANGUAGE", false)

        // Makes the status bar visible: API 30 and later use the window insets controller, earlier
        // versions clear FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.statusBars())
        } else @Suppress("DEPRECATION") run {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        // Back is offered after first run when no news pass is pending, or when changing language.
        // With KEY_IS_FIRST_APP false, a counter of 2 against an expected 2 and no extra, back
        // shows; a counter of 1 against 2 hides it.
        if ((!SharedPreference.preferences.getBoolean("KEY_IS_FIRST_APP", true) && !isShowNewsLay) || isChangeLanguage) {
            binding.btnBack.isVisible = true
            binding.btnBack.onSafeClick {
                finish()
            }
        } else {
            // Without a back button the title gets a 20dp left margin. setMargins also sets top,
            // right and bottom to zero, and reassigning layoutParams makes the view request a new
            // layout.
            binding.btnBack.isVisible = false
            binding.tvChooseLang.apply {
                val params = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(20.dpToPx(), 0, 0, 0)
                }
                layoutParams = params
            }

        }

        binding.apply {
            // With isOneNativeLayout, both ad slots and btnDone1 start hidden, and the adapter
            // callback later shows only btnDone1.
            if (isOneNativeLayout) {
                btnDone1.isVisible = false
                nativeAdsFirst.isVisible = false
                nativeAdsSecond.isVisible = false
            } else {
                // Reset so that the first adapter callback after this setup performs the reveal.
                rvInitialized = false
                // The variant chooses which layout fills the first ad slot. Variant 9 also
                // prepares the second slot, and variant 0 shows no ads.
                when (chooseLanguageVariant) {
                    // Variant 9 loads both slots now but shows only the first. The second slot is
                    // filled while hidden and swapped in by the adapter callback.
                    9 -> {
                        nativeAdsFirst.apply {
                            isVisible = true
                            nativeAdsSecond.isVisible = false
                            // When nativeAdsLanguage1 holds a value it is bound directly.
                            // Otherwise a request is set up whose first callback shows and starts
                            // the shimmer and whose second hides and stops it. Variants 1 to 6
                            // repeat this pattern with a different primary layout.
                            if (NativeAdsManager.nativeAdsLanguage1 != null) {
                                Log.e("CacheNativeLanguage", "bind to UI language 1: ", )
                                // Only the first entry from getNativeLanguageAds1 is used, so that
                                // list must not be empty or indexing throws.
                                NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage1(nativeAdsFirst, R.layout.ad_unified_item_native_language_no_star
                                    ,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star)
                            } else {
                                NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsFirst.getFrameContainer(), R.layout.ad_unified_item_native_language_no_star,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star, {
                                        Log.e("CacheNativeLanguage", "request native ads language 1: loading", )
                                        nativeAdsFirst.shimer.visibility = View.VISIBLE
                                        nativeAdsFirst.shimer.startShimmer()
                                    }, {
                                        Log.e("CacheNativeLanguage", "request native ads language 1: loaded", )
                                        nativeAdsFirst.shimer.visibility = View.GONE
                                        nativeAdsFirst.shimer.stopShimmer()
                                    })
                            }
                        }
                        // The second slot follows the same stored-or-request choice, using
                        // nativeAdsLanguage2 and getNativeLanguageAds2 with its own pair of
                        // layouts.
                        if (NativeAdsManager.nativeAdsLanguage2 != null) {
                            Log.e("CacheNativeLanguage", "bind to UI language 2: ", )
                            NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage2(nativeAdsSecond, R.layout.ad_unified_item_native_language_mini_big_star,
                                AdsTestUtils.getNativeLanguageAds2(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language)
                        } else {
                            NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsSecond.getFrameContainer(), R.layout.ad_unified_item_native_language_mini_big_star,
                                AdsTestUtils.getNativeLanguageAds2(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language, {
                                    Log.e("CacheNativeLanguage", "request native ads language 2: loading", )
                                    nativeAdsSecond.shimer.visibility = View.VISIBLE
                                    nativeAdsSecond.shimer.startShimmer()
                                }, {
                                    Log.e("CacheNativeLanguage", "request native ads language 1: loaded", )
                                    nativeAdsSecond.shimer.visibility = View.GONE
                                    nativeAdsSecond.shimer.stopShimmer()
                                })
                        }

                    }
                    // Variant 0 hides both slots; the adapter callback still reveals btnDone1 for
                    // it.
                    0 -> {
                        nativeAdsFirst.isVisible = false
                        nativeAdsSecond.isVisible = false
                    }
                    // Variants 1 to 6 differ only in the first slot's primary layout. The
                    // small-star layout is the second argument in each, and the second slot stays
                    // hidden.
                    1 -> {
                        nativeAdsFirst.apply {
                            isVisible = true
                            nativeAdsSecond.isVisible = false
                            if (NativeAdsManager.nativeAdsLanguage1 != null) {
                                Log.e("CacheNativeLanguage", "bind to UI language 1: ", )
                                NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage1(nativeAdsFirst, R.layout.ad_unified_item_native_language_star_big
                                    ,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star)
                            } else {
                                NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsFirst.getFrameContainer(), R.layout.ad_unified_item_native_language_star_big,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star, {
                                        nativeAdsFirst.shimer.visibility = View.VISIBLE
                                        nativeAdsFirst.shimer.startShimmer()
                                    }, {
                                        nativeAdsFirst.shimer.visibility = View.GONE
                                        nativeAdsFirst.shimer.stopShimmer()
                                    })
                            }
                        }

                    }
                    // Variant 2 uses the type2 layout and is paired with btnDone3 in the adapter
                    // callback.
                    2 -> {
                        nativeAdsFirst.apply {
                            isVisible = true
                            nativeAdsSecond.isVisible = false
                            if (NativeAdsManager.nativeAdsLanguage1 != null) {
                                Log.e("CacheNativeLanguage", "bind to UI language 1: ", )
                                NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage1(nativeAdsFirst, R.layout.ad_unified_item_native_language_star_big_type2
                                    ,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star)
                            } else {
                                NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsFirst.getFrameContainer(), R.layout.ad_unified_item_native_language_star_big_type2,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star, {
                                        nativeAdsFirst.shimer.visibility = View.VISIBLE
                                        nativeAdsFirst.shimer.startShimmer()
                                    }, {
                                        nativeAdsFirst.shimer.visibility = View.GONE
                                        nativeAdsFirst.shimer.stopShimmer()
                                    })
                            }
                        }

                    }
                    // Variant 3 uses the type3 layout and shares btnDone3 with variant 2.
                    3 -> {
                        nativeAdsFirst.apply {
                            isVisible = true
                            nativeAdsSecond.isVisible = false
                            if (NativeAdsManager.nativeAdsLanguage1 != null) {
                                Log.e("CacheNativeLanguage", "bind to UI language 1: ", )
                                NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage1(nativeAdsFirst, R.layout.ad_unified_item_native_language_star_big_type3
                            ,AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star)
                            } else {
                                NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsFirst.getFrameContainer(), R.layout.ad_unified_item_native_language_star_big_type3,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star, {
                                        nativeAdsFirst.shimer.visibility = View.VISIBLE
                                        nativeAdsFirst.shimer.startShimmer()
                                    }, {
                                        nativeAdsFirst.shimer.visibility = View.GONE
                                        nativeAdsFirst.shimer.stopShimmer()
                                    })
                            }
                        }

                    }
                    // Variant 4 uses the type4 layout and is the only variant paired with
                    // btnDone2.
                    4 -> {
                        nativeAdsFirst.apply {
                            isVisible = true
                            nativeAdsSecond.isVisible = false
                            if (NativeAdsManager.nativeAdsLanguage1 != null) {
                                Log.e("CacheNativeLanguage", "bind to UI language 1: ", )
                                NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage1(nativeAdsFirst, R.layout.ad_unified_item_native_language_star_big_type4
                            ,AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star)
                            } else {
                                NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsFirst.getFrameContainer(), R.layout.ad_unified_item_native_language_star_big_type4,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star, {
                                        nativeAdsFirst.shimer.visibility = View.VISIBLE
                                        nativeAdsFirst.shimer.startShimmer()
                                    }, {
                                        nativeAdsFirst.shimer.visibility = View.GONE
                                        nativeAdsFirst.shimer.stopShimmer()
                                    })
                            }
                        }

                    }

                    // Variants 5 and 6 both reveal btnDone4 after the first pick.
                    5 -> {
                        nativeAdsFirst.apply {
                            isVisible = true
                            nativeAdsSecond.isVisible = false
                            if (NativeAdsManager.nativeAdsLanguage1 != null) {
                                Log.e("CacheNativeLanguage", "bind to UI language 1: ", )
                                NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage1(nativeAdsFirst, R.layout.ad_unified_item_native_language_star_big_type5
                                    ,AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star)
                            } else {
                                NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsFirst.getFrameContainer(), R.layout.ad_unified_item_native_language_star_big_type5,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star, {
                                        nativeAdsFirst.shimer.visibility = View.VISIBLE
                                        nativeAdsFirst.shimer.startShimmer()
                                    }, {
                                        nativeAdsFirst.shimer.visibility = View.GONE
                                        nativeAdsFirst.shimer.stopShimmer()
                                    })
                            }
                        }
                    }
                    // Variant 6 uses the type6 layout. A value that matches no branch leaves both
                    // slots untouched here.
                    6 -> {
                        nativeAdsFirst.apply {
                            isVisible = true
                            nativeAdsSecond.isVisible = false
                            if (NativeAdsManager.nativeAdsLanguage1 != null) {
                                Log.e("CacheNativeLanguage", "bind to UI language 1: ", )
                                NativeAdsManager(this@LanguageActivity).bindCacheNativeAdsToLanguage1(nativeAdsFirst, R.layout.ad_unified_item_native_language_star_big_type6
                                    ,AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star)
                            } else {
                                NativeAdsManager(this@LanguageActivity).setupNativeAdsAndCallBack(nativeAdsFirst.getFrameContainer(), R.layout.ad_unified_item_native_language_star_big_type6,
                                    AdsTestUtils.getNativeLanguageAds1(this@LanguageActivity)[0],R.layout.ad_unified_item_native_language_small_star, {
                                        nativeAdsFirst.shimer.visibility = View.VISIBLE
                                        nativeAdsFirst.shimer.startShimmer()
                                    }, {
                                        nativeAdsFirst.shimer.visibility = View.GONE
                                        nativeAdsFirst.shimer.stopShimmer()
                                    })
                            }

                        }
                    }
                }
                // Onboarding ads are preloaded from this screen only outside the one-native
                // layout. Type 6 and type 7 start different loads, and any other value starts
                // none.
                val typeOnboard = AdsTestUtils.isShowOnBoarding(this@LanguageActivity)
                if (typeOnboard == 6) {
                    NativeAdsManager(this@LanguageActivity).loadCacheNativeOnboardingCas6_1()
                    NativeAdsManager(this@LanguageActivity).loadCacheNativeOnboardingCas6_2()
                }
                if (typeOnboard == 7) {
                    NativeAdsManager(this@LanguageActivity).loadCacheNativeOnboarding1()
                    // A single NativeFullManager instance issues both full-screen preloads for
                    // type 7.
                    val nativeFullManager = NativeFullManager(this@LanguageActivity)
                    nativeFullManager.loadCacheNativeFullAdsOnboarding1()
                    nativeFullManager.loadCacheNativeFullAdsOnboarding2()
                }

            }
        }


        // Only the first call of this callback acts: rvInitialized is set before any view changes,
        // so later calls do nothing.
        languageAdapter = LanguageAdapter(this) {
            // Reveal the done button once the user first picks a language
            if (!rvInitialized) {
                rvInitialized = true
                binding.apply {

                    // Mirrors the setup in initView. Each listed variant reveals its own done
                    // button, and all five buttons call the same handler in registerEvent.
                    if(isOneNativeLayout) {
                        btnDone1.isVisible = true
                        nativeAdsSecond.isVisible = false
                        nativeAdsFirst.isVisible = false
                    } else {
                        when(chooseLanguageVariant) {
                            // Variant 9 swaps the visible ad from the first slot to the second at
                            // the moment its done button appears.
                            9 -> {
                                nativeAdsSecond.isVisible = true
                                nativeAdsFirst.isVisible = false
                                btnDone5.isVisible = true
                            }
                            0, 1 -> {
                                btnDone1.isVisible = true
                            }
                            2, 3 -> {
                                btnDone3.isVisible = true
                            }

                            4 -> {
                                btnDone2.isVisible = true
                            }

                            5, 6 -> {
                                btnDone4.isVisible = true
                            }
                        }
                    }
                }
            }
        }
        // The adapter is attached before any list is set, so setLanguageList updates an
        // already-bound RecyclerView.
        binding.rvLanguage.apply {
            adapter = languageAdapter
        }

        // A code with a hyphen becomes language plus region: "pt-BR" splits to [pt, BR] and gives
        // Locale("pt", "BR"). "en" has one part and gives Locale("en"). Parts after the second are
        // ignored.
        val languages = LocaleHelper.languageCodes.map { code ->
            val parts = Regex("-").split(code).dropLastWhile { it.isEmpty() }.toTypedArray()
            val locale = when {
                parts.size > 1 -> Locale(parts[0], parts[1])

                else -> Locale(code)
            }
            // Capitalize the first letter of every word of the native display name
            val builder = StringBuilder()
            // Uppercases the first character and any character after a space, apostrophe, hyphen
            // or slash, and lowercases the rest. "hello world-wide" becomes "Hello World-Wide",
            // while a letter after "(" stays lower case.
            var capitalizeNext = true
            // getDisplayName(locale) names each language in that same language, so entries do not
            // depend on the device locale.
            for (c in locale.getDisplayName(locale).toCharArray()) {
                val ch = if (capitalizeNext) c.uppercaseChar() else c.lowercaseChar()
                builder.append(ch)
                capitalizeNext = " '-/".indexOf(ch) >= 0
            }
            val displayName = builder.toString()
            // A code missing from flagMap falls back to ic_flag_en instead of failing.
            Language(code, displayName, LocaleHelper.flagMap[code] ?: R.drawable.ic_flag_en)
        }

        val list = languages.toMutableList()
        // Preselects the first entry in languageCodes order; an empty languageCodes makes list[0]
        // throw IndexOutOfBoundsException.
        languageAdapter.selectedLanguage = list[0]
        languageAdapter.setLanguageList(list)


    }

    /**
     * In the change flow, back returns to whatever opened this screen. In the first-run flow it
     * opens HomeActivity with the task cleared, skipping the intro and leaving LANGUAGE_SELECTED
     * and the news counter as they were.
     */
    override fun handleBackPress() {
        if (isChangeLanguage) {
            finish()
        } else {
            val intent = Intent(this@LanguageActivity, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    /**
     * All five done buttons share one handler, and `this` resolves to the activity as
     * saveLanguageAndNavigate requires. Which button is visible depends on isOneNativeLayout and
     * chooseLanguageVariant, as set in the adapter callback.
     */
    override fun registerEvent() {

        binding.btnDone1.onSafeClick {
            saveLanguageAndNavigate(this)
        }
        binding.btnDone2.onSafeClick {
            saveLanguageAndNavigate(this)
        }
        binding.btnDone3.onSafeClick {
            saveLanguageAndNavigate(this)
        }
        binding.btnDone4.onSafeClick {
            saveLanguageAndNavigate(this)
        }
        binding.btnDone5.onSafeClick {
            saveLanguageAndNavigate(this)
        }
    }
}
