/*
 * Room access to the session_triggers table: it selects triggers due at a given counter value,
 * looks them up by tag, replaces rows by their tag key and prunes rows by tag set.
 */
package com.brivirel.android.sessiontracker.trigger

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SessionTriggerDao {

    /**
     * A row is due when it has repeats left or repeats forever, its unit matches, start_offset is
     * reached, and the counter is strictly past last_consumed_value + interval; e.g. last 3,
     * interval 2: value 6 qualifies, value 5 does not.
     */
    @Query("""
        SELECT * FROM session_triggers WHERE
        (repeat_mode = ${RepeatMode.INFINITY} OR consumed_count < repeat_count) AND
        (interval_unit = :intervalUnit AND last_consumed_value + interval < :intervalValue AND start_offset <= :intervalValue)
        """)
    fun readNonConsumedTriggers(intervalValue: Long, @IntervalUnit intervalUnit: Long): List<SessionTriggerModel>

    @Query("SELECT * FROM session_triggers WHERE tag IN (:tags)")
    fun readTriggersByTag(tags: List<String>): List<SessionTriggerModel>

    @Query("SELECT * FROM session_triggers WHERE tag = :tag")
    fun readTriggerByTag(tag: String): SessionTriggerModel?

    @Query("SELECT * FROM session_triggers")
    fun readAll(): List<SessionTriggerModel>

    /**
     * REPLACE overwrites any row with the same tag, including its consumed count and last consumed
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(model: SessionTriggerModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(models: List<SessionTriggerModel>)

    /**
     * Removes every row whose tag is absent from the list, so the list acts as the full set to
     * keep.
     */
    @Query("DELETE FROM session_triggers WHERE NOT tag IN (:tags)")
    fun deleteNotIn(tags: List<String>)

    @Query("DELETE FROM session_triggers WHERE tag IN (:tags)")
    fun delete(tags: List<String>)
}
