/*
 * Lists three-letter language codes as enum entries, each carrying its code string. Unlike the two
 * other key enums it has no companion lookup. valueOf expects the uppercase entry name, such as
 * "AFR", and never the lowercase value "afr", so finding an entry from a stored code needs a scan
 * of values().
 */
package com.cynolor.translationkit.dialects

/**
 * Three-letter language codes, lowercase. AUTO is "auto" and stands for no language.
 */
enum class Iso6392Code(val value: String) {
    /**
     * Entries follow the alphabetical order of their names, AUTO included.
     */
    AFR("afr"),

    ARA("ara"),

    AUTO("auto"),

    AZE("aze"),

    BEL("bel"),

    BEN("ben"),

    BOS("bos"),

    BUL("bul"),

    CAT("cat"),

    CEB("ceb"),

    CES("ces"),

    /**
     * One entry covers Chinese here, while LanguageKey splits it into "zh-CN" and "zh-TW".
     */
    CHI("chi"),

    CYM("cym"),

    DAN("dan"),

    DEU("deu"),

    ENG("eng"),

    EPO("epo"),

    EST("est"),

    EUS("eus"),

    FAS("fas"),

    FIL("fil"),

    FIN("fin"),

    FRE("fre"),

    GLE("gle"),

    GLG("glg"),

    GRK("grk"),

    GUJ("guj"),

    HAT("hat"),

    HAU("hau"),

    HEB("heb"),

    HIN("hin"),

    HMN("hmn"),

    HRV("hrv"),

    HUN("hun"),

    HYE("hye"),

    IBO("ibo"),

    IND("ind"),

    ISL("isl"),

    ITA("ita"),

    JAV("jav"),

    JPN("jpn"),

    KAN("kan"),

    KAT("kat"),

    KAZ("kaz"),

    KHM("khm"),

    KOR("kor"),

    LAO("lao"),

    LAT("lat"),

    LAV("lav"),

    LIT("lit"),

    MAL("mal"),

    MAR("mar"),

    MKD("mkd"),

    MLG("mlg"),

    MLT("mlt"),

    MON("mon"),

    MRI("mri"),

    MSA("msa"),

    MYA("mya"),

    NEP("nep"),

    NLD("nld"),

    NOR("nor"),

    NYA("nya"),

    PAN("pan"),

    POL("pol"),

    POR("por"),

    RON("ron"),

    RUS("rus"),

    SIN("sin"),

    SLK("slk"),

    SLV("slv"),

    SOM("som"),

    SOT("sot"),

    SPA("spa"),

    SQI("sqi"),

    SRP("srp"),

    SUN("sun"),

    SWA("swa"),

    SWE("swe"),

    TAM("tam"),

    TEL("tel"),

    TGK("tgk"),

    THA("tha"),

    TUR("tur"),

    UKR("ukr"),

    URD("urd"),

    UZB("uzb"),

    VIE("vie"),

    YID("yid"),

    YOR("yor"),

    ZUL("zul");
}
