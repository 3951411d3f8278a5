/*
 * Remembers the last value seen for each property key, per flavor, so that a repeat of the same
 * value can be told apart from a change. On construction it loads each SharedPreferences entry as
 * a JSON string map keyed by flavor. It writes the whole in-memory map back whenever the session
 * tracker emits 202. needUpdate compares the raw() string of an incoming value with the stored one
 * and records the new value when they differ.
 */
package com.brivirel.bigfoot.logger.registery.persist

import android.annotation.SuppressLint
import android.content.Context

import com.google.gson.reflect.TypeToken

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.util.raw
import com.google.gson.GsonBuilder

import java.util.HashMap

@SuppressLint("CheckResult")
class PropertyStateHolder(context: Context) {

    companion object {
        private const val FILE_NAME = "property_states"
    }

    /**
     * Gson needs this reflective type to read the JSON into a HashMap of strings rather than a raw
     * map.
     */
    private val typeOfHashMap = object : TypeToken<HashMap<String, String>>() {}.type
    private val gson = GsonBuilder().create()
    private val consumerPropertyValues = HashMap<String, MutableMap<String, String>>()
    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    init {
        preferences.all.forEach {
            // An entry that does not parse as a JSON string map is skipped, which leaves that
            // flavor with no stored values.
            runCatching {
                val storedProperties: MutableMap<String, String> =
                    gson.fromJson<Map<String, String>>(it.value.toString(), typeOfHashMap).toMutableMap()
                consumerPropertyValues[it.key] = storedProperties
            }
        }

        // Persist the collected property values whenever the session tracker reports state 202
        SessionTracker.getInstance()
            .asObservable()
            .filter { it == 202 }
            .subscribe {
                // Each flavor is written in its own edit, and apply() saves it asynchronously.
                consumerPropertyValues.forEach {
                    preferences.edit()
                        .putString(it.key, gson.toJson(it.value, typeOfHashMap))
                        .apply()
                }
            }
    }

    fun needUpdate(flavor: String, propertyKey: String, propertyValue: Any): Boolean {
        var consumerData = consumerPropertyValues[flavor]
        val needUpdate: Boolean
        // A missing or empty map for the flavor counts as a first value, so the key is stored and
        // true is returned.
        if (consumerData.isNullOrEmpty()) {
            // An existing empty map is filled in place; a missing map is created on the next lines
            // instead.
            consumerData?.set(propertyKey, propertyValue.raw())
            if (consumerData == null) {
                consumerData = hashMapOf(propertyKey to propertyValue.raw())
            }
            consumerPropertyValues[flavor] = consumerData
            needUpdate = true
        } else {
            // Values are compared as raw() strings. A stored "5" and an incoming value whose raw()
            // is "5" give false, and a key never seen before gives true.
            if (propertyValue.raw() != consumerData[propertyKey]) {
                needUpdate = true
                consumerData[propertyKey] = propertyValue.raw()
            } else {
                needUpdate = false
            }
        }
        return needUpdate
    }
}
