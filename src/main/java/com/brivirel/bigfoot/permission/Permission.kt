/*
 * Base for reported permission groups: a subclass supplies the group name, reads the live grant
 * state from a Context, and may override the default of false.
 */
package com.brivirel.bigfoot.permission

import android.content.Context

/**
 * A permission group that the tracker reports, named by its [PermissionGroup] key.
 *
 * @param name Permission group name.
 */
abstract class Permission(val name: String) {

    /**
     * The grant state assumed before any state is stored.
     */
    open val defaultState: Boolean = false

    abstract fun isGranted(context: Context): Boolean
}
