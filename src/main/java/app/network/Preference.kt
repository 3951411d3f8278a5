/*
 * Subclasses only supply readValue. This class listens for changes only while the LiveData has
 * active observers and re-reads the key on each change.
 */
package app.network

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * A stored preference as LiveData: while observed, it holds the stored value of [key] (or
 * [defValue]) and follows every change written to [preferences].
 */
abstract class Preference<T>(
    val preferences: SharedPreferences,
    private val key: String,
    private val defValue: Any,
) : LiveData<T>() {

    /**
     * Every key change reaches the listener, and only this key triggers a read.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) value = readValue(key, defValue)
    }

    abstract fun readValue(key: String, defValue: Any): T

    override fun onActive() {
        super.onActive()
        // Changes made while inactive were not heard, so the value is refreshed on each
        // activation.
        value = readValue(key, defValue)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}
