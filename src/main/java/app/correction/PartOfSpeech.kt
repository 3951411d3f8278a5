/*
 * Maps part-of-speech abbreviations to the five tags listed here.
 */
package app.correction

enum class PartOfSpeech(val abbreviation: String) {
    Adjective("ADJ"),
    Auxiliary("AUX"),
    Adverb("ADV"),
    Pronoun("PRON"),
    Punctuation("PUNCT");

    companion object {

        /**
         * Scans values() one by one; a null or unlisted abbreviation, such as "NOUN", returns
         * null.
         */
        fun fromAbbreviation(abbreviation: String?): PartOfSpeech? {
            for (pos in PartOfSpeech.values()) {
                if (pos.abbreviation == abbreviation) {
                    return pos
                }
            }
            return null
        }
    }
}
