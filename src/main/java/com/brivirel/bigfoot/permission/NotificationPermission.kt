package com.brivirel.bigfoot.permission

import android.content.Context
import android.os.Build
import i0.j0_2

/**
 * Android 13+ notifications permission state from [j0_2.a].
 */
internal class NotificationPermission : Permission(PermissionGroup.NOTIFICATIONS) {

    /**
     * True on API 32 and lower, where notifications need no runtime grant.
     */
    override val defaultState: Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2

    override fun isGranted(context: Context): Boolean = j0_2.d(context).a()
}
