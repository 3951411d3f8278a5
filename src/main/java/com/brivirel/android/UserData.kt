/*
 * Reads, watches, removes and writes typed values in one shared preferences DataStore, keyed by
 * each UserDataType's key.
 */
package com.brivirel.android

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object UserData {
    private val store = AppContext.app.userDataStore

    /**
     * Reads only the first snapshot of the store; the default is returned only when the key is
     * absent.
     */
    suspend fun <T : Any?> get(
        type: UserDataType<T>,
        default: T? = null
    ): T? = store.data
        .map { prefs -> prefs[type.key] ?: default }
        .first()

    /**
     * Emits the current value (null if absent), then emits again on every store update, including
     * updates to other keys.
     */
    fun <T : Any?> observe(
        type: UserDataType<T>
    ): Flow<T?> = store.data.map { prefs -> prefs[type.key] }

    suspend fun <T : Any?> remove(
        type: UserDataType<T>
    ) {
        store.edit { preferences -> preferences.remove(type.key) }
    }

    suspend fun <T : Any?> set(
        type: UserDataType<T>,
        value: T
    ) {
        val key = type.key
        store.edit { preferences -> preferences[key] = value }
    }
}
