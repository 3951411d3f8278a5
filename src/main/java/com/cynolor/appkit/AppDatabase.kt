/*
 * Room database base class that exposes a recorded-event DAO and a counted-action DAO.
 */
package com.cynolor.appkit

import androidx.room.RoomDatabase
import melvono.CountedActionDao
import recordedevents.RecordedEventDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun historyDao(): RecordedEventDao

    abstract fun countedActionDao(): CountedActionDao
}
