/*
 * Formats and parses timestamps as UTC ISO-8601 strings with milliseconds.
 */
package com.brivirel.bigfoot.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

internal fun Date.format(): String {
    val dateFormatter = SimpleDateFormat(DATE_FORMAT, Locale.US)
    // Without UTC, the literal 'Z' would sit next to local time; epoch 0 formats as
    // 1970-01-01T00:00:00.000Z.
    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormatter.format(this)
}

internal fun String.parse(format: String = DATE_FORMAT): Date? {
    return try {
        SimpleDateFormat(format, Locale.US).apply {
            // Other formats parse in the device's default time zone.
            if (format == DATE_FORMAT) timeZone = TimeZone.getTimeZone("UTC")
        }.parse(this)
    } catch (e: Exception) {
        BigFootLog.d("Unable to parse date $this with format $format")
        null
    }
}
