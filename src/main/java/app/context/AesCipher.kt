/*
 * Encrypts and decrypts strings with AES-CBC under a key hashed from a source string; the Context
 * constructor reads that string from the device's ANDROID_ID. ensureKey must run first, because
 * encrypt and decrypt return null until a key exists. encrypt emits Base64 of the ciphertext
 * followed by the IV, and decrypt splits that layout apart; both log and return null on any
 * failure.
 */
package app.context

import android.content.Context
import android.provider.Settings
import android.util.Base64
import crypto.PayloadCipher
import logging.Logger
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCipher(
    private val keySource: String
) : PayloadCipher {

    private val transformation = "AES/CBC/PKCS7Padding"
    /**
     * Serves as both the AES key length in bytes and the IV length, since an AES IV is one 16-byte
     * block.
     */
    private val keySize = 16
    private val transformationId = "${transformation}_${keySize}"

    private var key: SecretKeySpec? = null
    /**
     * ensureKey returns early once this is set; it stays false after a failed derivation, so the
     * next call tries again.
     */
    private var keyReady: Boolean = false

    /**
     * Uses the device's ANDROID_ID as the key source.
     */
    constructor(context: Context) : this(
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    )

    override fun encrypt(payload: String): String? {
        return try {
            // An empty payload yields null rather than an encrypted block.
            if (payload.isEmpty()) return null

            val keyLocal = key ?: return null
            val cipher = Cipher.getInstance(transformation)

            // No IV is passed, so the provider chooses one; it is read back from the cipher after
            // doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, keyLocal)

            val encrypted = cipher.doFinal(payload.toByteArray(Charsets.UTF_8))
            val iv = cipher.iv

            // Example: a 5-byte payload pads to 16 bytes, and adding the 16 IV bytes gives 32,
            // which Base64 encodes as 44 characters plus the trailing newline that DEFAULT adds.
            Base64.encodeToString(encrypted + iv, Base64.DEFAULT)
        } catch (e: Exception) {
            Logger.d(Exception("Error on encryption: ${e.localizedMessage}"))
            null
        }
    }

    /**
     * Derives the key once; a failure is logged and leaves the cipher without a key.
     */
    override fun ensureKey() {
        if (keyReady) return
        if (key == null) {
            try {
                deriveKey()
                keyReady = true
            } catch (e: Exception) {
                Logger.d(Exception("Error on key generation: ${e.localizedMessage}"))
            }
        }
    }

    override fun decrypt(payload: String): String? {
        return try {
            val keyLocal = key ?: return null
            val cipher = Cipher.getInstance(transformation)
            val decoded = Base64.decode(payload, Base64.DEFAULT)

            // IV is appended at the end of the body
            val ivStart = decoded.size - keySize

            cipher.init(
                Cipher.DECRYPT_MODE,
                keyLocal,
                IvParameterSpec(decoded, ivStart, keySize)
            )

            // For 32 decoded bytes, ivStart is 16, so bytes 0-15 are ciphertext and bytes 16-31
            // are the IV; input under 16 bytes makes ivStart negative, a call throws, and the
            // catch returns null.
            val clear = cipher.doFinal(decoded, 0, ivStart)
            String(clear, Charsets.UTF_8)
        } catch (e: Exception) {
            Logger.e(e, "Error on decryption: ${e.localizedMessage}")
            null
        }
    }

    private fun deriveKey() {
        val sha = MessageDigest.getInstance("SHA-1")
        // SHA-1 gives 20 bytes, and copyOf(16) keeps the first 16 for an AES-128 key.
        val keyBytes = sha.digest(keySource.toByteArray(Charsets.UTF_8)).copyOf(keySize)
        key = SecretKeySpec(keyBytes, "AES")
    }
}
