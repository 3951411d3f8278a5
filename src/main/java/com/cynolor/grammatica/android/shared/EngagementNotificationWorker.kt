/*
 * A worker that posts one notification asking the user to finish setting up the keyboard, and
 * tapping it opens LaunchActivity in a fresh task. doWork logs, posts and returns success even
 * when notifications are off and nothing is shown, so the work is never retried.
 */
package com.cynolor.grammatica.android.shared

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.android.getAttrColor
import logging.Logger
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.R

class EngagementNotificationWorker(private val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Logger.log("TYPERIGHT EngagementNotificationWorker doWork()")
        showNotification()
        return Result.success()
    }

    private fun showNotification() {

        val message = HtmlCompat.fromHtml(context.getString(R.string.tap_here_to_finish_setting_up_the_typeright_keyboard), 0)

        val notificationIntent = Intent(context, LaunchActivity::class.java)
        // These flags are needed to start from outside an activity: a new task, cleared of any
        // earlier screens.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0; immutable, as Android 12 and later require a mutability flag.
        val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        // Auto-cancel removes the notification once it is tapped, and PRIORITY_MAX asks for
        // heads-up display on older Android versions.
        val builder = NotificationCompat.Builder(context, "grammatica_channel")
                .setContentTitle(context.getString(R.string.keyboard_setup_incomplete))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_typeright_signet___flat)
                .setColor(context.getAttrColor(R.attr.appColorPrimary))
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                .setChannelId("grammatica_channel")

        val notificationManager = NotificationManagerCompat.from(context)

        if (notificationManager.areNotificationsEnabled()) {
            // Id 12345 matches EnableKeyboardService's notification, so a newer post replaces the
            // older one instead of adding a second one.
            notificationManager.notify(12345, builder.build())
        }
    }
}
