/*
 * Checks that binding the intro adapter's ad page while the device is offline calls the move-on
 * callback and requests no native ad. The test clears the cached onboarding ad and removes the
 * active network. It builds a real activity so the adapter has a context and a connectivity
 * service. It then creates and binds one holder and drains the main looper so posted work runs
 * before the asserts.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.intro.adapter

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.core.adslib.sdk.important.NativeFullManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroAdapterTest {

    @Test
    fun adPage1_offline_asksToMoveOnAndRequestsNoAd() {
        // With the cache cleared, no preloaded ad can fill the slot, so any view in it would have
        // to come from a new request.
        NativeFullManager.cacheNativeAdsFullOnboarding1 = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A null active network is how the shadow connectivity service reports being offline.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var movedOn = 0
        var scheduled = 0
        val pages = listOf(R.drawable.img_intro_1, R.drawable.img_intro_2, R.drawable.img_intro_3, R.drawable.img_intro_4, R.drawable.img_intro_5)
        // The callbacks are positional: the fifth counts into scheduled, the eighth into movedOn,
        // and the others do nothing, so calls to them go unchecked.
        val adapter = IntroAdapter(pages, false, activity, 7, { scheduled++ }, {}, {}, { movedOn++ }, {})

        // View type 1 with position 1 gives the holder whose binding carries the natiFull ad slot;
        // a bare FrameLayout is enough as parent.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 1) as IntroAdapter.ViewHolder
        adapter.onBindViewHolder(holder, 1)
        // Runs everything the bind posted to the main thread, so a delayed move-on or ad request
        // would already have happened.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, movedOn)
        assertEquals(0, scheduled)
        // an ad asked for would show in the slot (the ads stand-in answers every request)
        assertEquals(0, holder.viewBinding.natiFull.frameContainer.childCount)
        // An unstarted shimmer shows that not even a loading state was begun.
        assertFalse(holder.viewBinding.natiFull.shimer.isShimmerStarted)
    }
}
