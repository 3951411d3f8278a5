/*
 * Room database type that exposes the recent emoji DAO; Room generates the implementation of this
 * abstract class.
 */
package com.cynolor.grammatica.android.keyboard.emoji

import androidx.room.RoomDatabase
import app.emoji.RecentEmojiDao

abstract class RecentEmojiDatabase : RoomDatabase() {
    abstract fun recentEmojiDao(): RecentEmojiDao
}
