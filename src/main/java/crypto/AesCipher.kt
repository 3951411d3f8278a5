/*
 * Encrypts and decrypts byte arrays and input streams with AES in CBC mode, using the key and IV
 * held in the companion object. Every operation goes through createCipher, which first lazily
 * builds the SecretKeySpec through ensureKeyInitialized and then initialises a fresh Cipher with
 * the shared IV. Failures are logged and returned as null rather than thrown.
 */
package crypto

import logging.Logger
import java.io.IOException
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher {

    var secretKey: SecretKeySpec? = null
    val transformation = "AES/CBC/PKCS7Padding"
    /**
     * This is set only after createKey succeeds, and once it is true ensureKeyInitialized returns
     * immediately.
     */
    var initialized = false

    fun decrypt(payload: ByteArray): ByteArray? {
        return try {
            val cipher = createCipher(Cipher.DECRYPT_MODE) ?: return null
            cipher.doFinal(payload)
        } catch (ex: Exception) {
            Logger.logError(ex, "Error on decryption: " + ex.localizedMessage)
            null
        }
    }

    fun encrypt(payload: ByteArray): ByteArray? {
        return try {
            if (payload.isEmpty()) {
                null
            } else {
                val cipher = createCipher(Cipher.ENCRYPT_MODE) ?: return null
                cipher.doFinal(payload)
            }
        } catch (ex: Exception) {
            Logger.logException(Exception("Error on encryption: " + ex.localizedMessage))
            null
        }
    }

    fun createKey() {
        secretKey = SecretKeySpec(key, transformation)
    }

    /**
     * A new Cipher is built on every call, so calls share no cipher state; it returns null when no
     * key could be built.
     */
    fun createCipher(mode: Int): Cipher? {
        ensureKeyInitialized()
        val key = secretKey ?: return null
        val cipher = Cipher.getInstance(transformation)
        cipher.init(mode, key, IvParameterSpec(iv))
        return cipher
    }

    fun ensureKeyInitialized() {
        if (initialized) return
        // If key creation throws, both flags stay unset, so the next call retries and this one
        // yields null.
        if (secretKey == null) {
            try {
                createKey()
                initialized = true
            } catch (ex: Exception) {
                Logger.logException(Exception("Error on key generation: " + ex.localizedMessage))
            }
        }
    }

    /**
     * Only the stream constructor is guarded here, so exceptions from createCipher reach the
     * caller; the stream decrypts as it is read.
     */
    fun decryptStream(inputStream: InputStream): CipherInputStream? {
        val cipher = createCipher(Cipher.DECRYPT_MODE) ?: return null
        return try {
            CipherInputStream(inputStream, cipher)
        } catch (e: IOException) {
            Logger.log("Cannot decrypt file: " + e.message)
            Logger.logException(e)
            null
        }

    }

    companion object {
        // Placeholder key material; supply the real values.
        val key = ByteArray(32)
        val iv = ByteArray(16)
    }
}
