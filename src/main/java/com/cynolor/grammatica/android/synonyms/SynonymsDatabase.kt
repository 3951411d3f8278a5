package com.cynolor.grammatica.android.synonyms

import androidx.room.RoomDatabase
import dao.SynonymDao

/**
 * Room generates the body of each abstract DAO getter declared here.
 */
abstract class SynonymsDatabase: RoomDatabase() {
    abstract fun getSynonymDao(): SynonymDao
}
