package com.brivirel.bigfoot.local.db.session

import androidx.room.Dao

import com.brivirel.bigfoot.local.db.BaseDao

/**
 * Links events to the series they belong to.
 */
@Dao
abstract class SeriesEventDao : BaseDao<SeriesEvent>
