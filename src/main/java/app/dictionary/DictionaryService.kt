/*
 * Declares the dictionary's storage operations: suspend reads and writes, plus paging sources for
 * the visible list and for search.
 */
package app.dictionary

import androidx.paging.PagingSource

/**
 * Room DAO for dictionary entries. The suspend calls are, on the JVM, the methods taking a
 * Continuation that DictionaryServiceImpl implements: their Object result is either the value or a
 * suspension marker.
 */
interface DictionaryService {

    suspend fun count(): Int

    suspend fun deleteAll()

    /**
     * Varargs let callers pass any number of entries, including none, in one call.
     */
    suspend fun deleteEntries(vararg entries: DictionaryEntry)

    suspend fun deleteMarkedForDeletion()

    suspend fun existsNotDeletedWord(word: String): Boolean

    suspend fun existsWord(word: String): Boolean

    suspend fun fetchPending(): List<DictionaryEntry>

    suspend fun fetchNotDeleted(): List<DictionaryEntry>

    /**
     * Nullable, so callers must handle a word that has no entry.
     */
    suspend fun findByWord(word: String): DictionaryEntry?

    suspend fun getAll(): List<DictionaryEntry>

    suspend fun insertOrReplace(vararg entries: DictionaryEntry)

    /**
     * Paging sources take no continuation; they load lazily as pages are requested.
     */
    fun observeNotDeleted(): PagingSource<Int, DictionaryEntry>

    /**
     * A PagingSource is single-use once invalidated, so each new search list needs a new call.
     */
    fun search(word: String): PagingSource<Int, DictionaryEntry>

    suspend fun updateAll(vararg entries: DictionaryEntry)

    companion object
}
