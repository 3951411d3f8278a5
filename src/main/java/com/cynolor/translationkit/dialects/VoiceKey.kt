/*
 * Lists named voice keys as enum constants, each holding its exact string in value. Dialect.Voice
 * stores one of these as its key, and Voice equality and hashing depend on it. The values fall
 * into three groups: the single lowercase "system", capitalized names (some with hyphens), and
 * lowercase compound words (some with hyphenated gender suffixes).
 */
package com.cynolor.translationkit.dialects

/**
 * This is an alias, so a VoiceValue is a plain String. It adds no checking, and any string can be
 * passed where a VoiceValue is expected.
 */
typealias VoiceValue = String

/**
 * Values are case-sensitive. "Alice" and "alice" are different strings, so only the exact spelling
 * shown maps back to a constant.
 */
enum class VoiceKey(val value: VoiceValue) {

    /**
     * This is the only value in lowercase that is not a compound word in the last group.
     */
    SYSTEM(value = "system"),

    ALICE(value = "Alice"),

    /**
     * The "-ML" values are separate constants from the plain names. ALICE and ALICE_ML have
     * different values and are unequal keys.
     */
    ALICE_ML(value = "Alice-ML"),

    ALLISON(value = "Allison"),

    ALVA(value = "Alva"),

    AMELIE(value = "Amelie"),

    ANGELICA(value = "Angelica"),

    ANNA(value = "Anna"),

    ANNA_ML(value = "Anna-ML"),

    AUDREY_ML(value = "Audrey-ML"),

    AURELIE(value = "Aurelie"),

    AVA(value = "Ava"),

    CARMELA(value = "Carmela"),

    CARMIT(value = "Carmit"),

    CATARINA(value = "Catarina"),

    CEM(value = "Cem"),

    CHANTAL(value = "Chantal"),

    CLAIRE(value = "Claire"),

    DAMAYANTI(value = "Damayanti"),

    DANIEL(value = "Daniel"),

    EWA(value = "Ewa"),

    FEDERICA(value = "Federica"),

    FELIPE(value = "Felipe"),

    HENRIK(value = "Henrik"),

    IDA(value = "Ida"),

    IOANA(value = "Ioana"),

    IVETA(value = "Iveta"),

    JOANA(value = "Joana"),

    JORDI(value = "Jordi"),

    JORGE(value = "Jorge"),

    JUAN(value = "Juan"),

    KANYA(value = "Kanya"),

    KAREN(value = "Karen"),

    KATE(value = "Kate"),

    KATYA(value = "Katya"),

    KYOKO(value = "Kyoko"),

    LAILA(value = "Laila"),

    LAURA(value = "Laura"),

    LEE(value = "Lee"),

    LEKHA(value = "Lekha"),

    LUCA(value = "Luca"),

    LUCIANA(value = "Luciana"),

    MAGED(value = "Maged"),

    MAGNUS(value = "Magnus"),

    MARISKA(value = "Mariska"),

    MARKUS(value = "Markus"),

    /**
     * Hyphens in the value become underscores in the constant name: "Mei-Jia" is MEI_JIA.
     */
    MEI_JIA(value = "Mei-Jia"),

    MELINA(value = "Melina"),

    MILENA(value = "Milena"),

    MIREN(value = "Miren"),

    MONICA(value = "Monica"),

    MONTSERRAT(value = "Montserrat"),

    NARISA(value = "Narisa"),

    NICOLAS(value = "Nicolas"),

    NIKOS(value = "Nikos"),

    NORA(value = "Nora"),

    OLIVER(value = "Oliver"),

    OSKAR(value = "Oskar"),

    OTOYA(value = "Otoya"),

    PAOLA(value = "Paola"),

    PAULINA(value = "Paulina"),

    PETRA_ML(value = "Petra-ML"),

    SAMANTHA(value = "Samantha"),

    SARA(value = "Sara"),

    SATU(value = "Satu"),

    SERENA(value = "Serena"),

    SIMONA(value = "Simona"),

    SIN_JI(value = "Sin-Ji"),

    SORA(value = "Sora"),

    SUSAN(value = "Susan"),

    TARIK(value = "Tarik"),

    THOMAS(value = "Thomas"),

    TIAN_TIAN(value = "Tian-Tian"),

    TING_TING(value = "Ting-Ting"),

    TOM(value = "Tom"),

    XANDER(value = "Xander"),

    YANNICK(value = "Yannick"),

    YELDA(value = "Yelda"),

    YUNA(value = "Yuna"),

    YURI(value = "Yuri"),

    ZOE(value = "Zoe"),

    ZOSIA(value = "Zosia"),

    ZUZANA(value = "Zuzana"),

    /**
     * From here on, every value is lowercase and most end in "female" or "male". These strings are
     * only values: the Gender in a Voice is set separately by its constructor, and nothing here
     * ties the two together.
     */
    ARABICMALE(value = "arabicmale"),

    AUENGLISHFEMALE(value = "auenglishfemale"),

    BRPORTUGUESEFEMALE(value = "brportuguesefemale"),

    CAFRENCHFEMALE(value = "cafrenchfemale"),

    CAFRENCHMALE(value = "cafrenchmale"),

    CHCHINESEFEMALE(value = "chchinesefemale"),

    CHCHINESEMALE(value = "chchinesemale"),

    /**
     * Like IS_FEMALE, IS_MALE and PL_MALE, this value joins its parts with a hyphen rather than
     * writing them as one word.
     */
    CY_FEMALE(value = "cy-female"),

    EURCATALANFEMALE(value = "eurcatalanfemale"),

    EURCZECHFEMALE(value = "eurczechfemale"),

    EURDANISHFEMALE(value = "eurdanishfemale"),

    EURDUTCHFEMALE(value = "eurdutchfemale"),

    EURFINNISHFEMALE(value = "eurfinnishfemale"),

    EURFRENCHFEMALE(value = "eurfrenchfemale"),

    EURFRENCHMALE(value = "eurfrenchmale"),

    EURGERMANFEMALE(value = "eurgermanfemale"),

    EURGERMANMALE(value = "eurgermanmale"),

    EURGREEKFEMALE(value = "eurgreekfemale"),

    EURITALIANFEMALE(value = "euritalianfemale"),

    EURITALIANMALE(value = "euritalianmale"),

    EURNORWEGIANFEMALE(value = "eurnorwegianfemale"),

    EURPOLISHFEMALE(value = "eurpolishfemale"),

    EURPORTUGUESEFEMALE(value = "eurportuguesefemale"),

    EURPORTUGUESEMALE(value = "eurportuguesemale"),

    EURSPANISHFEMALE(value = "eurspanishfemale"),

    EURSPANISHMALE(value = "eurspanishmale"),

    EURTURKISHFEMALE(value = "eurturkishfemale"),

    EURTURKISHMALE(value = "eurturkishmale"),

    HKCHINESEFEMALE(value = "hkchinesefemale"),

    HUHUNGARIANFEMALE(value = "huhungarianfemale"),

    IS_FEMALE(value = "is-female"),

    IS_MALE(value = "is-male"),

    JPJAPANESEFEMALE(value = "jpjapanesefemale"),

    JPJAPANESEMALE(value = "jpjapanesemale"),

    KRKOREANFEMALE(value = "krkoreanfemale"),

    KRKOREANMALE(value = "krkoreanmale"),

    PL_MALE(value = "pl-male"),

    RURUSSIANFEMALE(value = "rurussianfemale"),

    RURUSSIANMALE(value = "rurussianmale"),

    SWSWEDISHFEMALE(value = "swswedishfemale"),

    TWCHINESEFEMALE(value = "twchinesefemale"),

    UKENGLISHFEMALE(value = "ukenglishfemale"),

    UKENGLISHMALE(value = "ukenglishmale"),

    USENGLISHFEMALE(value = "usenglishfemale"),

    USENGLISHMALE(value = "usenglishmale"),

    USSPANISHFEMALE(value = "usspanishfemale"),

    USSPANISHMALE(value = "usspanishmale");

    companion object {
        /**
         * Built once from values(), this keys each constant by its exact value. The values are all
         * distinct, so associateBy yields one entry per constant.
         */
        private val map: Map<VoiceValue, VoiceKey> = values().associateBy(VoiceKey::value)
    }
}
