/*
 * Lists the icon pictures of an installed theme, lets the user pair each one with an app, and pins
 * the ticked, paired ones as home-screen shortcuts. initView reads the theme and builds the
 * adapter, whose app-slot taps start the app chooser with the row's position. onResume starts the
 * icon load, which reads the files on an IO thread and fills the adapter on the main thread.
 * loading holds the running load, so a second onResume does not start another, and onDestroyView
 * disposes it. applyIcons reads the ticks and chosen apps straight from the adapter's items.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon

import app.callbacks.MultiCallback
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.base.BaseFragment
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.FragmentIconDetailBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.EXTRA_THEME
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.onSafeClick
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.Theme
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.choose_app.ChooseAppTargetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme.InstallThemeActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.pin_shortcut_success.ApplyIconSuccessActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.adapter.AdapterIconDetail
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.IconItem
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.NewIconApp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The Icons tab of a theme (given in the arguments under EXTRA_THEME): the theme's icons once it is
 * installed, each with the app it will open, chosen in ChooseAppTargetActivity, and Apply, which
 * pins the chosen ones to the home screen; before that, a button that installs the theme.
 */
class IconDetailFragment : BaseFragment<FragmentIconDetailBinding>() {

    /**
     * Set in initView and read by onResume and applyIcons, which assume it is already set.
     */
    lateinit var adapter: AdapterIconDetail

    private lateinit var theme: Theme
    /**
     * Non-null only while a load runs. Both results set it back to null, so a later onResume can
     * load again if the list is still empty.
     */
    private var loading: Disposable? = null

    /** The chosen app comes back with the row's position; MultiCallback writes it into that row. */
    @Suppress("UNCHECKED_CAST")
    private val chooseAppLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MultiCallback(0, this) as ActivityResultCallback<ActivityResult>
    )

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIconDetailBinding =
        FragmentIconDetailBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws when the arguments hold no Theme under EXTRA_THEME, so this fragment must
        // be created with one.
        theme = BundleCompat.getSerializable(requireArguments(), EXTRA_THEME, Theme::class.java)!!
        // The row's position goes to the chooser as the positionItem extra.
        adapter = AdapterIconDetail { position ->
            chooseAppLauncher.launch(
                Intent(requireContext(), ChooseAppTargetActivity::class.java).putExtra("positionItem", position)
            )
        }
        binding.rvIcons.adapter = adapter
    }

    override fun registerEvent() {
        binding.btnInstall.onSafeClick {
            // Installing happens in another activity. On return, onResume finds the list still
            // empty and reads the icons again.
            startActivity(Intent(requireContext(), InstallThemeActivity::class.java).putExtra(EXTRA_THEME, theme))
        }
        binding.btnApply.onSafeClick { applyIcons() }
    }

    override fun onResume() {
        super.onResume()
        // Read once the theme is on the device (also after returning from its install); kept after
        // that, so the apps chosen for the icons stay.
        if (adapter.items.isEmpty() && loading == null) loadIcons()
    }

    override fun onDestroyView() {
        // Disposing keeps the subscriber from touching binding after the view is gone. Resetting
        // loading lets onResume start a fresh load later.
        loading?.dispose()
        loading = null
        super.onDestroyView()
    }

    private fun loadIcons() {
        // Icons live in the icons folder of the theme's directoryInternal under the app's private
        // files directory; for example, directoryInternal "t1" gives filesDir/t1/icons.
        val directory = File(requireContext().filesDir, "${theme.directoryInternal}/icons")
        // fromCallable runs readIcons on an IO thread, and the result comes back on the main
        // thread, where the views may be touched.
        loading = Single.fromCallable { readIcons(directory) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { icons ->
                    loading = null
                    // Each icon starts unticked and with no app, so nothing is applied until the
                    // user chooses both.
                    adapter.setData(icons.map { IconItem(it) })
                    binding.rvIcons.isVisible = icons.isNotEmpty()
                    binding.btnApply.isVisible = icons.isNotEmpty()
                    // An empty result, which a missing directory also gives, shows the install
                    // layout instead of the list and Apply.
                    binding.layoutInstall.isVisible = icons.isEmpty()
                },
                {
                    // On failure the list stays empty, so the next onResume tries again.
                    loading = null
                    Log.e("IconDetailFragment", "loadIcons fail: " + it.message)
                }
            )
    }

    /**
     * Pins each chosen icon (ticked, with an app) as a home-screen shortcut that opens its app, then
     * shows the pinned ones in ApplyIconSuccessActivity.
     */
    private fun applyIcons() {
        val context = requireContext()
        // isChecked, not isSelected, decides which rows are used. Rows without a chosen app, or
        // whose app package has no launch intent, are dropped.
        val pinned = adapter.items.filter { it.isChecked }.mapNotNull { item ->
            val app = item.oldIconApp ?: return@mapNotNull null
            val launch = context.packageManager.getLaunchIntentForPackage(app.packageName) ?: return@mapNotNull null
            // The shortcut id joins the theme id and the icon file name; for example, theme 7 and
            // cat.png give "7/cat.png", so pinning the same icon again reuses the same id.
            val shortcut = ShortcutInfoCompat.Builder(context, "${theme.id}/${item.icon.fileName}")
                .setShortLabel(app.name)
                .setIcon(IconCompat.createWithBitmap(item.icon.bitmap))
                .setIntent(launch)
                .build()
            // When requestPinShortcut returns false, the icon's file name is left out of pinned. A
            // true result means the request was sent, not that the user accepted it.
            item.icon.fileName.takeIf { ShortcutManagerCompat.requestPinShortcut(context, shortcut, null) }
        }
        // With nothing pinned, either because nothing was ticked or because every request failed,
        // a hint is shown instead of the success screen.
        if (pinned.isEmpty()) {
            Toast.makeText(context, R.string.choose_icons_to_apply, Toast.LENGTH_SHORT).show()
            return
        }
        // The success screen gets the pinned icons' file names as a String array under
        // ICONS_APPLIED, together with the theme.
        startActivity(
            Intent(context, ApplyIconSuccessActivity::class.java)
                .putExtra("ICONS_APPLIED", pinned.toTypedArray())
                .putExtra(EXTRA_THEME, theme)
        )
    }

    /** The png/jpg icons of the directory, by file name; none when the theme is not installed. */
    private fun readIcons(directory: File): List<NewIconApp> =
        directory.listFiles().orEmpty()
            .filter { it.isFile && (it.extension.equals("png", true) || it.extension.equals("jpg", true)) }
            .sortedBy { it.name }
            .mapNotNull { file ->
                val bytes = file.readBytes()
                // A file that does not decode gives null and is skipped. readBytes loads the whole
                // file, and the name without its extension becomes the shown icon name; for
                // example, "cat.png" gives "cat".
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { NewIconApp(it, file.nameWithoutExtension, file.name) }
            }
}
