/*
 * Opens private SharedPreferences by name and writes single values of the basic types, each
 * through its own editor committed with apply.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesHelper {

    /** The callers' Java-style access to the one instance. */
    val instance: SharedPreferencesHelper get() = this

    fun getPreferences(context: Context, name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun putValue(preferences: SharedPreferences, key: String, value: Any) {
        // The runtime type picks the putter: for example, 5 is stored with putInt and 5L with
        // putLong, while a Double or any other type throws UnsupportedOperationException.
        when (value) {
            is String -> preferences.edit().putString(key, value).apply()
            is Int -> preferences.edit().putInt(key, value).apply()
            is Boolean -> preferences.edit().putBoolean(key, value).apply()
            is Float -> preferences.edit().putFloat(key, value).apply()
            is Long -> preferences.edit().putLong(key, value).apply()
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

}
