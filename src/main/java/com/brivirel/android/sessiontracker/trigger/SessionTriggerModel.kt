/*
 * Room entity for one stored trigger, keyed by tag, holding its schedule (offset, interval, repeat
 * limit and mode, unit) and its progress (consumed count, last consumed counter value).
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "session_triggers")
data class SessionTriggerModel(
        @PrimaryKey val tag: String,
        var group: String,
        @ColumnInfo(name = "start_offset") var startOffset: Long = 0,
        var interval: Long = 0,
        @ColumnInfo(name = "repeat_count") var repeatCount: Long = 0,
        @RepeatMode @ColumnInfo(name = "repeat_mode") var repeatMode: Long = RepeatMode.INFINITY,
        @ColumnInfo(name = "consumed_count") var consumedCount: Long = 0,
        @ColumnInfo(name = "last_consumed_value") var lastConsumedValue: Long = 0,
        @IntervalUnit @ColumnInfo(name = "interval_unit") var intervalUnit: Long = IntervalUnit.SESSION
)
