/*
 * Reads the device and user identifiers from the shared Amplitude instance, returning null instead
 * of throwing when unavailable.
 */
package com.brivirel.bigfoot.util

import com.amplitude.api.Amplitude

internal class AmplitudeIdentifiersProvider {

    fun deviceId(): String? {
        return runCatching {
            Amplitude.getInstance().deviceId
        }.getOrNull()
    }

    fun userId(): String? {
        return runCatching {
            Amplitude.getInstance().userId
        }.getOrNull()
    }
}
