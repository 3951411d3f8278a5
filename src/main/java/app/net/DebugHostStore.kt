/*
 * Keeps the host in memory and writes every change to private shared preferences once init has
 * supplied them.
 */
package app.net

import android.content.Context
import android.content.SharedPreferences

/**
 * The backend host set in the debug menu. When set, the app's server calls go to this host
 * instead of the ones in ApiUrls; null means the normal hosts. The value is stored, so it holds
 * across starts once [init] has been called with a context.
 */
object DebugHostStore {
    private const val PREFERENCES_NAME = "debug_host"
    private const val KEY_HOST = "host"

    private var preferences: SharedPreferences? = null
    private var value: String? = null

    /** Reads the stored host; a host set before this call (e.g. by a test) is kept. */
    fun init(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        preferences = prefs
        // The stored value is read only when none is set, so an earlier assignment wins over
        // storage.
        if (value == null) value = prefs.getString(KEY_HOST, null)
    }

    var host: String?
        get() = value
        set(host) {
            value = host
            // Before init the preferences are null, so a change stays in memory and is lost at the
            // next start. A null host removes the key.
            preferences?.edit()?.apply {
                if (host == null) remove(KEY_HOST) else putString(KEY_HOST, host)
            }?.apply()
        }
}
