/*
 * Keeps one integer, the shown counter, in its own SharedPreferences file under the enum's string
 * key. Nothing increments it here; callers read and write the whole value.
 */
package app.zalrilio

import android.content.Context
import android.content.SharedPreferences
import app.ui.SharedPreferencesHelper

class ZalriLioSettings(context: Context) {

    companion object;

    enum class SettingKey(val key: String) {
        ZalriLioViewShownCounter("ZalriLioViewShownCounter")
    }

    private val preferences: SharedPreferences = SharedPreferencesHelper.getPreferences(context, "iTranslate.ZalriLioViewSettings")

    fun getShownCounter() : Int {
        // Yields 0 until a value is first stored.
        return preferences.getInt(ZalriLioSettings.SettingKey.ZalriLioViewShownCounter.key, 0)
    }

    fun setShownCounter(counter: Int) {
        SharedPreferencesHelper.putValue(preferences, ZalriLioSettings.SettingKey.ZalriLioViewShownCounter.key, counter)
    }
}
