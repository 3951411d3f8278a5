/*
 * Pairs a source translation with a target translation filled from merged partial results, plus
 * the raw JSON it was parsed from. deserialize runs the given parser, replaces a null source map
 * with an empty one, stores the JSON string and passes the result on.
 */
package com.cynolor.translationkit.translation

import validation.Validatable
import com.google.gson.annotations.Expose

data class MultipartTranslationResult(@field:Expose val source: MultipartTranslation, @field:Expose var target: MultipartTranslation, var data: String): Validatable {
    val description: String
        get() = "${source.dialect} -> ${target.dialect} : ${source.data} -> ${target.data}"

    /**
     * Delegates to appendData, so target keys that are already set keep their first value.
     */
    fun mergeWithTranslated(newValues: Map<String, String>) {
        target.appendData(newValues)
    }

    /**
     * Returns null for any key the target has no translation for.
     */
    fun subscript(key: String): String? {
        return target.data[key]
    }

    override fun valid(any: Any): Boolean {
        if (source == null) {
            return false
        }
        if (target == null) {
            return false
        }
        if (target.data == null) {
            return false
        }
        if (target.data.isEmpty()) {
            return false
        }

        return true
    }

    companion object {
        fun deserialize(jsonString: String, parser: TextTranslationResultParser, onSuccess: (MultipartTranslationResult) -> Unit, onFailure: (Exception) -> Unit) {
            parser.fromJson(jsonString, MultipartTranslationResult::class.java, { result ->
                if (result.source.data == null) {
                    result.source.data = emptyMap()
                }
                result.data = jsonString
                onSuccess(result)
            }, {
                onFailure(it)
            })
        }
    }
}
