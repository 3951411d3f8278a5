/*
 * Lists grammar error categories. Each category holds the Android string resource id for its
 * display label, fixed when the constant is created and returned by getRes. OTHER and UNKNOWN both
 * point to the same general-error string, so a label alone cannot tell them apart.
 */
package app.correction;

import com.cynolor.grammatica.android.R;

public enum ErrorCategory {
    ADJECTIVE(R.string.adjective),
    ADJECTIVE_FORM(R.string.adjective_form),
    ADVERB(R.string.adverb),
    CONJUNCTION(R.string.conjunction),
    CONTRACTION(R.string.contraction),
    DETERMINER(R.string.determiner),
    MORPHOLOGY(R.string.morphology),
    NOUN(R.string.noun),
    NOUN_INFLECTION(R.string.noun_inflection),
    NOUN_NUMBER(R.string.noun_number),
    NOUN_POSSESSIVE(R.string.noun_possessive),
    ORTHOGRAPHY(R.string.orthography),
    OTHER(R.string.general_error),
    PARTICLE(R.string.particle),
    PREPOSITION(R.string.preposition),
    PRONOUN(R.string.pronoun),
    PUNCTUATION(R.string.punctuation),
    SPACE(R.string.space_character),
    SPELLING(R.string.spelling),
    UNKNOWN(R.string.general_error),
    VERB(R.string.verb),
    VERB_FORM(R.string.verb_form),
    VERB_INFLECTION(R.string.verb_inflection),
    SUBJECT_VERB_AGREEMENT(R.string.subject_verb_agreement),
    VERB_TENSE(R.string.verb_tense),
    WORD_ORDER(R.string.word_order);

    /**
     * Resource id taken from the generated R class. It is an int handle, not the text, so callers
     * must resolve it through Android resources.
     */
    private final int res;

    ErrorCategory(int res) {
        this.res = res;
    }

    public final int getRes() {
        return res;
    }
}
