/*
 * Defines per-stream callbacks for incoming HTTP/2 request headers, response headers, data and
 * resets, plus a shared do-nothing implementation reached as noOp.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface StreamListener {
    /**
     * An HTTP request has been received.
     */
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * An HTTP response has been received.
     */
    fun onResponseHeaders(
        streamId: Int,
        responseHeaders: List<Header>,
        inFinished: Boolean,
    ): Boolean

    /**
     * HTTP/2 data has been received; `byteCount` bytes are readable from `source`.
     */
    fun onData(
        streamId: Int,
        source: BufferedSource,
        byteCount: Int,
        inFinished: Boolean,
    ): Boolean

    /**
     * The stream was reset with `errorCode`.
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object Defaults {
        // JvmField exposes noOp to Java as a plain field rather than through a getter.
        @JvmField
        val noOp: StreamListener = NoOpListener()

        // Accepts every event by returning true and ignores resets.
        class NoOpListener : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {}

            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean):
                    Boolean {
                // Skipping exactly byteCount bytes consumes the data from source even though it is
                // discarded.
                source.skip(byteCount.toLong())
                return true
            }
        }
    }
}
