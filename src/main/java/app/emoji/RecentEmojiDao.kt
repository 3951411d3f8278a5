/*
 * Declares Room's access to the recent-emoji table: a one-shot read, an observable read, and an
 * insert.
 */
package app.emoji

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The emojis picked lately, most recent first. A row is read as the [EmojiItem] the picker shows.
 */
@Dao
interface RecentEmojiDao {

    @Query("SELECT * FROM recentEmoji ORDER BY timestamp DESC")
    suspend fun getRecent(): List<EmojiItem>

    /**
     * Same query as getRecent, but the LiveData re-runs it whenever the table changes while it is
     * observed.
     */
    @Query("SELECT * FROM recentEmoji ORDER BY timestamp DESC")
    fun getRecentLiveData(): LiveData<List<EmojiItem>>

    /** Picking an emoji again replaces its row, which moves it to the front. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(emoji: RecentEmoji)
}
