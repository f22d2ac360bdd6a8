/*
 * Runs on WorkManager's background thread: doWork gets a title and message from
 * MultiTaskCallable(6, this), posts them in a default-importance channel, and reports success; a
 * tap opens the app's launch activity.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.utils.work

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.pelvero.aesthetic.photowidget.hdwallpapers.R
import com.pelvero.aesthetic.photowidget.hdwallpapers.network.remote.responModel.notify.NotifyRes
import com.pelvero.aesthetic.photowidget.hdwallpapers.utils.MultiTaskCallable

/**
 * The reminder HomeActivity schedules once notifications are allowed: it posts a notification with
 * the words of assets/notify_content.json; a tap on it opens the app.
 */
class NotifyWorker(val context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // The call runs right here on the worker thread; a result that is not a NotifyRes, null
        // included, makes the cast throw and the work fail.
        showNotification(MultiTaskCallable(6, this).call() as NotifyRes)
        return Result.success()
    }

    /** Posts [content] as the reminder notification (nothing when notifications are off). */
    private fun showNotification(content: NotifyRes) {
        val manager = NotificationManagerCompat.from(context)
        // Checked before the channel is created, so with notifications off neither a channel nor a
        // notification is made.
        if (!manager.areNotificationsEnabled()) return
        // Creating a channel whose id already exists changes nothing, so repeating it on every run
        // keeps the one channel.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notify_channel_name))
                .build()
        )
        // Null when the package has no launch activity, and the notification then has no tap
        // action. FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        val openApp = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notify)
            .setContentTitle(content.title)
            .setContentText(content.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content.message))
            .setContentIntent(openApp)
            .setAutoCancel(true)
            .build()
        // The fixed id makes each run replace the previous reminder instead of adding another.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "reminder"
        private const val NOTIFICATION_ID = 1001
    }
}
