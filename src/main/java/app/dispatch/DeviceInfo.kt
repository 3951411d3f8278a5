/*
 * Reads device facts from android.os.Build on every property access.
 */
package app.dispatch

import android.os.Build

/** The device as the backends are told about it. */
class DeviceInfo {
    /** Maker and model, e.g. "Google Pixel 7" (goes into the user agent). */
    val description: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * The model only, without the maker, unlike description.
     */
    val deviceModel: String
        get() = Build.MODEL

    /** The Android release, e.g. "13". */
    val osVersion: String
        get() = Build.VERSION.RELEASE
}
