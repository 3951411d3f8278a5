/*
 * Okio timeout that closes the socket when a watched read or write runs too long, so the blocked
 * call fails. It reports a SocketTimeoutException carrying the original cause.
 */
package app.net2

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout

internal class SocketAsyncTimeout(
    private val socket: Socket
) : AsyncTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only the AssertionError that isAndroidGetsocknameError recognizes is logged; any
            // other is rethrown.
            if (!e.isAndroidGetsocknameError()) throw e
            Logging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
