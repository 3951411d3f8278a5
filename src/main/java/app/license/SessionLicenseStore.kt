/*
 * Reads the session license level from a dedicated SharedPreferences file, where it is kept as the
 * integer from LicenseLevel.toInt.
 */
package app.license

import android.content.Context
import app.ui.SharedPreferencesHelper

class SessionLicenseStore(context: Context) {

    val preferences = SharedPreferencesHelper.getPreferences(context, "session_license_preferences")

    enum class PrefKey(val key: String) {
        SessionLicense("SessionLicense"),
        CleanupScheduled("CleanupScheduled")
    }

    // Always read from the preferences; the stored field only holds the initial value
    var license: LicenseLevel = LicenseLevel.FREE
        get() = toLicense(readStoredValue())

    /**
     * Returns -1 when the key is absent, and toLicense turns that into FREE.
     */
    private fun readStoredValue(): Int = preferences.getInt(PrefKey.SessionLicense.key, -1)

    private fun toLicense(value: Int): LicenseLevel {
        return when (value) {
            // Only 1 means PLUS, and every other stored value falls back to FREE.
            LicenseLevel.PLUS.toInt() -> LicenseLevel.PLUS
            else -> LicenseLevel.FREE
        }
    }

    companion object
}
