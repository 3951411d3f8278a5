/*
 * Pairs a dialect with a key-to-text map that grows as more entries are merged in, as the balancer
 * does with partial results.
 */
package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect
import validation.Validatable
import com.google.gson.annotations.Expose

import java.util.HashMap

data class MultipartTranslation(@field:Expose val dialect: Dialect, @field:Expose var data: Map<String, String>) : Validatable {

    fun appendData(additionalData: Map<String, String>) {
        val workingData = HashMap<String, String>()
        workingData.putAll(data)
        additionalData.iterator().forEach {
            val (key, value) = it
            // Existing keys keep their value, so a duplicate key from a later merge is ignored.
            if (workingData[key] == null) {
                workingData[key] = value
            }
        }
        data = workingData
    }

    override fun valid(any: Any): Boolean {
        return dialect != null
    }
}
