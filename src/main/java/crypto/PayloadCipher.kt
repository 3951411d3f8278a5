package crypto

/**
 * Encrypts and decrypts the strings the app keeps in encrypted preferences (tokens, the user,
 * purchases). Implemented by app.context.AesCipher.
 */
interface PayloadCipher {

    /** The encrypted form of [payload], or null when it cannot be encrypted. */
    fun encrypt(payload: String): String?

    /** The plain text of an [encrypt] result, or null when it cannot be decrypted. */
    fun decrypt(payload: String): String?

    /** Prepares the key; called before each encrypt or decrypt. */
    fun ensureKey()
}
