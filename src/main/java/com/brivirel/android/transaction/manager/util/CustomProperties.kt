/*
 * Stores string key-value properties in a private preferences file and returns snapshots of all of
 * them as strings.
 */
package com.brivirel.android.transaction.manager.util

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.android.AppContext

class CustomProperties {

    private val sharedPreferences: SharedPreferences by lazy {
        AppContext.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    private val lock = Object()

    /**
     * Builds a new map under the lock, so later writes do not change it; any non-string stored
     * value is converted with toString, so true becomes "true".
     */
    fun get(): Map<String, String> {
        synchronized(lock) {
            val map: MutableMap<String, String> = HashMap()
            sharedPreferences.all.entries.forEach {
                val keyVal =  it.key
                val valueVal = it.value
                map[keyVal] = "${valueVal}"
            }
            return map
        }
    }

    operator fun set(key: String, value: String?) {
        // An empty key is ignored, and a null value removes the key instead of storing it.
        if (key.isEmpty()) {
            return
        }
        sharedPreferences.edit().run {
            if (value == null) {
                remove(key)
            } else {
                putString(key, value)
            }
        }.apply()
    }

    companion object {
        private const val FILE_NAME = "platforms_st_customprop"
    }

}
