package com.brivirel.bigfoot.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import java.util.Arrays

/**
 * Regular dangerous permission group.
 *
 * @param group Group name.
 * @param mPermissions Permission group children.
 */
internal class RuntimePermission(group: String, private val mPermissions: Array<String>) :
    Permission(group) {

    // An empty group is never granted.
    public override fun isGranted(context: Context): Boolean =
        mPermissions.isNotEmpty() &&
            mPermissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Prints the array contents, not its identity, e.g. RuntimePermission{mName='Camera',
     * mPermissions=[android.permission.CAMERA]}.
     */
    override fun toString(): String =
        "RuntimePermission{" + "mName='" + name + '\''.toString() + ", mPermissions=${
            Arrays.toString(
                mPermissions
            )
        }".toString() + '}'.toString()
}
