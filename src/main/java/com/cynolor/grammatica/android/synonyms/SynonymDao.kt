/*
 * Looks up synonym rows by exact blob match on word, so callers must pass the same bytes as
 * stored.
 */
package com.cynolor.grammatica.android.synonyms

import androidx.room.Dao
import androidx.room.Query
import synonyms.SynonymEntity

@Dao
interface SynonymDao {
    /**
     * The rows of one (encrypted) word, best score first.
     */
    @Query("SELECT * FROM synonyms WHERE word = :word ORDER BY score DESC")
    fun getSynonyms(word: ByteArray): List<SynonymEntity>
}
