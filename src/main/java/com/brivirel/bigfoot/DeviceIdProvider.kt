/*
 * Returns a device id that is persisted across launches. The first successful call picks the
 * advertising id, or falls back to idfv, then stores the choice in private preferences. Later
 * calls return the stored value.
 */
package com.brivirel.bigfoot

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContext
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.device.info.DeviceInfo

internal object DeviceIdProvider {

    private const val KEY_DEVICE_ID_STORAGE = "device_id_storage"
    private const val KEY_DEVICE_ID = "device_id"

    private val prefs: SharedPreferences by lazy {
        AppContext.app.getSharedPreferences(
            KEY_DEVICE_ID_STORAGE,
            Context.MODE_PRIVATE
        )
    }

    // An id made only of zeros (ignoring dashes) is treated as invalid
    private fun String.takeIfValid(): String? {
        // For example, "0000-0000" becomes "00000000", which is all zeros, so null is returned and
        // idfv is used instead.
        if (replace("-", "").all { it == '0' }) return null
        return this
    }

    /**
     * Synchronization lets only one caller run the first-time selection at a time, so a second
     * concurrent caller finds the stored id.
     */
    @Synchronized
    fun provide(): String? {
        // Once an id is stored, it is returned as-is, so later changes to the advertising id are
        // not picked up.
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }

        BigFootLog.i("Device id: Initialization")
        var idfa = DeviceInfo.getIdfa()?.takeIfValid()
        if (idfa == null) {
            BigFootLog.i("Device id: Idfa is null - use idfv")
            idfa = DeviceInfo.idfv
        }
        // If idfv is also null, storing null removes the key, so the next call runs the selection
        // again.
        prefs.edit().putString(KEY_DEVICE_ID, idfa).apply()
        BigFootLog.i("Device id: Initialized - $idfa")
        return idfa
    }
}
