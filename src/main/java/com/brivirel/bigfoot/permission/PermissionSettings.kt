package com.brivirel.bigfoot.permission

import android.content.Context
import android.content.SharedPreferences

/**
 * Permission settings to store in app preferences. It tracks each permission group state and request attempts.
 */
internal class PermissionSettings(context: Context) {

    /**
     * Lazy, so the file is opened only on first access; every group key lives in this one private
     * file.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences("sdk_perm", Context.MODE_PRIVATE) }

    private fun getPermissionGroupCount(group: String): Int {
        return prefs.getInt(PERMISSION_GROUP_COUNTER_PREFIX + group, 0)
    }

    /**
     * Get permission state that tracked by SDK.
     *
     * @param group Permission group key.
     * @param defaultValue True if permission group granted by default.
     * @return True if permission granted by SDK, or null if no state is stored.
     */
    fun getPermissionGroupState(group: String, defaultValue: Boolean): Boolean? {
        // An absent key returns null, so callers can tell a stored false from a state never saved.
        if (!prefs.contains(PERMISSION_GROUP_PREFIX + group)) return null
        return prefs.getBoolean(
            PERMISSION_GROUP_PREFIX + group,
            defaultValue
        )
    }

    /**
     * Increment permission request attempts.
     *
     * @param group Permission group key.
     * @return Attempts count after increment.
     */
    fun incPermissionGroupCount(group: String): Int {
        // The first call for a group returns 1. apply() updates memory at once and writes to disk
        // later.
        var count = getPermissionGroupCount(group)
        prefs.edit().putInt(PERMISSION_GROUP_COUNTER_PREFIX + group, ++count).apply()
        return count
    }

    /**
     * Save permission state that tracked by SDK.
     *
     * @param group Permission group key.
     * @param granted True if permission granted.
     */
    fun setPermissionGroupState(group: String, granted: Boolean) {
        prefs.edit().putBoolean(PERMISSION_GROUP_PREFIX + group, granted).apply()
    }

    companion object {
        private const val PERMISSION_GROUP_PREFIX = "pg:"
        /**
         * Camera is stored as "pg:Camera" and its counter as "pg:counter:Camera".
         */
        private const val PERMISSION_GROUP_COUNTER_PREFIX = "pg:counter:"
    }
}
