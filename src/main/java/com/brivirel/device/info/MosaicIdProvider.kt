package com.brivirel.device.info

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.brivirel.android.AppContext
import java.util.UUID
import timber.log.Timber

/**
 * Lazily provides mosaic id.
 *
 * Returns the stored value if it is available and valid.
 * Otherwise provides [Settings.Secure.ANDROID_ID] if its value is available and valid
 * (see [isValid]), else generates a random UUID value.
 * The provided value is stored for later calls.
 */
internal object MosaicIdProvider {
    private val prefs: SharedPreferences by lazy {
        AppContext.app.getSharedPreferences(KEY_MOSAIC_ID_STORAGE, Context.MODE_PRIVATE)
    }

    /**
     * Synchronized so that concurrent first calls can't each generate and store a different random
     * id.
     */
    @Synchronized
    fun provide(): String {
        var id: String? = prefs.getString(KEY_MOSAIC_ID, null)
        // A stored id that is empty or all zeros is treated as absent and replaced.
        if (id != null && isValid(id)) {
            return id
        }
        Timber.i("Mosaic id initialization")
        var androidId: String? = null
        try {
            androidId = Settings.Secure.getString(
                AppContext.app.contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Exception) {
            Timber.e(e, "Error during android id retrieving")
        }
        id = if (androidId != null && isValid(androidId)) {
            androidId
        } else {
            Timber.i("Android id is null or invalid - generating random id")
            // A random UUID always contains '-' and the version digit '4', so it always passes
            // isValid.
            UUID.randomUUID().toString()
        }
        // apply() writes to disk asynchronously but updates the in-memory prefs at once, so later
        // calls in this process read the new id.
        prefs.edit().putString(KEY_MOSAIC_ID, id).apply()
        Timber.i("Mosaic id initialized: $id")
        return id
    }

    // an id made of zeros only (or empty) is not valid
    private fun isValid(androidId: String): Boolean {
        // "0000" and "" give false; "00a0" gives true.
        for (i in 0 until androidId.length) {
            if (androidId[i] != '0') {
                return true
            }
        }
        return false
    }

    private const val KEY_MOSAIC_ID_STORAGE = "mosaic_id_storage"
    private const val KEY_MOSAIC_ID = "mosaic_id"
}
