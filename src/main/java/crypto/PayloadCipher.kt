package crypto

/**
 * Encrypts and decrypts the text stored in encrypted preferences. The key is derived on first use
 * by [ensureKey], which callers run before the first [encrypt] or [decrypt].
 */
interface PayloadCipher {

    /** The encrypted text, or null when the payload is empty or encryption fails. */
    fun encrypt(payload: String): String?

    /** The plain text, or null when decryption fails. */
    fun decrypt(payload: String): String?

    fun ensureKey()
}
