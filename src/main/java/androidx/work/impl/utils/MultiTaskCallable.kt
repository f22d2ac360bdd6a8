package androidx.work.impl.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.Build
import androidx.core.graphics.drawable.toBitmap
import androidx.work.impl.model.Preference
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvero.aesthetic.photowidget.hdwallpapers.ext.IntentExtras
import com.pelvero.aesthetic.photowidget.hdwallpapers.network.remote.responModel.notify.NotifyRes
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.choose_app.ChooseAppTargetActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.AdInitCallback
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.splash_screen.SplashBaseActivity
import com.pelvero.aesthetic.photowidget.hdwallpapers.ui.fagment.detail_theme.icon.model.OldIconApp
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.work.NotifyWorker
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import kotlin.text.Charsets
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs the job chosen by taskId. The payload must be the type that branch casts to, or the cast
 * throws ClassCastException. Any id outside 0..5 falls through to the else branch.
 */
class MultiTaskCallable(val taskId: Int, val payload: Any) : Callable<Any?> {
    override fun call(): Any? {
        when (taskId) {
            0 -> {
                val process = payload as IdGenerator
                val db = process.a
                val currentId = db.r().a("next_alarm_manager_id")
                // A missing preference starts the sequence at 0.
                val id = currentId?.toInt() ?: 0
                var nextId = id
                // Wraps to 0 instead of overflowing. The value read is returned and the next one
                // is stored, so a stored 5 returns 5 and writes 6.
                if (nextId == Int.MAX_VALUE) {
                    nextId = 0
                } else {
                    nextId += 1
                }
                db.r().b(Preference("next_alarm_manager_id", nextId.toLong()))
                return id
            }

            1 -> {
                val remoteConfig = payload as RemoteConfigComponent
                return remoteConfig.c()
            }

            2 -> {
                val configStorageClient = payload as ConfigStorageClient
                // Locks on the client itself, so other code locking the same object cannot run
                // while the file is read.
                synchronized(configStorageClient) {
                    var stream: FileInputStream? = null

                    try {
                        stream = configStorageClient.a.openFileInput(configStorageClient.b)
                        // available() is taken as the whole file size and read in a single call.
                        val available = stream.available()

                        val bytes = ByteArray(available)
                        stream.read(bytes, 0, available)
                        val json = String(bytes, Charsets.UTF_8)
                        return ConfigContainer.a(JSONObject(json))
                    } catch (e: JSONException) {
                    } catch (e: FileNotFoundException) {
                    } finally {
                        stream?.let {
                            it.close()
                        }

                    }
                }
                // Reached when the file does not exist or holds malformed JSON.
                return null
            }

            3 -> {
                val context: Context = payload as ChooseAppTargetActivity
                val pm: PackageManager = context.getPackageManager()
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                var resolveInfos: MutableList<ResolveInfo>

                // From TIRAMISU on, the flags come from IntentExtras. Older releases pass 0.
                resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.queryIntentActivities(intent, IntentExtras.defaultResolveFlags())

                } else {
                    pm.queryIntentActivities(intent, 0)
                }


                return resolveInfos.map {
                    val appName = it.activityInfo.loadLabel(pm).toString()
                    var realIcon: Bitmap
                    // Icons up to 200x200 keep their own size. Larger ones are scaled down, so a
                    // 512x512 icon becomes 80x80.
                    realIcon = if (it.activityInfo.loadIcon(pm).intrinsicWidth <= 200 && it.activityInfo.loadIcon(pm).intrinsicHeight <= 200) {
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
                var resolveInfos: MutableList<ResolveInfo>

                resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pm.queryIntentActivities(intent, IntentExtras.defaultResolveFlags())

                } else {
                    pm.queryIntentActivities(intent, 0)
                }

                val targetItems = resolveInfos.filter { info ->
                    val packageName = info.activityInfo.packageName
                    // Lowercasing makes every match below case-insensitive.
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
                    // Unlike task 3, icons are never scaled here.
                    val realIcon = info.activityInfo.loadIcon(pm).toBitmap()
                    OldIconApp(appName, packageName, realIcon, -1)
                }.toMutableList()
            }

            5 -> {
                val activity = payload as SplashBaseActivity

                // Returns 1 without waiting. Completion of initialization is reported through
                // AdInitCallback.
                MobileAds.initialize(activity, AdInitCallback(activity))
                return 1
            }

            else -> {
                val worker = payload as NotifyWorker

                val assetManager = worker.context.getAssets()

                val stream = assetManager.open("notify_content.json")

                val size = stream.available()

                val buffer = ByteArray(size)

                stream.read(buffer)

                stream.close()

                // Decodes with the platform default charset, which is UTF-8 on Android.
                val json = String(buffer)

                val gson = Gson()

                // The parsed result is cast to NotifyRes, so this branch returns that type.
                val objDefault = NotifyRes::class.java.cast(gson.b(json, TypeToken.get(NotifyRes::class.java)))
                return objDefault
            }
        }
    }

}
