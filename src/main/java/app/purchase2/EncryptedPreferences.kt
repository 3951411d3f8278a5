/*
 * Base for SharedPreferences stores whose string values are encrypted with a PayloadCipher, where
 * subclasses supply only the file name. A read returns null for a missing key without touching the
 * cipher.
 */
package app.purchase2

import android.content.Context
import android.content.SharedPreferences
import crypto.PayloadCipher

abstract class EncryptedPreferences(val context: Context, val encrypter: PayloadCipher) {

    abstract val preferencesName: String

    /**
     * Lazy, so the abstract preferencesName is read only after the subclass has initialised it.
     */
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    fun getDecrypted(key: String): String? {
        return getRaw(key)?.let {
            encrypter.ensureKey()
            encrypter.decrypt(it)
        }
    }

    fun getRaw(key: String): String? {
        return preferences.getString(key, null)
    }

    fun writeEncrypted(key: String, plainText: String): Boolean {
        // An empty value is not written, and any stored value stays.
        if (plainText.isEmpty()) return false

        encrypter.ensureKey()
        val value = encrypter.encrypt(plainText)
        val edit = preferences.edit().putString(key, value)

        // commit writes synchronously and reports success.
        return edit.commit()
    }
}
