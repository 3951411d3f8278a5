/*
 * Holds a translation reply: the source and target texts, an optional "did you mean" suggestion
 * and an optional wrong-language dialect. The companion reads and writes this type as JSON through
 * a Gson instance that TextTranslationResultParser builds from a DialectResolver, and valid checks
 * the result.
 */
package com.cynolor.translationkit.translation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cynolor.translationkit.dialects.Dialect
import app.dialects.DialectResolver
import validation.Validatable

data class TextTranslationResult(
        @Expose val source: TextTranslation,
        @Expose val target: TextTranslation,
        @Expose @SerializedName("did_you_mean") val didYouMean: String?,
        @Expose @SerializedName("wrong_language") val wrongLanguage: Dialect?
    ) : Validatable {

    companion object {

        fun deserialize(jsonString: String, dialectDataSource: DialectResolver): TextTranslationResult {
            return TextTranslationResultParser.getGsonParser(dialectDataSource).fromJson(jsonString, TextTranslationResult::class.java)
        }

        fun serialize(textTranslationResult: TextTranslationResult, dialectDataSource: DialectResolver): String {
            return TextTranslationResultParser.getGsonParser(dialectDataSource).toJson(textTranslationResult)
        }
    }

    /**
     * Returns false only when the argument is a TextTranslationResult whose source or target is
     * null; an argument of any other type passes.
     */
    override fun valid(any: Any): Boolean {
        if (any is TextTranslationResult) {
            if (source == null) return false
            if (target == null) return false
        }
        return true
    }

}
