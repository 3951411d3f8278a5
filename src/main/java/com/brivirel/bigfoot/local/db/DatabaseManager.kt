/*
 * Builds the Room database named by DATABASE_NAME once per instance and hands out its DAOs, each
 * fetched on first access and then reused.
 */
package com.brivirel.bigfoot.local.db

import android.content.Context

import androidx.room.Room

class DatabaseManager(context: Context) {

    private val db =
        Room.databaseBuilder(context, BigFotDatabase::class.java, DATABASE_NAME).build()

    val sessionDao by lazy {
        db.getSessionDao()
    }

    val eventDao by lazy {
        db.getEventDao()
    }

    val seriesDao by lazy {
        db.getSeriesDao()
    }

    val seriesEventDao by lazy {
        db.getSeriesEventDao()
    }

    /**
     * Deletes the rows of every table but keeps the schema.
     */
    fun clear() {
        db.clearAllTables()
    }

    companion object {

        const val DATABASE_NAME = "bigfoot_database.db"
    }
}
