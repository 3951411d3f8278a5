package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect
import z9.a_2

data class MultipartTranslationRequest(
    val data: Map<String, String>,
    val sourceDialect: Dialect,
    val targetDialect: Dialect
) {
    data class Source(@field:a_2 val data: Map<String, String>, @field:a_2 val dialect: Dialect)
    data class Target(@field:a_2 val dialect: Dialect)

    @field:a_2
    val source: Source
    @field:a_2
    val target: Target

    /**
     * source and target are declared in the body, so equals, hashCode and copy ignore them.
     */
    init {
        this.source = Source(data, sourceDialect)
        this.target = Target(targetDialect)
    }
}
