/*
 * Reads and writes one next-check timestamp row in next_time_to_check. Rows default to id 0, so an
 * insert with REPLACE overwrites that row. find reads the same row and returns null when it is
 * absent.
 */
package com.brivirel.android.transaction.manager.db.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo

@Dao
abstract class NextTimeToCheckDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(dbo: NextTimeToCheckDbo)

    @Query("DELETE FROM next_time_to_check")
    abstract fun deleteAll()

    @Query("SELECT * FROM next_time_to_check WHERE id = 0")
    abstract fun find(): NextTimeToCheckDbo?
}
