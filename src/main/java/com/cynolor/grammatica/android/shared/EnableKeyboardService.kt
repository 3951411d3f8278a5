/*
 * A WorkManager worker that waits until this app's keyboard is enabled, then relaunches the app.
 * doWork checks the enabled input methods once a second until one belongs to this package, then
 * starts LaunchActivity in a new, cleared task. getForegroundInfo provides the notification used
 * while the work runs in the foreground. createNotification also posts that notification itself
 * under id 12345.
 */
package com.cynolor.grammatica.android.shared

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.android.getAttrColor
import com.cynolor.grammatica.android.LaunchActivity
import com.cynolor.grammatica.android.R
import kotlinx.coroutines.delay

class EnableKeyboardService(private val context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Poll until this app's keyboard shows up among the enabled input methods
        var found = 0
        // Checks once a second; doWork returns only after an enabled input method from this
        // package appears (or the work is cancelled while it waits).
        while (found == 0) {
            val methodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val enabledInputMethods = methodManager.enabledInputMethodList
            for (enabledInputMethod in enabledInputMethods) {
                if (enabledInputMethod.packageName == context.packageName) {
                    found = 1
                }
            }
            if (found == 0) delay(1000)
        }
        val intent = Intent(context, LaunchActivity::class.java)
        // A start from a non-activity context needs NEW_TASK, and CLEAR_TASK drops any screens the
        // app's task already held.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = createNotification()
        // This is the same id that createNotification posts with and that
        // EngagementNotificationWorker uses, so all of them share one notification slot.
        return ForegroundInfo(12345, notification)
    }

    private fun createNotification(): Notification {
        // Flag 0 renders the resource's markup as styled text.
        val message = HtmlCompat.fromHtml(context.getString(R.string.set_up_typeright_keyboard), 0)

        val builder = NotificationCompat.Builder(context, "grammatica_channel")
                .setContentTitle(context.getString(R.string.keyboard_setup_incomplete))
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_typeright_signet___flat)
                .setColor(context.getAttrColor(R.attr.appColorPrimary))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                .setChannelId("grammatica_channel")
        val notification = builder.build()

        val notificationManager = NotificationManagerCompat.from(context)

        // Posting is skipped when the user has turned notifications off, but the built
        // notification is still returned for foreground use.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(12345, notification)
        }

        return notification
    }
}
