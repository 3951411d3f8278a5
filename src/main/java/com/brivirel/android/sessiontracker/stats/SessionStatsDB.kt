/*
 * Room database that hands out the session-event and trigger DAOs; DB_NAME holds a database file
 * name visible within the module.
 */
package com.brivirel.android.sessiontracker.stats

import androidx.room.RoomDatabase

import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao

abstract class SessionStatsDB : RoomDatabase() {

    abstract fun sessionEventDao() : SessionEventDao

    abstract fun triggerDao() : SessionTriggerDao

    companion object {

        internal const val DB_NAME = "session_tracker_stat.db"
    }
}
