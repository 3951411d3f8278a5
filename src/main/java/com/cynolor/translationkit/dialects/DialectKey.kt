/*
 * Turns locale code strings into enum entries and back. fromValue is an exact map lookup; parse is
 * a case-insensitive scan that also accepts underscores.
 */
package com.cynolor.translationkit.dialects

/**
 * Values are the locale codes the app stores and sends: a lowercase language code alone ("de",
 * "iw", "ceb") or with an uppercase region after a hyphen ("en-US", "pt-BR"). EN_UK is "en-GB".
 * AUTO is "auto". Matching in [fromValue] is exact and case-sensitive.
 */
enum class DialectKey(val value: String) {
    /**
     * Entries are declared in alphabetical order of their names, AUTO included. Only parse depends
     * on the order, when it returns the first match.
     */
    AF("af"),

    AR_AE("ar-AE"),

    AR_EG("ar-EG"),

    AR_SA("ar-SA"),

    AUTO("auto"),

    AZ("az"),

    BE("be"),

    BG("bg"),

    BN("bn"),

    BS("bs"),

    CA("ca"),

    CEB("ceb"),

    CS("cs"),

    CY("cy"),

    DA("da"),

    DE("de"),

    EL("el"),

    EN_AU("en-AU"),

    EN_UK("en-GB"),

    EN_US("en-US"),

    EO("eo"),

    ES_ES("es-ES"),

    ES_MX("es-MX"),

    ES_US("es-US"),

    ET("et"),

    EU("eu"),

    FA("fa"),

    FI("fi"),

    FR_CA("fr-CA"),

    FR_FR("fr-FR"),

    GA("ga"),

    GL("gl"),

    GU("gu"),

    HA("ha"),

    HI("hi"),

    HMN("hmn"),

    HR("hr"),

    HT("ht"),

    HU("hu"),

    HY("hy"),

    ID("id"),

    IG("ig"),

    IS("is"),

    IT("it"),

    IW("iw"),

    JA("ja"),

    JW("jw"),

    KA("ka"),

    KK("kk"),

    KM("km"),

    KN("kn"),

    KO("ko"),

    LA("la"),

    LO("lo"),

    LT("lt"),

    LV("lv"),

    MG("mg"),

    MI("mi"),

    MK("mk"),

    ML("ml"),

    MN("mn"),

    MR("mr"),

    MS("ms"),

    MT("mt"),

    MY("my"),

    NE("ne"),

    NL("nl"),

    NO("no"),

    NY("ny"),

    PA("pa"),

    PL("pl"),

    PT_BR("pt-BR"),

    PT_PT("pt-PT"),

    RO("ro"),

    RU("ru"),

    SI("si"),

    SK("sk"),

    SL("sl"),

    SO("so"),

    SQ("sq"),

    SR("sr"),

    ST("st"),

    SU("su"),

    SV("sv"),

    SW("sw"),

    TA("ta"),

    TE("te"),

    TG("tg"),

    TH("th"),

    TL("tl"),

    TR("tr"),

    UK("uk"),

    UR("ur"),

    UZ("uz"),

    VI("vi"),

    YI("yi"),

    YO("yo"),

    /**
     * The Chinese entries keep their region. LanguageKey has the same "zh-CN" and "zh-TW" values
     * but no "zh-HK".
     */
    ZH_CN("zh-CN"),

    ZH_HK("zh-HK"),

    ZH_TW("zh-TW"),

    ZU("zu");

    companion object {
        /**
         * Built once, when the enum class is initialised. If two entries ever shared a value,
         * associateBy would keep only the last one, so values must stay unique.
         */
        private val map: Map<String, DialectKey> = values().associateBy(DialectKey::value)

        /** The entry whose value is exactly [value] (case-sensitive), or null. */
        fun fromValue(value: String): DialectKey? = map[value]

        /**
         * Like [fromValue], but ignores case and takes "_" for "-", so a locale id such as
         * "en_us" also finds its entry. Returns null when nothing matches.
         */
        fun parse(string: String): DialectKey? {
            // Only underscores are replaced, so for example "PT_br" becomes "PT-br" and then
            // matches PT_BR's "pt-BR". Whitespace is not trimmed.
            val normalized = string.replace('_', '-')
            // This is a linear scan over all entries on every call. If two values ever differed
            // only in case, the entry declared first would win.
            return values().firstOrNull { it.value.equals(normalized, ignoreCase = true) }
        }
    }
}
