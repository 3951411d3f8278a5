/*
 * A Boolean Preference backed by SharedPreferences. readValue casts the Any default to Boolean,
 * which throws ClassCastException for any other type.
 */
package app.util

import android.content.SharedPreferences
import app.network.Preference

class BooleanPreference(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: Boolean,
) : Preference<Boolean>(sharedPrefs, key, defValue) {
    override fun readValue(key: String, defValue: Any) = readBoolean(key, defValue as Boolean)

    fun readBoolean(key: String, defValue: Boolean) = preferences.getBoolean(key, defValue)
}
