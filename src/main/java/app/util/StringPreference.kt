/*
 * A String Preference backed by SharedPreferences. A null from getString falls back to defValue,
 * and readValue casts the Any default to String.
 */
package app.util

import android.content.SharedPreferences
import app.network.Preference

class StringPreference(
    sharedPrefs: SharedPreferences,
    key: String,
    defValue: String,
) : Preference<String>(sharedPrefs, key, defValue) {
    override fun readValue(key: String, defValue: Any) = readString(key, defValue as String)

    fun readString(key: String, defValue: String) = preferences.getString(key, defValue) ?: defValue
}
