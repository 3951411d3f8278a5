package app.util

import okhttp3.Request
import okio.Buffer

// Writes the body, if there is one, into a buffer and reads it back as text.
fun Request.toText(): String {
    val buffer = Buffer()
    // With a safe call, nothing is written to the buffer when body is null.
    body?.writeTo(buffer)
    return buffer.readUtf8()
}
