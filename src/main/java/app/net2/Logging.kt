/*
 * Holds one java.util.logging logger, looked up once under okio's name, and a check that tells one
 * AssertionError from socket close by its cause and message.
 */
package app.net2

import java.util.logging.Logger

/** The logger that socket timeouts write to, under okio's name. */
internal object Logging {
    private val logger: Logger = Logger.getLogger("okio.Okio")

    fun logger(): Logger = logger
}

/** True for the AssertionError that Android's socket close throws when getsockname fails. */
internal fun AssertionError.isAndroidGetsocknameError(): Boolean =
    cause != null && message?.contains("getsockname failed") ?: false
