/*
 * A row of the series table: a string-keyed series with its type, start date, reported flag and
 * parameter text.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * The date property maps to the start_date column, not date, and is stored as milliseconds through
 * DateConverter.
 */
@Keep
@Entity(tableName = SeriesEntity.TABLE)
data class SeriesEntity(
    @PrimaryKey @ColumnInfo(name = KEY_ID) val id: String,
    @ColumnInfo(name = KEY_TYPE) val type: SeriesEntityType,
    @ColumnInfo(name = KEY_START_DATE) val date: Date,
    @ColumnInfo(name = KEY_IS_REPORTED) val reported: Boolean,
    @ColumnInfo(name = KEY_PARAMS) val params: String
) {
    /**
     * id is the column that SeriesEvent.seriesId points at in EventsWithSeries.
     */
    companion object {
        const val TABLE = "series"
        const val KEY_ID = "id"
        const val KEY_TYPE = "type"
        const val KEY_START_DATE = "start_date"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_PARAMS = "params"
    }
}
