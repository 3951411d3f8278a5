/*
 * Holds the Room migration from schema version 1 to 2, which adds the counted_actions table with
 * an autoincrement uid, an event identifier and a count.
 */
package app.ui

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    val migration1To2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `counted_actions` " +
                    "(`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`eventIdentifier` TEXT NOT NULL, `count` INTEGER NOT NULL)")
        }
    }
}
