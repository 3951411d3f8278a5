package com.brivirel.bigfoot.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.util.Arrays

/**
 * Composite permission. To be granted it requires only one of the underlying permissions to be granted.
 *
 * @param group Permission name.
 * @param mPermissions Underlying permissions.
 */
internal class AnyPermission(group: String, private val mPermissions: Array<String>) :
    Permission(group) {

    public override fun isGranted(context: Context): Boolean {
        // An empty array makes any() false, so a group with no listed permissions is never
        // granted; one granted entry is enough.
        return mPermissions.any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    override fun toString(): String =
        "AnyPermission{mName='$name', mPermissions=${Arrays.toString(mPermissions)}}"
}
