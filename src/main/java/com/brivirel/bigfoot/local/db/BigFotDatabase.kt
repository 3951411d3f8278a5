/*
 * Declares the Room database holding the session, series, event and series-event join tables. Date
 * columns go through DateConverter, and Room's generated subclass implements the four DAO getters.
 */
package com.brivirel.bigfoot.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.brivirel.bigfoot.local.db.session.EventDao
import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.SeriesDao
import com.brivirel.bigfoot.local.db.session.SeriesEntity
import com.brivirel.bigfoot.local.db.session.SeriesEvent
import com.brivirel.bigfoot.local.db.session.SeriesEventDao
import com.brivirel.bigfoot.local.db.session.SessionDao
import com.brivirel.bigfoot.local.db.session.UserSessionEntity

/**
 * The schema is version 1 and is not exported, so changing a listed entity's columns needs a
 * version bump and a migration, or Room rejects the existing file on open.
 */
@Database(entities = [
    UserSessionEntity::class,
    SeriesEntity::class,
    EventEntity::class,
    SeriesEvent::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class BigFotDatabase : RoomDatabase(){

    abstract fun getSessionDao(): SessionDao
    abstract fun getSeriesDao(): SeriesDao
    abstract fun getEventDao(): EventDao
    abstract fun getSeriesEventDao(): SeriesEventDao
}
