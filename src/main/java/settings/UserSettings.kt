/*
 * Reads and writes user settings in a private SharedPreferences file, through one editor created
 * at construction. Most accessors write straight through the editor. setIntSetting and
 * setBooleanSetting first skip any value equal to the stored one, and only then call
 * notifyListeners. Some settings have alias methods sharing one key, plus LiveData observers built
 * with booleanPreference. As a ThemeResolver, it returns the same style whatever theme is passed.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.cynolor.grammatica.android.R
import app.util.booleanPreference
import app.theme.Theme
import app.theme.ThemeResolver

/**
 * Persistence of local user settings in [SharedPreferences].
 * Every change is written with commit().
 */
class UserSettings(context: Context) : ThemeResolver {
    /**
     * Assigned in init and read by every getter.
     */
    private val prefs: SharedPreferences
    /**
     * Single editor shared by all setters; each put is followed by commit(), which writes
     * synchronously before returning.
     */
    private val editor: SharedPreferences.Editor
    /**
     * Each entry is called by notifyListeners with the key that changed.
     */
    private var listeners = mutableSetOf<(SettingKey) -> Unit>()

    val appearance = ThemeResolver.ThemeMode.SYSTEM
    /**
     * Copies the fixed SYSTEM value at construction.
     */
    val lastAppearance = appearance

    /**
     * Defaults to true, so the tutorial counts as requested until it is set to false.
     */
    fun isKeyboardBuiltInTutorialRequested() = prefs.getBoolean(SettingKey.KeyboardBuiltInTutorialRequested.key, true)
    fun observeKeyboardBuiltInTutorialRequested(): LiveData<Boolean> = prefs.booleanPreference(SettingKey.KeyboardBuiltInTutorialRequested.key, true)
    fun setKeyboardBuiltInTutorialRequested(builtInKeyboardActivated: Boolean) {
        editor.putBoolean(SettingKey.KeyboardBuiltInTutorialRequested.key, builtInKeyboardActivated).commit()
    }

    /**
     * Aliases of the KeyboardBuiltInTutorialRequested accessors, sharing its key and its true
     * default.
     */
    fun isTutorialPending() = isKeyboardBuiltInTutorialRequested()
    fun tutorialPendingLive() = observeKeyboardBuiltInTutorialRequested()
    fun setTutorialPending(pending: Boolean) = setKeyboardBuiltInTutorialRequested(pending)

    /**
     * Aliases of the WhatsNewViewRequested accessors, whose default is false.
     */
    fun isWhatsNewPending() = isWhatsNewViewRequested()
    fun whatsNewPendingLive() = observeWhatsNewViewRequested()
    fun setWhatsNewPending(pending: Boolean) = setWhatsNewViewRequested(pending)

    fun isWhatsNewViewRequested() = prefs.getBoolean(SettingKey.WhatsNewViewRequested.key, false)
    fun observeWhatsNewViewRequested(): LiveData<Boolean> = prefs.booleanPreference(SettingKey.WhatsNewViewRequested.key, false)
    fun setWhatsNewViewRequested(opened: Boolean) {
        editor.putBoolean(SettingKey.WhatsNewViewRequested.key, opened).commit()
    }


    /**
     * The last "What's New" topic that was seen, -1 if none.
     */
    fun getLastWhatsNewTopicSeen() = prefs.getInt(SettingKey.LastWhatsNewTopicSeen.key, -1)
    fun setLastWhatsNewTopicSeen(lastWhatsNewViewed: Int) {
        editor.putInt(SettingKey.LastWhatsNewTopicSeen.key, lastWhatsNewViewed).commit()
    }

    /**
     * Reads 0 while nothing has been stored.
     */
    var firstKeyboardLaunch: Long
        get() = prefs.getLong(SettingKey.FirstKeyboardLaunch.key, 0)
        set(user) {
            editor.putLong(SettingKey.FirstKeyboardLaunch.key, user).commit()
        }

    var firstAccountCreation: Long
        get() = prefs.getLong(SettingKey.FirstAccountCreation.key, 0)
        set(accountCreationSkipped) {
            editor.putLong(SettingKey.FirstAccountCreation.key, accountCreationSkipped).commit()
        }

    /**
     * Read-only alias of accountCreationSkipped.
     */
    val isAccountCreationSkipped get() = accountCreationSkipped
    var accountCreationSkipped: Boolean
        get() = prefs.getBoolean(SettingKey.AccountCreationSkipped.key, false)
        set(accountCreationSkipped) {
            editor.putBoolean(SettingKey.AccountCreationSkipped.key, accountCreationSkipped).commit()
        }

    var lastZalriLioAtStart: Long
        get() = prefs.getLong(SettingKey.LastZalriLioAtStart.key, 0)
        set(lastZalriLioAtStart) {
            editor.putLong(SettingKey.LastZalriLioAtStart.key, lastZalriLioAtStart).commit()
        }

    fun isDictionarySync() = dictionarySync
    /**
     * Uses the same true default as the dictionarySync getter, so the observer and the getter
     * agree when the key is missing.
     */
    fun observeDictionarySync(): LiveData<Boolean> = prefs.booleanPreference(SettingKey.DictionarySync.key, true)
    var dictionarySync: Boolean
        get() = prefs.getBoolean(SettingKey.DictionarySync.key, true)
        set(dictionarySync) {
            editor.putBoolean(SettingKey.DictionarySync.key, dictionarySync).commit()
        }

    var emailPromotionsEnabled: Boolean
        get() = prefs.getBoolean(SettingKey.EmailPromotionsEnabled.key, false)
        set(enabled) {
            editor.putBoolean(SettingKey.EmailPromotionsEnabled.key, enabled).commit()
        }

    /**
     * Reports whether the key exists, not its stored value. With no key stored, setBooleanSetting
     * sees false as the current value and skips the write, so setting false on a fresh store
     * leaves this false.
     */
    var hasLaunchedBefore: Boolean
        get() = prefs.contains(SettingKey.launchedBefore.key)
        set(launchedBefore) {
            setBooleanSetting(SettingKey.launchedBefore, launchedBefore)
        }

    /**
     * Goes through setIntSetting, so it writes and notifies only when the value differs from the
     * stored one, which reads 0 if unset.
     */
    fun setFirstAppVersion(appVersion: Int) = setIntSetting(SettingKey.firstAppVersion, appVersion)

    private fun getIntSetting(key: SettingKey) = prefs.getInt(key.key, 0)
    private fun setIntSetting(key: SettingKey, value: Int) {
        // Skips both the commit and the notification when the value is unchanged; for example,
        // storing 0 under an absent key writes nothing.
        if (getIntSetting(key) == value) return
        editor.putInt(key.key, value).commit()
        notifyListeners(key)
    }

    /**
     * A missing key falls back to the defaults map, then to false.
     */
    private fun getBooleanSetting(key: SettingKey) = prefs.getBoolean(key.key, defaults.getOrElse(key, { false }))
    private fun setBooleanSetting(key: SettingKey, value: Boolean) {
        if (getBooleanSetting(key) == value) return
        editor.putBoolean(key.key, value).commit()
        notifyListeners(key)
    }

    override fun resolveStyle(uiType: Theme) = R.style.Theme_Typeright

    private fun notifyListeners(key: SettingKey) {
        listeners.forEach { it(key) }
    }

    /**
     * Each constant maps to the string key stored in prefs, so renaming a string leaves values
     * saved under the old key unread.
     */
    enum class SettingKey(val key: String) {
        launchedBefore("userSettings.launchedBefore"),
        privacyPolicyAcceptedDate("userSettings.privacyPolicyAcceptedDate"),
        firstAppVersion("userSettings.firstAppVersion"),
        LastZalriLioAtStart("userSettings.lastZalriLioAtStart"),
        AccountCreationSkipped("userSettings.accountCreationSkipped"),
        FirstAccountCreation("userSettings.firstAccountCreation"),
        FirstKeyboardLaunch("userSettings.FirstKeyboardLaunch"),
        KeyboardBuiltInTutorialRequested("userSettings.KeyboardBuiltInTutorialRequested"),
        WhatsNewViewRequested("userSettings.WhatsNewViewRequested"),
        LastWhatsNewTopicSeen("userSettings.LastWhatsNewTopicSeen"),
        DictionarySync("userSettings.DictionarySync"),
        EmailPromotionsEnabled("userSettings.EmailPromotionsEnabled"),
    }

    companion object {
        private const val preferencesName = "UserSettings"
        /**
         * Only launchedBefore has an entry; getBooleanSetting reads false for every other missing
         * key.
         */
        private val defaults = mapOf(
            SettingKey.launchedBefore to false,
        )
    }

    /**
     * Opens the private preferences file, then derives the shared editor from it.
     */
    init {
        prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        editor = prefs.edit()
    }
}
