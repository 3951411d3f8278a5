/*
 * Reads the device id and current user id from the Braze instance bound to the application
 * context, logging and returning null on any failure.
 */
package com.brivirel.bigfoot.util

import com.brivirel.android.AppContext
import com.braze.Braze

internal class BrazeIdentifiersProvider {

    fun deviceId(): String? {
        return runCatching {
                Braze.getInstance(AppContext.app).deviceId
        }.onFailure {
            BigFootLog.e("Unable to receive Braze device id: ${it.message}")
        }.getOrNull()
    }

    fun userId(): String? {
        return runCatching {
            val user = Braze.getInstance(AppContext.app).currentUser
            // An empty user id is reported as null, as is a missing current user.
            user?.userId?.takeIf { it.isNotEmpty() }
        }.onFailure {
            BigFootLog.e("Unable to receive Braze user id: ${it.message}")
        }.getOrNull()
    }
}
