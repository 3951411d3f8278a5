/*
 * Keeps a local dictionary store in step with a backend word list by tagging each entry with a
 * sync status. Local edits such as addWord and markForDeletion write those statuses to the dao,
 * then ask SyncScheduler for a later upload. performFullSync first pushes pending entries, then
 * fetches the backend words and reconciles the local rows against them. Every write goes through
 * runSyncBlock, which raises syncState while it runs and notifies listeners when the write
 * succeeds. The sync steps run only while an access token exists and the dictionary-sync setting
 * is on.
 */
package app.dictionary

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.cynolor.grammatica.android.dictionary.api.ApiClient
import app.net.AuthenticationStore
import app.sync.SyncScheduler
import java.net.HttpURLConnection
import logging.Logger
import retrofit2.HttpException
import settings.UserSettings

class DictionaryRepository internal constructor(
    private val context: Context,
    private val userSettings: UserSettings,
    private val authenticationStore: AuthenticationStore,
    private val apiClient: ApiClient,
    private val dao: DictionaryService

) {
    interface Listener {
        fun onDictionaryUpdated()
    }

    private val syncState = MutableLiveData(false)
    private val listeners: MutableList<Listener> = ArrayList<Listener>()

    suspend fun loadAllEntries() : List<DictionaryEntry> {
        return dao.fetchNotDeleted()
    }

    /**
     * Stores entries one word each: for "red apple", the original entry is queued as TO_DELETE and
     * "red" and "apple" are added as NOT_SYNCED. The original is queued only when it already has a
     * stored id or came from the backend, because an unsaved local entry has no row to remove.
     */
    private suspend fun splitEntries(entries: List<DictionaryEntry>, fromBackend: Boolean) {

        val allWords = mutableListOf<DictionaryEntry>()

        entries.forEach { item ->
            val words : List<String> = item.word.split(" ").map{ it.trim() }.filterNot { it.isBlank() }
            Logger.log("TYPERIGHT DICT words = '${words.joinToString("|")}'")

            if (words.size == 1) {
                allWords.add(item)
            } else {
                if (item.id > 0 || fromBackend) {
                    allWords.add(item.copy(syncStatus = SYNC_STATUS_TO_DELETE))
                }
                words.forEach {
                    allWords.add(DictionaryEntry(word = it, syncStatus = SYNC_STATUS_NOT_SYNCED))
                }
            }
        }
        // Merges with rows already stored under the same word, so the stored id is kept. A stored
        // row takes the incoming status unless it is SYNCED and the incoming one is NOT_SYNCED, so
        // re-adding a synced word does not queue an upload.
        val entriesToSave = mutableListOf<DictionaryEntry>()
        allWords.forEach {
            val existing : DictionaryEntry? = dao.findByWord(it.word)
            if (existing == null) {
                entriesToSave.add( it)
            } else {
                if (existing.syncStatus != it.syncStatus) {
                    if (existing.syncStatus != SYNC_STATUS_SYNCED  || it.syncStatus != SYNC_STATUS_NOT_SYNCED) {
                        entriesToSave.add(existing.copy(syncStatus = it.syncStatus))
                    }
                }
            }
        }
        // distinct drops equal entries, for example when the same word is produced twice in one
        // batch.
        runSyncBlock { dao.insertOrReplace(*entriesToSave.distinct().toTypedArray()) }
    }

    /**
     * Deletion is soft: rows keep existing with TO_DELETE until syncToBackend uploads them and
     * then purges them.
     */
    suspend fun markForDeletion(vararg entries: DictionaryEntry) {
        runSyncBlock {
            dao.updateAll(*entries.map { it.copy(syncStatus = SYNC_STATUS_TO_DELETE)}.toTypedArray())
        }
        scheduleBackendSync()
    }

    suspend fun markAllForDeletion() {
        runSyncBlock {
            val entries : List<DictionaryEntry> = dao.fetchNotDeleted()

            dao.updateAll(*entries.map { it.copy(syncStatus = SYNC_STATUS_TO_DELETE)}.toTypedArray())
        }
        scheduleBackendSync()
    }

    fun getSyncState(): MutableLiveData<Boolean> = syncState

    suspend fun existsWord(word : String) : Boolean {
        return dao.existsWord(word)
    }

    suspend fun existsNotDeletedWord(word : String) : Boolean {
        return dao.existsNotDeletedWord(word)
    }

    suspend fun addWord(word : String) {
        val entries = listOf(DictionaryEntry(word = word, syncStatus = SYNC_STATUS_NOT_SYNCED))
        splitEntries(entries, false)
        scheduleBackendSync()
    }

    /**
     * Returns whether the user is currently logged in.
     * @return `true` if the user is logged in, `false` otherwise.
     */
    val isLoggedIn: Boolean
        get() {
            return authenticationStore.accessToken != null
        }

    val allWords
        get() = dao.observeNotDeleted()

    fun searchWords(searchText : String) = dao.search(searchText)

    /**
     * Returns without doing anything when logged out or when dictionary sync is disabled.
     */
    suspend fun performFullSync() {
        Logger.log("TYPERIGHT DICT performFullDictionarySync")

        if (!isLoggedIn) {
            return
        }

        if (!userSettings.isDictionarySync()) {
            return
        }

        try {
            runSyncBlock {
                // Push pending local changes before reading the backend state.
                syncToBackend()

                val fromBackend =  apiClient.fetchDictionary()
                Logger.log("TYPERIGHT dictionary from backend: ${fromBackend.joinToString("|")}")

                // Backend dictionary is empty.
                if (fromBackend.isEmpty()) {
                    dao.deleteAll()
                    return@runSyncBlock
                }

                // If local empty: create all as SYNCED
                if (dao.count() == 0) {
                    splitEntries(fromBackend.map{ DictionaryEntry(word= it, syncStatus = SYNC_STATUS_SYNCED) }, true)
                    return@runSyncBlock
                }

                val allWords = dao.getAll()
                // Local entries that are missing from the backend.
                val missingFromBackend = allWords.filter { !fromBackend.contains(it.word) }

                val changes = mutableListOf<DictionaryEntry>()

                // A backend word missing locally becomes a new SYNCED entry, and a local row with
                // a different status is set to SYNCED. Words already SYNCED produce no change.
                fromBackend.forEach { word ->
                    val index = allWords.indexOfFirst {  it.word == word }
                    if (index == -1) {
                        changes.add(DictionaryEntry(word=word, syncStatus = SYNC_STATUS_SYNCED))
                    } else if (allWords[index].syncStatus != SYNC_STATUS_SYNCED) {
                        // Present on the backend but not marked as synced locally.
                        changes.add(allWords[index].copy(syncStatus = SYNC_STATUS_SYNCED))
                    }
                }

                dao.deleteEntries(*missingFromBackend.toTypedArray())
                splitEntries(changes, true)
            }
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                Logger.log("TYPERIGHT dictionary unchanged")
            } else {
                throw e
            }
        }
    }


    /**
     * Adding the same listener twice has no effect.
     */
    fun addListener(listener: Listener) {
        if (listeners.contains(listener) == false) {
            listeners.add(listener)
        }
    }

    private fun scheduleBackendSync() {
        if (!isLoggedIn) {
            return
        }

        if (!userSettings.isDictionarySync()) {
            return
        }
        SyncScheduler.instance.scheduleDictionaryToBackendSync(context)
    }

    /**
     * Callable directly or from the scheduled job, and guarded by the same login and setting
     * checks.
     */
    suspend fun syncToBackend() {
        if (!isLoggedIn)  {
            return
        }

        if (!userSettings.isDictionarySync()) {
            return
        }

        Logger.log("TYPERIGHT DICT run syncToBackend")
        val entries = dao.fetchPending()

        if (entries.isEmpty()) {
            return
        }
        // If the upload throws, no local row changes, so the entries stay pending for the next
        // attempt.
        apiClient.uploadEntries(entries)

        // Uploaded deletions are purged locally, and every other uploaded entry is marked SYNCED.
        val toSaveAfterTransmitted = entries.mapNotNull { item ->
            if (item.syncStatus == SYNC_STATUS_TO_DELETE) {
                null
            } else {
                item.copy(syncStatus = SYNC_STATUS_SYNCED)
            }
        }

        dao.deleteMarkedForDeletion()
        dao.updateAll(*toSaveAfterTransmitted.toTypedArray())
    }

    fun removeListener(listener: Listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * Uses postValue so the state can be set from any thread. Listeners run only when the block
     * completes without throwing, while syncState is reset to false in every case.
     */
    private suspend fun runSyncBlock(block: suspend () -> Unit) {
        syncState.postValue(true)
        try {
            block()
            listeners.forEach { listener ->
                listener.onDictionaryUpdated()
            }
        } finally {
            syncState.postValue(false)
        }
    }

}
