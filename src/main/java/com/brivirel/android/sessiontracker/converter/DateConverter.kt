/*
 * Maps nullable epoch-millisecond Longs to Dates and back, passing null through.
 */
package com.brivirel.android.sessiontracker.converter

import java.util.Date

class DateConverter {

    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
