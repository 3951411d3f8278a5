/*
 * Maps between DictionaryEntry and the API's request and response shapes without caching or
 * retrying. Each call is a single request to DictionaryApi.
 */
package com.cynolor.grammatica.android.dictionary.api

import app.dictionary.DictionaryEntry
import app.dictionary.SYNC_STATUS_TO_DELETE

/**
 * The personal dictionary on the backend (DictionaryApi). A failed call throws retrofit2's
 * HttpException; 304 on the fetch means the list is unchanged.
 */
class ApiClient(private val dictionaryApi: DictionaryApi) {

    /** The words stored for the signed-in user (GET /dictionary/v2/items). */
    suspend fun fetchDictionary(): List<String> =
        dictionaryApi.fetchItems().data.items.map { it.value }

    /**
     * Sends the local changes (POST /dictionary/v2/items/sync): entries marked for deletion are
     * sent with "delete": true, all others are added.
     */
    suspend fun uploadEntries(entries: List<DictionaryEntry>) {
        val items = entries.map {
            // The delete flag is true only for SYNC_STATUS_TO_DELETE; every other status is sent
            // as an add.
            DictionaryApi.DictionaryApiRequestData.Item(it.word, it.syncStatus == SYNC_STATUS_TO_DELETE)
        }
        // An empty list still sends a sync request, with no items.
        dictionaryApi.syncItems(DictionaryApi.DictionaryApiRequestData(DictionaryApi.DictionaryApiRequestData.Data(items)))
    }
}
