/*
 * Reads notification state from NotificationManagerCompat's enabled flag rather than checking a
 * runtime permission.
 */
package com.brivirel.bigfoot.permission

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Android 13+ notifications permission state from [NotificationManagerCompat.areNotificationsEnabled].
 */
internal class NotificationPermission : Permission(PermissionGroup.NOTIFICATIONS) {

    /**
     * True on API 32 and below, where no notification runtime permission exists.
     */
    override val defaultState: Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2

    override fun isGranted(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
