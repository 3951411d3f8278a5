/*
 * One row of the event table per event, keyed by a string id.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * session holds the owning UserSessionEntity's id, and date is kept as milliseconds through
 * DateConverter, so EventDao's order by date DESC puts the newest events first.
 */
@Keep
@Entity(tableName = EventEntity.TABLE)
data class EventEntity(
    @PrimaryKey @ColumnInfo(name = KEY_ID) val id: String,
    @ColumnInfo(name = KEY_TYPE) val type: EventType,
    @ColumnInfo(name = KEY_DATE) val date: Date,
    @ColumnInfo(name = KEY_NAME) val name: String,
    @ColumnInfo(name = KEY_SOURCE) val source: String?,
    @ColumnInfo(name = KEY_IS_REPORTED) val reported: Boolean,
    @ColumnInfo(name = KEY_SESSION_ID) val session: String,
    @ColumnInfo(name = KEY_PARAMS) val rawData: String
) {
    /**
     * EventDao queries and EventsWithSeries relations repeat these column names as raw strings, so
     * renaming one here means updating those literals too.
     */
    companion object {

        const val TABLE = "event"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_DATE = "date"
        const val KEY_NAME = "name"
        const val KEY_SOURCE = "source"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_PARAMS = "params"
        const val KEY_SESSION_ID = "session_id"
    }
}
