/*
 * Declares the queries on the series table: one or many series by id, the unreported ones, and
 * those same series with their linked events read in one transaction; insert, update and delete
 * come from BaseDao.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.brivirel.bigfoot.local.db.BaseDao

@Dao
abstract class SeriesDao : BaseDao<SeriesEntity> {

    @Query("select * from series where id=:id")
    abstract fun getSeries(id: String): SeriesEntity?

    @Query("select * from series where id in (:ids)")
    abstract fun getSeries(ids: List<String>): List<SeriesEntity>

    @Query("select * from series where is_reported=0")
    abstract fun notReportedSeries(): List<SeriesEntity>

    /**
     * Not reported series, each with its events and their sessions.
     */
    @Transaction
    @Query("select * from series where is_reported=0")
    abstract fun notReportedSeriesWithEvents(): List<SeriesWithEvents>
}
