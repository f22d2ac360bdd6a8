/*
 * Runs one of four background jobs picked by taskId and returns its result as Any?, so each caller
 * must cast it to the type that branch produces. Tasks 3 and 4 query PackageManager for launcher
 * activities and turn each into an OldIconApp holding label, package and icon bitmap; task 4 first
 * keeps only certain apps by label. Task 5 starts MobileAds initialization for a splash activity,
 * and every other id parses a bundled JSON asset into NotifyRes.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.IntentExtras
import com.pelvero.aesthetic.photowidget.hdwallpapers.network.remote.responModel.notify.NotifyRes
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.choose_app.ChooseAppTargetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.AdInitCallback
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.SplashBaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.OldIconApp
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.work.NotifyWorker
import java.util.concurrent.Callable

/**
 * Runs the job chosen by taskId. The payload must be the type that branch casts to, or the cast
 * throws ClassCastException. Any id outside 3..5 falls through to the else branch.
 */
class MultiTaskCallable(val taskId: Int, val payload: Any) : Callable<Any?> {
    override fun call(): Any? {
        when (taskId) {
            3 -> {
                val context: Context = payload as ChooseAppTargetActivity
                val pm: PackageManager = context.getPackageManager()
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)

                // From Android 13 the query passes IntentExtras.defaultResolveFlags(); earlier
                // versions pass 0 flags.
                val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.queryIntentActivities(intent, IntentExtras.defaultResolveFlags())

                } else {
                    pm.queryIntentActivities(intent, 0)
                }


                return resolveInfos.map {
                    val appName = it.activityInfo.loadLabel(pm).toString()
                    // Icons at most 200 pixels in both dimensions keep their intrinsic size, and
                    // any larger one is rendered at 80x80, so a 192x192 icon stays 192x192 but a
                    // 256x256 icon shrinks to 80x80.
                    val realIcon = if (it.activityInfo.loadIcon(pm).intrinsicWidth <= 200 && it.activityInfo.loadIcon(pm).intrinsicHeight <= 200) {
                        it.activityInfo.loadIcon(pm).toBitmap()
                    } else {
                        it.activityInfo.loadIcon(pm).toBitmap(
                            80, 80
                        )
                    }
                    OldIconApp(appName, it.activityInfo.packageName, realIcon, -1)
                }.toMutableList()
            }

            4 -> {
                val pm: PackageManager = payload as PackageManager

                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)

                val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.queryIntentActivities(intent, IntentExtras.defaultResolveFlags())

                } else {
                    pm.queryIntentActivities(intent, 0)
                }

                // Since && binds tighter than ||, an entry passes when its lowercased label
                // contains "phone" outside the app's own package, or when it contains any
                // hiddenApps word, so "Camera" passes while "Notes" is dropped.
                val targetItems = resolveInfos.filter { info ->
                    val packageName = info.activityInfo.packageName
                    val appName: String = info.activityInfo.loadLabel(pm).toString().lowercase()
                    val hiddenApps = mutableListOf("settings", "email", "clock", "camera", "facebook", "messages", "youtube", "clock", "play store")

                    // The own-package exclusion only applies to the "phone" match
                    !packageName.equals("com.pelvero.aesthetic.photowidget.hdwallpapers") && appName.contains("phone") || hiddenApps.any {
                        appName.contains(it)
                    }

                }

                return targetItems.map { info ->
                    val appName: String = info.activityInfo.loadLabel(pm).toString()
                    val packageName = info.activityInfo.packageName
                    // Unlike task 3, these icons are always drawn at intrinsic size with no
                    // 200-pixel limit.
                    val realIcon = info.activityInfo.loadIcon(pm).toBitmap()
                    OldIconApp(appName, packageName, realIcon, -1)
                }.toMutableList()
            }

            5 -> {
                val activity = payload as SplashBaseActivity

                // The returned 1 only signals that initialization was started; completion goes to
                // AdInitCallback.
                MobileAds.initialize(activity, AdInitCallback(activity))
                return 1
            }

            else -> {
                val worker = payload as NotifyWorker

                val assetManager = worker.context.getAssets()

                val stream = assetManager.open("notify_content.json")

                // The buffer is sized by available() and filled with a single read before the
                // stream is closed.
                val size = stream.available()

                val buffer = ByteArray(size)

                stream.read(buffer)

                stream.close()

                // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                val json = String(buffer)

                val gson = Gson()

                // TypeToken.get gives Gson the NotifyRes target type for the parsed JSON.
                return gson.fromJson(json, TypeToken.get(NotifyRes::class.java))
            }
        }
    }

}
