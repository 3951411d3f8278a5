/*
 * Declares a Preferences DataStore on Context, backed by a file named "region_storage", where the
 * region value is stored.
 */
@file:JvmName("RegionProviderKt")

package com.brivirel.device.info.location

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val KEY_REGION_STORAGE = "region_storage"

val Context.regionStore: DataStore<Preferences> by preferencesDataStore(name = KEY_REGION_STORAGE)
