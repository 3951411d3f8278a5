package com.brivirel.bigfoot.local.db.session

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.brivirel.bigfoot.local.db.BaseDao

@Dao
abstract class EventDao : BaseDao<EventEntity>{

    /**
     * Get event by id.
     */
    @Query("select * from event where id=:id")
    abstract fun getEvent(id: String): EventEntity?

    /**
     * Get all events by id.
     */
    @Query("select * from event where id in (:ids)")
    abstract fun getEvents(ids: List<String>): List<EventEntity>

    /**
     * Get events with series
     */
    @Transaction
    @Query("select * from event where is_reported=0 order by date DESC, session_id DESC limit :limit")
    abstract fun notReportedEventsWithSeries(limit: Int): List<EventsWithSeries>

    /**
     * Get events with series
     */
    @Transaction
    @Query("select * from event where is_reported=0 order by date DESC, session_id DESC")
    abstract fun notReportedEventsWithSeries(): List<EventsWithSeries>

    /**
     * Get not reported events of the session.
     */
    @Query("select * from event where session_id=:sessionId and is_reported=0")
    abstract fun notReportedEvents(sessionId: String): List<EventEntity>
}
