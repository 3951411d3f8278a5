package app.translation

import android.content.Context
import android.content.SharedPreferences
import app.dialects.DialectRepository
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.cynolor.translationkit.dialects.DialectKey
import com.cynolor.translationkit.dialects.LanguageKey
import com.cynolor.translationkit.translation.Translation
import java.util.EnumMap

/**
 * Stores the default dialect preference by language for source and target language in the shared preferences.
 */
class DialectPreferences(private val context: Context) : DialectRepository {

    /**
     * Lazy, so the preferences file is opened on first access rather than when the object is
     * built.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy { context.getSharedPreferences("TranslationDialectSettings", Context.MODE_PRIVATE) }
    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    /**
     * Returns a map of all preferred region dialects by language.
     */
    override fun regionDialects(): Map<LanguageKey, DialectKey> {
            // No stored entry yields an empty map, never null.
            val configurationsJson = preferences.getString(DialectRepository.DialectKeys.preferredKey, null)
                ?: return EnumMap(LanguageKey::class.java)

            val dialectKeysByLanguageKeyRaw = Gson().fromJson<HashMap<String, String>>(configurationsJson, ConfigurationMapType().type)
            val dialectKeysByLanguageKey = HashMap<LanguageKey, DialectKey>()
            for ((rawLanguageKey, rawDialectKey) in dialectKeysByLanguageKeyRaw) {
                // Entries whose dialect or language value is no longer recognised are skipped
                // instead of failing the whole map.
                val dialectKey = DialectKey.fromValue(rawDialectKey) ?: continue
                val languageKey = LanguageKey.fromValue(rawLanguageKey) ?: continue
                dialectKeysByLanguageKey[languageKey] = dialectKey
            }

            return dialectKeysByLanguageKey
        }

    /**
     * Returns the default dialect for a [position] and [app] or null if there's no preferred dialect.
     */
    override fun getDefaultDialect(position: Translation.Position, app: Translation.App): DialectKey? {
        val key = DialectRepository.DialectKeys.getDefaultKey(position, app)
        val dialectKeyRaw = preferences.getString(key, null) ?: return null
        return DialectKey.fromValue(dialectKeyRaw)
    }

    /**
     * Stores [dialectKey] as the default dialect for a [position] and [app] and adds it to the recent dialects of [app].
     */
    override fun isValidDialect(dialectKey: DialectKey, position: Translation.Position, app: Translation.App): Boolean {
        // The dialect is added to the recent list before the default is saved; only the save of
        // the default decides the result.
        val key = DialectRepository.DialectKeys.getDefaultKey(position, app)
        addRecentDialect(dialectKey, app)
        return saveString(key, dialectKey.value)
    }

    private class ConfigurationMapType : TypeToken<HashMap<String, String>>()

    /**
     * Moves [dialectKey] to the front of the recent dialects of [app], keeping at most five of them.
     */
    fun addRecentDialect(dialectKey: DialectKey, app: Translation.App): Boolean {
        /**
         * AUTO is never recorded as a recent dialect.
         */
        if (dialectKey == DialectKey.AUTO) return false

        val dialects = getRecentDialects(app) as ArrayList<DialectKey>
        /**
         * Removing first keeps each dialect at most once, e.g. recent [A, B, C] plus B gives [B,
         * A, C].
         */
        dialects.remove(dialectKey)
        dialects.add(0, dialectKey)

        /**
         * Keeps at most five entries by dropping the oldest ones from the end.
         */
        while (dialects.size > 5) {
            dialects.removeAt(dialects.size - 1)
        }

        val key = DialectRepository.DialectKeys.getRecentKey(app)
        /**
         * Stored as a JSON array of the raw dialect values.
         */
        val s = Gson().toJson(dialects.flatMap { listOf(it.value) })
        return saveString(key, s)
    }

    fun getRecentDialects(app: Translation.App): List<DialectKey> {
        val key = DialectRepository.DialectKeys.getRecentKey(app)
        val values = preferences.getString(key, null) ?: return ArrayList()
        val dialectRawKeys = Gson().fromJson(values, Array<String>::class.java)
        // Stored values that no longer map to a dialect are dropped.
        return dialectRawKeys.mapNotNull { DialectKey.fromValue(it) }
    }

    private fun saveString(key: String, value: String): Boolean {
        val editor = preferences.edit()
        editor.putString(key, value)
        // commit writes synchronously and returns false if the write fails.
        return editor.commit()
    }

    companion object

}
