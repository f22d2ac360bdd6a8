/*
 * initView adds only the theme tab to nav_host_home, and only on a fresh start; the other tabs
 * come from lazy properties. currentFragment is chosen from homeViewModel.selectedTab, so the
 * shown tab is known again after recreation. Bottom-bar selections and the permission result both
 * go to HomeNavigationCallback, and the menu rows and premium button go to HomeMenuClickListener
 * by index. onResume hides the premium entries once isPremium is true.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.home_activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.iap.InAppUpdate
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityHomeBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.theme.new_layout.ThemeFragmentNew
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.wallpaper.new_layout.WallpaperNewFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.home_page.widget.new_layout.WidgetNewFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.work.NotifyWorker
import java.util.concurrent.TimeUnit

/**
 * The home screen: the theme, wallpaper and widget tabs under a bottom bar (it opens on themes), a
 * side menu (settings, purchase, exit) and a shining premium button until the user has bought. It
 * asks for the notification permission (API 33+) each time it is opened anew and looks for an app update.
 */
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {

    /**
     * Kept in the activity's ViewModelStore, so selectedTab survives a configuration change but
     * not the activity finishing.
     */
    val homeViewModel: HomeViewModel by viewModels()

    // After a configuration change the fragment manager has brought the tabs back: those are reused.
    val themeFragment: ThemeFragmentNew by lazy { tabFragment { ThemeFragmentNew() } }
    val wallpaperFragment: WallpaperNewFragment by lazy { tabFragment { WallpaperNewFragment.newInstance(null) } }
    val widgetFragment: WidgetNewFragment by lazy { tabFragment { WidgetNewFragment.newInstance(null) } }

    /** The tab shown now. */
    lateinit var currentFragment: Fragment

    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), HomeNavigationCallback(this))

    override fun inflateBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // After recreation the fragment manager already holds the restored theme tab, and adding a
        // fragment that is already added throws IllegalStateException.
        if (savedInstanceState == null) {
            beginFragmentTransaction().add(R.id.nav_host_home, themeFragment, "theme").commit()
        }
        // Reading a tab property here creates or finds that fragment but does not add it to the
        // container. For example, selectedTab 1 after rotation gives the restored
        // WallpaperNewFragment, and any value other than 1 or 2 gives the theme tab.
        currentFragment = when (homeViewModel.selectedTab) {
            1 -> wallpaperFragment
            2 -> widgetFragment
            else -> themeFragment
        }
        binding.bottomNavigation.setOnItemSelectedListener(HomeNavigationCallback(this))
        if (!isPremium) {
            // Posted so it runs once layoutPremium is attached; premium users never start it.
            binding.layoutPremium.post(WhiteStripAnimationTask(binding.layoutPremium, binding.whiteStrip, 0))
        }
        InAppUpdate(this)
        // Asked only on a fresh start, so rotation does not ask again; below API 33 there is no
        // runtime permission, and the reminder is scheduled at once.
        if (savedInstanceState == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                onNotificationPermissionGranted()
            }
        }
    }

    override fun registerEvent() {
        binding.btnMenu.onSafeClick { binding.drawerLayout.openDrawer(GravityCompat.START) }
        // The index chooses the action in HomeMenuClickListener; this button and rowPremium both
        // pass 1, so they act alike.
        binding.layoutPremium.setOnClickListener(HomeMenuClickListener(this, 1))
        binding.rowSetting.setOnClickListener(HomeMenuClickListener(this, 0))
        binding.rowPremium.setOnClickListener(HomeMenuClickListener(this, 1))
        binding.rowExit.setOnClickListener(HomeMenuClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // The user may have bought on the purchase screen.
        binding.layoutPremium.isVisible = !isPremium
        binding.rowPremium.isVisible = !isPremium
    }

    override fun handleBackPress() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

    fun beginFragmentTransaction(): FragmentTransaction =
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)

    /** Notifications are allowed: the reminder is posted once a day from now on. */
    fun onNotificationPermissionGranted() {
        val request = PeriodicWorkRequest.Builder(NotifyWorker::class.java, 1, TimeUnit.DAYS).build()
        // With KEEP, a schedule already enqueued under NOTIFY_WORK is left as it is, so calling
        // this on every fresh start still keeps one daily reminder.
        WorkManager.getInstance(applicationContext)
            .enqueueUniquePeriodicWork(NOTIFY_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    private inline fun <reified F : Fragment> tabFragment(create: () -> F): F =
        supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull() ?: create()

    companion object {
        // Renaming it would enqueue a second reminder beside any already scheduled under the old
        // name.
        private const val NOTIFY_WORK = "notify"
    }
}
