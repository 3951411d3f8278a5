/*
 * Room entity for one stored user session. It holds a start date, an optional end date, a sequence
 * number, a reported flag and a context string.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = UserSessionEntity.TABLE)
@Keep
data class UserSessionEntity(
        @PrimaryKey
        @ColumnInfo(name = KEY_ID)
        val id: String,
        @ColumnInfo(name = KEY_START_DATE)
        val startDate: Date,
        @ColumnInfo(name = KEY_END_DATE)
        val endDate: Date?,
        @ColumnInfo(name = KEY_NUMBER)
        val number: Int,
        @ColumnInfo(name = KEY_IS_REPORTED)
        val reported: Boolean,
        @ColumnInfo(name = KEY_CONTEXT)
        val context: String
) {
    /**
     * These names are used both for the table schema and in SessionDao's query strings, so
     * changing one value alters the column that every query targets.
     */
    companion object {
        const val TABLE = "session"
        const val KEY_ID = "id"
        const val KEY_START_DATE = "start_date"
        const val KEY_END_DATE = "end_date"
        const val KEY_NUMBER = "number"
        const val KEY_IS_REPORTED = "is_reported"
        const val KEY_CONTEXT = "context"
    }
}
