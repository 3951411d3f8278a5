/*
 * Stores DictionaryEntry rows in a Room database file named UserDictionaryDb, shared process-wide
 * through getInstance and read through dictionaryDao. Opening an older version 1 file runs
 * MIGRATION, which adds a syncStatus column and splits every multi-word entry into single-word
 * entries.
 */
package com.cynolor.grammatica.android.dictionary

import android.content.ContentValues
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.Logger
import app.dictionary.DictionaryEntry
import app.dictionary.DictionaryService

@Database(entities = [DictionaryEntry::class], version = 2)
abstract class DictionaryDatabase : RoomDatabase() {
    abstract fun dictionaryDao(): DictionaryService

    companion object {
        /**
         * Written only inside the synchronized getInstance.
         */
        private var INSTANCE: DictionaryDatabase? = null

        /**
         * Splitting example: a row "red fox" is marked syncStatus 2, then "red" and "fox" are
         * inserted with syncStatus 1 unless a matching word already exists.
         */
        private val MIGRATION: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                Logger.log("TYPERIGHT MIGRATION DICT DB from 1 to 2")
                // SQLite needs a non-null default to add a NOT NULL column, so every existing row
                // gets -1.
                database.execSQL("ALTER TABLE DictionaryEntry ADD COLUMN syncStatus INTEGER NOT NULL DEFAULT -1")
                try {
                    val cursor = database.query("SELECT * FROM DictionaryEntry")
                    while (cursor.moveToNext()) {
                        val index_word = cursor.getColumnIndex("word")
                        val originalEntry = cursor.getString(index_word)
                        if (originalEntry.contains(" ")) {
                            Logger.log("TYPERIGHT MIGRATION entry contains multiple words")
                            // Consecutive spaces leave empty pieces; the filter drops them, so "a
                            // b" yields only "a" and "b".
                            val array = originalEntry.split(' ').map { it.trim() }.filter { it.isNotBlank() }
                            val index_id = cursor.getInt(cursor.getColumnIndex("id"))
                            // update old entry
                            val values = ContentValues(1)
                            values.put("syncStatus", 2)
                            // The second argument is the SQLite conflict-algorithm code; the row
                            // is matched by its id.
                            database.update("DictionaryEntry", 1, values, "id=?", arrayOf(index_id.toString()))
                            // add words
                            array.forEach { str ->
                                val query = "SELECT * FROM DictionaryEntry WHERE word LIKE ?"
                                // The bound word has no wildcards of its own, so LIKE acts as a
                                // case-insensitive match for ASCII letters.
                                val cursor2 = database.query(query, arrayOf(str))
                                // Words inserted earlier in this loop are also found, so a word
                                // shared by several entries is added once.
                                if (cursor2.count == 0) {
                                    Logger.log("TYPERIGHT MIGRATION word doesn't exist in db, add entry '$str'")
                                    val values2 = ContentValues(2)
                                    values2.put("word", str)
                                    values2.put("syncStatus", 1)
                                    database.insert("DictionaryEntry", 1, values2)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Error in between database transaction
                    Logger.error(e)
                }

            }
        }

        /**
         * Synchronized so concurrent first calls build a single database.
         */
        @Synchronized
        fun getInstance(context: Context): DictionaryDatabase {
            if (INSTANCE == null) {
                // The application context keeps the singleton from holding an activity.
                INSTANCE = Room.databaseBuilder(context.applicationContext,
                        DictionaryDatabase::class.java, "UserDictionaryDb")
                        .addMigrations(MIGRATION)
                        .addCallback(object : Callback() {
                            override fun onOpen(db: SupportSQLiteDatabase) {

                            }
                        })
                        .build()
            }
            return INSTANCE!!
        }
    }

}
