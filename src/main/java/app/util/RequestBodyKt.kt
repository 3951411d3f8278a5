package app.util

import dk.b0_2
import app.net2.c_2

// Writes the body, if there is one, into a buffer and reads it back as text.
fun b0_2.toText(): String {
    val buffer = c_2()
    // With a safe call, nothing is written to the buffer when a() returns null.
    a()?.h(buffer)
    return buffer.K0()
}
