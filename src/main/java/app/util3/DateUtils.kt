/*
 * Formats epoch-millisecond timestamps with a SimpleDateFormat pattern in the root locale, using a
 * given zone, the default zone or UTC.
 */
package app.util3

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun Long.formatTimestamp(timeZone: TimeZone?, pattern: String): String {
    val formatter = SimpleDateFormat(pattern, Locale.ROOT)
    if (timeZone != null) {
        formatter.timeZone = timeZone
    }
    return formatter.format(this)
}

fun Long.millisToSeconds(): Long {
    // Truncates, for example 1999 ms gives 1.
    return TimeUnit.MILLISECONDS.toSeconds(this)
}

fun Long.formatUtcTimestamp(pattern: String): String {
    val timeZone = SimpleTimeZone(0, "UTC")
    return formatTimestamp(timeZone, pattern)
}
