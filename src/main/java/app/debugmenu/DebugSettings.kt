package app.debugmenu

import android.content.Context
import android.content.SharedPreferences
import app.purchase2.BillingType2
import app.ui.SharedPreferencesHelper

class DebugSettings(context: Context) {

    /** All possible keys. */
    enum class SettingKey(val key: String) {
        DebugBillingProvider("DebugBillingProvider"),
        WriteToLogfile("WriteToLogfile")
    }

    /**
     * Each [BillingType2] maps to an integer id which is persisted to the preferences
     * to later load the desired [BillingType2].
     */
    private val storeIds = mapOf(
        BillingType2.NONE          to 0,
        BillingType2.GOOGLE        to 1,
        BillingType2.HUAWEI        to 2
    )


    private val preferences: SharedPreferences = SharedPreferencesHelper
            .instance
            .getPreferences(context, "debug_settings")

    // SETTERS

    /** The billing provider chosen in the debug menu; null when none is chosen. */
    var store: BillingType2?
        get() = loadStore()
        set(billingProvider) {
            // A null provider, or one missing from storeIds, is persisted as -1, the same value
            // getStoredId returns when nothing was saved.
            val id = billingProvider?.run { storeIds[this] } ?: -1
            setStoredId(id)
        }

    fun setStoredId(id: Int) {
        SharedPreferencesHelper.instance.putValue(preferences, SettingKey.DebugBillingProvider.key, id)
    }


    // GETTERS

    fun loadStore(): BillingType2? {
        // Maps the persisted id back through storeIds. The ids are distinct, so a match yields
        // exactly one key.
        storeIds
                .filterValues { it == getStoredId() }
                .apply {
                    // No match yields null, including the -1 default or an id written directly
                    // through setStoredId.
                    if (keys.size != 1) return null
                    return keys.first()
                }
    }

    /**
     * Returns -1 when no provider was ever saved.
     */
    fun getStoredId(): Int =
            preferences.getInt(SettingKey.DebugBillingProvider.key, -1)

    var isWriteToLogfile: Boolean
        get() = preferences.getBoolean(SettingKey.WriteToLogfile.key, false)
        set(writeToLogfile) {
            SharedPreferencesHelper.instance.putValue(preferences, SettingKey.WriteToLogfile.key, writeToLogfile)
        }

    companion object
}
