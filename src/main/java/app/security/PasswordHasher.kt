package app.security

import java.security.MessageDigest

/**
 * Hashes a password for comparison with a stored hash: MD5, as 32 lower-case hex digits.
 */
object PasswordHasher {
    fun hash(password: String): String =
        MessageDigest.getInstance("MD5").digest(password.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
