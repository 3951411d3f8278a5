package com.brivirel.android.sessiontracker.stats

import java.util.Date

interface SessionEventDao {

    fun getAll(): List<SessionEvent>

    /**
     * Nullable, so callers must handle the case where no first date exists.
     */
    fun getFirstSessionDate(): Date?

    fun getSessionNumberFromDate(date:Long) : Int

    fun getCurrentSessionNumber() : Int

    fun getLatestStartSessionEvent() : SessionEvent?

    fun insert(sessionEvent: SessionEvent)
}
