/*
 * Declares a Room database whose one accessor hands out the synonym DAO.
 */
package com.cynolor.grammatica.android.synonyms

import androidx.room.RoomDatabase


abstract class SynonymsDatabase: RoomDatabase() {
    abstract fun getSynonymDao(): SynonymDao
}
