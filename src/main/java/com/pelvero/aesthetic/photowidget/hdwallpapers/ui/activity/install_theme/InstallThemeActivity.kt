/*
 * initView reads the Theme from the Intent and shows its name and thumbnail. installTheme runs the
 * download, the extraction and the folder swap as one Rx chain on the io scheduler, brings results
 * back to the main thread, and keeps the Disposable in installing so onDestroy can stop it.
 * Completion finishes the activity; an error goes to showInstallFailed, which enables the button
 * again for another try.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.install_theme

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import app.click.ClickActionListener
import androidx.core.view.isVisible
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.databinding.ActivityInstallThemeBinding
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.getThemeFromIntent
import com.pelvero.aesthetic.photowidget.hdwallpapers.model.remoteModel.Theme
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.FileDownloadTask
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.SharedPreference
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.ZipFileExtractor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Brings a theme's files to the device: shows the theme, and its install button downloads the
 * theme's zip from the content server, extracts it into filesDir/[Theme.directoryInternal] and
 * returns to the theme. A failed install shows an error and leaves no partial theme behind.
 */
class InstallThemeActivity : Hilt_InstallThemeActivity<ActivityInstallThemeBinding>() {

    /**
     * Set in initView; installTheme and showInstallFailed read it, so they need initView to have
     * run.
     */
    private lateinit var theme: Theme
    private var installing: Disposable? = null

    /** The content server's address: the setting R.string.content_server_url, unless the preference replaces it. */
    private val contentServerUrl: String
        get() = SharedPreference.preferences.getString(KEY_CONTENT_SERVER_URL, null) ?: getString(R.string.content_server_url)

    override fun inflateBinding(): ActivityInstallThemeBinding = ActivityInstallThemeBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        theme = getThemeFromIntent(this, intent)
        binding.tvThemeName.text = theme.name
        // runCatching keeps a missing or unreadable thumbnail asset from failing initView; the
        // image view then keeps what the layout gives it.
        runCatching { assets.open(theme.thumbnail).use(BitmapFactory::decodeStream) }
            .onSuccess(binding.imgThumbnail::setImageBitmap)
    }

    override fun registerEvent() {
        binding.btnInstall.setOnClickListener(ClickActionListener(8, this))
    }

    /**
     * Downloads the theme's zip (progress 0..100 on screen), extracts it beside the theme's folder
     * and only then puts it in the folder's place, so a failure leaves the installed theme as it was.
     */
    fun installTheme() {
        // Disabled so a second tap cannot start another download while this one runs;
        // showInstallFailed enables it again.
        binding.btnInstall.isEnabled = false
        binding.tvError.isVisible = false
        showProgress(0)
        // For example, directoryInternal "neon" gives neon.zip, staging filesDir/neon.part and
        // target filesDir/neon.
        val zipName = "${theme.directoryInternal}.zip"
        val staging = File(filesDir, "${theme.directoryInternal}.part")
        val target = File(filesDir, theme.directoryInternal)
        // The URL joins the server address and zipPath as plain text. Progress comes from the
        // download on the io thread, hence runOnUiThread.
        val download = FileDownloadTask(contentServerUrl + theme.zipPath, this, zipName, Ref.IntRef(),
            { percent -> runOnUiThread { showProgress(percent) } }, 0)
        installing = Single.fromCallable<File>(download)
            .flatMapCompletable { zip ->
                staging.deleteRecursively()
                // Extraction goes into staging, which was emptied just before, and
                // replaceDirectory runs only after extraction completes without error.
                Completable.fromCallable(ZipFileExtractor(zip, this, staging, 0))
                    .andThen(Completable.fromAction { replaceDirectory(staging, target) })
            }
            .doOnTerminate {
                // Runs on success and on error alike, on the io thread before observeOn, and
                // removes the downloaded zip and any staging left by a failed step.
                File(filesDir, zipName).delete()
                staging.deleteRecursively()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { finish() }
            .subscribe(ThemeTaskAction(1)) { error -> showInstallFailed(error) }
    }

    /**
     * renameTo will not replace an existing non-empty directory, so target is deleted first; a
     * false result becomes an IOException, so the chain ends in error rather than completion.
     */
    private fun replaceDirectory(source: File, target: File) {
        target.deleteRecursively()
        if (!source.renameTo(target)) throw IOException("Cannot move ${source.path} to ${target.path}")
    }

    private fun showProgress(percent: Int) {
        binding.progressInstall.isVisible = true
        binding.progressInstall.progress = percent
        binding.tvProgress.isVisible = true
        binding.tvProgress.text = getString(R.string.install_progress, percent)
    }

    private fun showInstallFailed(error: Throwable) {
        // Logs the theme id and the throwable, then returns the screen to its pre-install state
        // with tvError shown.
        Log.e("InstallThemeActivity", "installTheme: ${theme.id} failed", error)
        binding.progressInstall.isVisible = false
        binding.tvProgress.isVisible = false
        binding.tvError.isVisible = true
        binding.btnInstall.isEnabled = true
    }

    override fun onDestroy() {
        // Disposed before super, so finish and the error view are not applied to a destroyed
        // activity.
        installing?.dispose()
        super.onDestroy()
    }

    companion object {
        /** Preference that, when set, replaces the content server's address (tests point it at their own server). */
        const val KEY_CONTENT_SERVER_URL = "KEY_CONTENT_SERVER_URL"
    }
}
