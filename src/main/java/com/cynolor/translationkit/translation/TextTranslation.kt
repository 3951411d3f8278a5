/*
 * Models one translated text for Gson, as a required dialect and text plus optional gender, verb
 * contexts, transliteration, footer, attribution, alternative meanings and contribution data. The
 * nested types describe those parts, and each Meaning holds further TextTranslation entries, so a
 * result can nest to any depth. Both valid methods return true for any argument that is not of
 * their own type.
 */
package com.cynolor.translationkit.translation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.cynolor.translationkit.dialects.Dialect
import java.net.URL
import validation.Validatable

/**
 * Only dialect and text are non-null; every other property is nullable.
 */
data class TextTranslation(
        @Expose
        val dialect: Dialect,
        @Expose
        val text: String,
        @Expose
        val gender: Gender?,
        @Expose
        val verbs: List<VerbContexts>?,
        @Expose
        val transliteration: String?,
        @Expose
        val footer: Footer?,
        @Expose
        val attribution: Attribution?,
        @Expose
        val meanings: List<Meaning>?,
        @Expose
        val contribution: Contribution?,
        @Expose
        @SerializedName("possible_infinitive")
        val possibleInfinitive: String?
) : Validatable {

    // Validates this instance's own text and dialect when given a TextTranslation
    override fun valid(any: Any): Boolean = when(any) {
        is TextTranslation -> text.isNotEmpty() && dialect != null
        else -> true
    }

    data class Contribution(@Expose val display: String, @Expose var text: String?)

    enum class Provider(val provider: String) {
        NONE(""),
        GOOGLE("googlev2"),
        MICROSOFT("microsoft"),
        ITRANSLATE("itranslate")
    }

    data class Attribution(@Expose val link: URL?, @Expose val provider: Provider)

    data class VerbContext(val range: IntRange, val context: String)

    data class VerbContexts(val verb: Verb, val contexts: List<VerbContext>)

    enum class FooterType(val type: String) {
        NONE(""),
        TRANSLATED_BY("translated_by"),
        RATING("rating");

        companion object {
            /**
             * Returns the first constant whose type string equals value, so "rating" gives RATING,
             * while null or an unmatched string gives null.
             */
            fun from(value: String?): FooterType? {
                return FooterType.values().find {
                    it.type == value
                }
            }
        }
    }

    data class Footer(@Expose val type: FooterType)

    enum class WordClass(val wordClass: String) {
        ADJECTIVE("adjective"),
        NOUN("noun"),
        VERB("verb"),
        OTHER("other"),
    }

    enum class Gender(val gender: String) {
        FEMALE("female"),
        MALE("male"),
        NEUTER("neuter"),
        OTHER("other")
    }

    /**
     * The entries list holds whole TextTranslation objects, each of which may carry its own
     * meanings.
     */
    data class Meaning(
            @Expose
            @SerializedName("class")
            val wordClass: WordClass?,
            @Expose
            val context: String,
            @Expose
            val entries: List<TextTranslation>
    ) : Validatable {
        /**
         * Unlike the outer class, this checks the argument's fields: a Meaning passes only with a
         * non-empty context and at least one entry.
         */
        override fun valid(any: Any) = when(any) {
            is Meaning -> any.context.isNotEmpty() && any.entries.isNotEmpty()
            else -> true
        }
    }
}
