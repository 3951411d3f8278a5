/*
 * Limits PermissionListener.onChanged's source argument to three int codes, checked by lint and
 * not kept at runtime.
 */
package com.brivirel.bigfoot.permission

import androidx.annotation.IntDef

/**
 * Source of a change reported to [PermissionListener.onChanged].
 */
@IntDef(
    PermissionSource.SETTINGS,
    PermissionSource.RUNTIME,
    PermissionSource.CUSTOM
)
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionSource {

    companion object {

        const val SETTINGS = 0

        const val RUNTIME = 1

        const val CUSTOM = 2
    }
}
