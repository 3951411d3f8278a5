/*
 * Turns a type string such as "R:VERB:FORM" into a correction group and an error category. A
 * leading "R", "M" or "U" picks the group, and the rest of the string picks the category. Only an
 * unknown group makes parse return null; an unknown category does not.
 */
package app.correction

import logging.Logger

class CorrectionType (
    val group: CorrectionType2,
    val editType: ErrorCategory
) {

    override fun toString(): String {
        return "${this.group.name} | ${this.editType.name}"
    }

    companion object {

        fun parse(typeString: String): CorrectionType? {

            // limit = 2 keeps everything after the first colon as one part, so "R:VERB:FORM" gives
            // ["R", "VERB:FORM"] and the two-level categories below can match.
            val typeParts = typeString.split(":", limit = 2)

            val group = when (typeParts.getOrNull(0)) {
                "R" -> CorrectionType2.REPLACEMENT
                "M" -> CorrectionType2.MISSING
                "U" -> CorrectionType2.UNNECESSARY
                else -> null
            }
            // A missing or unknown group rejects the whole string, for example "X:NOUN" or an
            // empty string, and Logger.d records an Exception that holds the full input.
            if (group == null) {
                Logger.d(Exception("Unknown Correction Group in typeString '$typeString'"))
                return null
            }

            // A missing or unlisted category falls back to UNKNOWN, so "M" alone or "U:FOO" still
            // parse.
            val category = when (typeParts.getOrNull(1)) {
                "VERB:FORM" -> ErrorCategory.VERB_FORM
                "VERB:INFL" -> ErrorCategory.VERB_INFLECTION
                "VERB:SVA" -> ErrorCategory.SUBJECT_VERB_AGREEMENT
                "VERB:TENSE" -> ErrorCategory.VERB_TENSE
                "NOUN:INFL" -> ErrorCategory.NOUN_INFLECTION
                "NOUN:NUM" -> ErrorCategory.NOUN_NUMBER
                "NOUN:POSS" -> ErrorCategory.NOUN_POSSESSIVE
                "ADJ:FORM" -> ErrorCategory.ADJECTIVE_FORM

                "ADJ" -> ErrorCategory.ADJECTIVE
                "ADV" -> ErrorCategory.ADVERB
                "CONJ" -> ErrorCategory.CONJUNCTION
                "CONTR" -> ErrorCategory.CONTRACTION
                "DET" -> ErrorCategory.DETERMINER
                "MORPH" -> ErrorCategory.MORPHOLOGY
                "NOUN" -> ErrorCategory.NOUN
                "ORTH" -> ErrorCategory.ORTHOGRAPHY
                "OTHER" -> ErrorCategory.OTHER
                "PART" -> ErrorCategory.PARTICLE
                "PREP" -> ErrorCategory.PREPOSITION
                "PRON" -> ErrorCategory.PRONOUN
                "PUNCT" -> ErrorCategory.PUNCTUATION
                "SPACE" -> ErrorCategory.SPACE
                "SPELL" -> ErrorCategory.SPELLING
                "UNK" -> ErrorCategory.UNKNOWN
                "VERB" -> ErrorCategory.VERB
                "WO" -> ErrorCategory.WORD_ORDER

                else -> ErrorCategory.UNKNOWN
            }
            return CorrectionType(group, category)
        }
    }
}
