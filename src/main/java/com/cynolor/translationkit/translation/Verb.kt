/*
 * Models a verb in a dialect as nested forms, modi and conjugations. Identity rests only on
 * infinitive and dialect key, so participles and forms play no part in equals or hashCode. Form
 * and Modus are valid only when their name and list are both non-empty. A Conjugation may mark a
 * pronoun span inside its text, which pronoun extracts and verb removes.
 */
package com.cynolor.translationkit.translation

import annotations.Required
import com.cynolor.translationkit.dialects.Dialect
import validation.Validatable

data class Verb (val infinitive : String,
                 val dialect : Dialect,
                 val participle1 : String?,
                 val participle2 : String?,
                 val presentTenseForm : Form,
                 val forms : List<Form>) {

    // Verbs are equal when infinitive and dialect key match.
    override fun equals(other: Any?): Boolean {
        val verb = other as? Verb ?: return false
        return verb.infinitive == infinitive && verb.dialect.key == dialect.key
    }

    /**
     * Only infinitive and dialect key feed the hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = "${infinitive.hashCode()}${dialect.key.hashCode()}".hashCode()

    data class Form(@field:Required val name: String,
                    @field:Required val modi: List<Modus>): Validatable {
        // The argument is ignored; validity depends only on this instance's name and modi.
        override fun valid(any: Any) = !name.isNullOrEmpty() && !modi.isNullOrEmpty()
    }

    data class Modus(@field:Required val name: String,
                     @field:Required val conjugations: List<Conjugation>): Validatable {
        override fun valid(any: Any) = !name.isNullOrEmpty() && !conjugations.isNullOrEmpty()
    }

    data class Conjugation(val text: String,
                           val pronounRange: IntRange?) {

        /**
         * The range is inclusive, hence the +1; text "we go" with range 0..1 gives "we".
         */
        fun pronoun() = pronounRange?.let { range ->
            text.substring(range.start, range.endInclusive + 1)
        }

        fun verb() = if (pronounRange == null) {
            text
        } else {
            // Trimming drops the space left by the removed span, so "we go" with range 0..1 yields
            // "go".
            text.replaceRange(pronounRange, "").trim()
        }

    }

    companion object
}
