/*
 * Single-row table for the next check time, where id defaults to 0, the key that
 * NextTimeToCheckDao.find reads.
 */
package com.brivirel.android.transaction.manager.db.model.dbo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "next_time_to_check")
data class NextTimeToCheckDbo(
    @PrimaryKey(autoGenerate = false)
    @JvmField var id: Long = 0L,
    @JvmField val nextTimeToCheck: Long
)
