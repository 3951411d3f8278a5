@file:JvmName("UserDataKt")

package com.brivirel.android

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

/**
 * This is also the storage file name, so changing it leaves values that were saved earlier unread.
 */
private const val KEY_USER_DATA_STORAGE = "user_data_storage"

/**
 * The delegate hands out one DataStore per Context process for this file. DataStore allows only
 * one active instance per file, so every access must go through this property rather than building
 * another store for the same name.
 */
internal val Context.userDataStore by preferencesDataStore(KEY_USER_DATA_STORAGE)

/**
 * Returns persisted value for [UserDataType] from user data storage.
 *
 * @param default  Optional default value if key not found in storage.
 *
 * @see [set]
 *
 * @sample
 * ```
 * val email = UserDataType.Email.get()
 * ```
 */
suspend fun <T : Any?> UserDataType<T>.get(
    default: T? = null
): T? = UserData.get(this, default)

/**
 * Returns flow which observes changes of [UserDataType] in user data storage.
 *
 * @see [set]
 * @see [get]
 *
 * @sample
 * ```
 * // Observe changes of "UserDataType.Email" in user data storage
 * // Initial value will be emitted (null) and changes.
 * val innerFlow = UserDataType.Email.observe()
 * ```
 */
fun <T : Any?> UserDataType<T>.observe(
): Flow<T?> = UserData.observe(this)

/**
 * Returns flow which emits changes of [UserDataType] in user data storage,
 * skipping the initial value.
 *
 * @see [set]
 * @see [get]
 * @see [observe]
 *
 * @sample
 * ```
 * // Changes of "UserDataType.Email" in user data storage.
 * // Initial value will be skipped and subsequent writes will be emitted.
 * val changes = UserDataType.Email.observeChanges()
 * ```
 */
fun <T : Any?> UserDataType<T>.observeChanges(
): Flow<T?> = observe()
    .withIndex()
    .filter { indexed -> indexed.index != 0 }
    .map { indexed -> indexed.value }

/**
 * Remove existing value from storage for [UserDataType], if any.
 *
 * @see [get]
 * @see [set]
 *
 * @sample
 * ```
 * fun removeEmail() {
 *     CoroutineScope(Dispatchers.Default).launch {
 *         UserDataType.Email.remove()
 *     }
 * }
 * ```
 */
suspend fun <T : Any?> UserDataType<T>.remove(
) = UserData.remove(this)

/**
 * Persist the given value for [UserDataType] in user data storage.
 *
 * @see [get]
 * @see [remove]
 *
 * @sample
 * ```
 * fun saveEmail(email: String) {
 *     CoroutineScope(Dispatchers.Default).launch {
 *         UserDataType.Email.set(email)
 *     }
 * }
 * ```
 */
suspend fun <T : Any?> UserDataType<T>.set(
    value: T
) = UserData.set(this, value)
