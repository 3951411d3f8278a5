/*
 * Wraps a text and its source and target dialects into nested Source and Target objects, and marks
 * those two with @Expose for Gson.
 */
package com.cynolor.translationkit.translation

import com.google.gson.annotations.Expose
import com.cynolor.translationkit.dialects.Dialect

data class TextTranslationRequest(val text: String, val sourceDialect: Dialect, val targetDialect: Dialect) {

    @Expose
    val source: Source
    @Expose
    val target: Target

    /**
     * Source and Target are built from the constructor values, so they always mirror the text and
     * the two dialects.
     */
    init {
        this.source = Source(text, sourceDialect)
        this.target = Target(targetDialect)
    }

    data class Source(@field:Expose val text: String, @field:Expose val dialect: Dialect)

    data class MultipartSource(@field:Expose val text: String, @field:Expose val dialect: Dialect)

    data class Target(@field:Expose val dialect: Dialect)
}
