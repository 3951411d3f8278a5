/*
 * Room row in the recentEmoji table, keyed by unicode, so each unicode string has at most one row.
 */
package app.emoji

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Recent emoji representations for Room database
 */
@Entity(
    tableName = "recentEmoji"
)
data class RecentEmoji(
    @PrimaryKey
    val unicode: String,
    val emoji: String,
    val name: String,
    val shortName: String,
    val category: String,
    val timestamp: Long
)
