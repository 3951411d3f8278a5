/*
 * A worker that posts a single privacy notice and always reports success. showPrivacyNotification
 * uses the HTML string as both the short and the expanded text, and it posts only when
 * notifications are enabled.
 */
package com.cynolor.grammatica.android.shared

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.android.getAttrColor
import logging.Logger
import com.cynolor.grammatica.android.R

class PrivacyNotificationWorker(private val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    private fun showPrivacyNotification() {

        val message = HtmlCompat.fromHtml(context.getString(R.string.we_never_save_or_share_personal_data_you_enter_in_the_keyboard_please_see_our_privacy_policy_for_more_information), 0)

        val builder = NotificationCompat.Builder(context, "grammatica_channel")
                .setContentTitle(context.getString(R.string.privacy_is_important))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_typeright_signet___flat)
                .setColor(context.getAttrColor(R.attr.appColorPrimary))
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setChannelId("grammatica_channel")

        val notificationManager = NotificationManagerCompat.from(context)

        if (notificationManager.areNotificationsEnabled()) {
            // Id 123456 differs from the 12345 used by the keyboard-setup notifications, so this
            // notice neither replaces them nor is replaced by them.
            notificationManager.notify(123456, builder.build())
        }
    }

    /**
     * Returns success whether or not the notice was shown, so WorkManager never retries it.
     */
    override suspend fun doWork(): Result {
        Logger.log("TYPERIGHT PrivacyNotificationWorker doWork()")
        showPrivacyNotification()
        return Result.success()
    }
}
