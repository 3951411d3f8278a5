/*
 * Reads stored session events, the first session date and session numbers, and inserts new events.
 */
package com.brivirel.android.sessiontracker.stats

import java.util.Date

interface SessionEventDao {

    fun getAll(): List<SessionEvent>

    val firstSessionDate: Date?

    fun getSessionNumberFromDate(date:Long) : Int

    val currentSessionNumber: Int

    fun getLatestStartSessionEvent() : SessionEvent?

    fun insert(sessionEvent: SessionEvent)
}
