package app.ui

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesHelper {

    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    fun getPreferences(context: Context, name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Each call commits through its own asynchronous apply(). Any type other than String, Int,
     * Boolean, Float or Long, such as Double, throws UnsupportedOperationException.
     */
    fun SharedPreferences.putValue(key: String, value: Any) {
        when (value) {
            is String -> this.edit().putString(key, value).apply()
            is Int -> this.edit().putInt(key, value).apply()
            is Boolean -> this.edit().putBoolean(key, value).apply()
            is Float -> this.edit().putFloat(key, value).apply()
            is Long -> this.edit().putLong(key, value).apply()
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

}
