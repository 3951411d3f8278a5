/*
 * Maps a password to a fixed-length hex digest.
 */
package app.crypto

import java.security.MessageDigest

/**
 * Hashes a password: the accounts backend is only ever sent this hash
 * (sign-up, login, password change), never the typed text, and the debug menu compares it with
 * its stored hash. The same text always gives the same
 * hash: the MD5 digest of its UTF-8 bytes as 32 lowercase hex digits.
 */
object PasswordHasher {

    fun hash(password: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(password.toByteArray(Charsets.UTF_8))
        // %02x turns each signed byte into two unsigned hex digits, so -1 gives ff and 10 gives
        // 0a, and 16 bytes always give 32 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }
}
