/*
 * Stores a list of InAppPurpose values as a JSON array string through Gson and parses it back. On
 * write, each item is reduced to its name. On read, the deserializer registered for InAppPurpose
 * rebuilds the elements.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter

import com.brivirel.android.transaction.manager.model.data.InAppPurpose
import com.brivirel.android.transaction.manager.model.data.InAppPurposeDeserializer
import com.brivirel.android.transaction.manager.model.data.InAppPurposeSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class InAppPurposeConverter {

    /**
     * Built lazily on the first conversion, so the Gson setup is skipped if this converter is
     * never used.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(InAppPurpose::class.java, InAppPurposeSerializer())
            .registerTypeAdapter(InAppPurpose::class.java, InAppPurposeDeserializer())
            .create()
    }

    @TypeConverter
    fun fromType(purposes: List<InAppPurpose>?): String {
        // A null list is written as an empty JSON array, so a write never stores SQL NULL.
        return gson.toJson(purposes.orEmpty().asIterable().map { it.name })
    }

    @TypeConverter
    fun toType(data: String?): List<InAppPurpose> {
        // A null column, such as a row that predates the purposes column, yields an empty list
        // rather than null.
        if (data == null) {
            return listOf()
        }

        val dataRawType = object : TypeToken<List<InAppPurpose>>() {}.type
        return gson.fromJson(data, dataRawType)
    }

}
