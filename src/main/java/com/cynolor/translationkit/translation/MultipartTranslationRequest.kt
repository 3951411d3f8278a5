/*
 * Turns a flat request into nested source and target parts built in init. Only those two parts
 * carry Expose, so an Expose-filtered Gson writes just the nested form.
 */
package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect
import com.google.gson.annotations.Expose

data class MultipartTranslationRequest(
    val data: Map<String, String>,
    val sourceDialect: Dialect,
    val targetDialect: Dialect
) {
    data class Source(@field:Expose val data: Map<String, String>, @field:Expose val dialect: Dialect)
    data class Target(@field:Expose val dialect: Dialect)

    @field:Expose
    val source: Source
    @field:Expose
    val target: Target

    init {
        this.source = Source(data, sourceDialect)
        this.target = Target(targetDialect)
    }
}
