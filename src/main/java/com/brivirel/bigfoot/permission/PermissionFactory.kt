package com.brivirel.bigfoot.permission

internal object PermissionFactory {

    /**
     * Returns appropriate instance of [Permission].
     * Notifications is instance of [NotificationPermission].
     * Location is [AnyPermission], because it requires at least one of ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION.
     * The rest are [RuntimePermission].
     *
     * @see PermissionGroup
     *
     * @param group A permission group.
     * @return Permission.
     */
    @JvmStatic
    fun getPermission(group: String): Permission {
        // Unlisted names, including UNKNOWN, get an empty array and so a RuntimePermission that is
        // never granted.
        return when (group) {
            PermissionGroup.NOTIFICATIONS -> NotificationPermission()
            PermissionGroup.LOCATION -> AnyPermission(group, PermissionGroup.getPermissions(group))
            else -> RuntimePermission(group, PermissionGroup.getPermissions(group))
        }
    }
}
