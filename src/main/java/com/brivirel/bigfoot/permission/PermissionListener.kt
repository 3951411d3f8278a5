package com.brivirel.bigfoot.permission

/**
 * Listener for permission updates.
 */
interface PermissionListener {

    /**
     * Called when some permission changed its state.
     *
     * @param permission Permission.
     * @param granted Grant state of the permission.
     * @param source Permission source.
     */
    fun onChanged(
        permission: Permission,
        granted: Int,
        @PermissionSource source: Int
    )

    /**
     * Called when permissions are ready.
     *
     * @param permissions All permissions checked.
     */
    fun onReady(permissions: List<Permission>)
}
