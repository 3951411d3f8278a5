/*
 * Maps a Date to epoch milliseconds and back for Room; null stays null both ways.
 */
package com.brivirel.bigfoot.local.db

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
