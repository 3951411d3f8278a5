/*
 * Room DAO for the session table that reads sessions by id, number, reported state or start order.
 * It also writes edited sessions, events and series back in one transaction.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.brivirel.bigfoot.local.db.BaseDao

abstract class SessionDao : BaseDao<UserSessionEntity> {

    /**
     * Queries
     */

    @Query("SELECT * FROM ${UserSessionEntity.TABLE} WHERE ${UserSessionEntity.KEY_ID} = :id")
    abstract fun getSession(id: String): UserSessionEntity?

    @Query("SELECT * FROM ${UserSessionEntity.TABLE} WHERE ${UserSessionEntity.KEY_NUMBER} = :number")
    abstract fun getSession(number: Int): UserSessionEntity?

    @Query("SELECT * FROM ${UserSessionEntity.TABLE} WHERE ${UserSessionEntity.KEY_ID} IN(:ids)")
    abstract fun getSessions(ids: List<String>): List<UserSessionEntity>

    /**
     * Returns only rows whose is_reported value is not 1, which for a Boolean column means
     * sessions still marked unreported.
     */
    @Query("SELECT * FROM ${UserSessionEntity.TABLE} WHERE ${UserSessionEntity.KEY_IS_REPORTED} != 1")
    abstract fun getAllNotReportedSessions(): List<UserSessionEntity>

    @Query("SELECT * FROM ${UserSessionEntity.TABLE} ORDER BY ${UserSessionEntity.KEY_START_DATE} ASC")
    abstract fun getAllSessions(): List<UserSessionEntity>

    /**
     * COUNT(*) already yields exactly one row, so LIMIT 1 has no effect on the result.
     */
    @Query("SELECT COUNT(*) FROM ${UserSessionEntity.TABLE} LIMIT 1")
    abstract fun sessionsCount(): Int

    /**
     * Updates
     */

    @Update
    abstract fun updateEvents(events: List<EventEntity>)

    @Update
    abstract fun updateSeries(series: List<SeriesEntity>)

    /**
     * Running the three updates in one transaction means that if any of them throws, none of the
     * session, event or series changes are kept.
     */
    @Transaction
    open fun update(
            sessions: List<UserSessionEntity>,
            events: List<EventEntity>,
            series: List<SeriesEntity>
    ) {
        updateAll(sessions)
        updateEvents(events)
        updateSeries(series)
    }

}
