/*
 * Maps each translation dialect key to the locale string Android uses for resources. Any key not
 * listed falls to "en_US", and several keys can share one tag. Some tags carry a region, such as
 * "az_AZ", while others are a bare language, such as "de".
 */
package app.android

import com.cynolor.translationkit.dialects.DialectKey

/** Converts a [DialectKey] to an Android locale string
 *
 * Keys without a mapping fall back to en_US
 */
fun DialectKey.toLocaleTag(): String = when (this) {
    DialectKey.AF -> "af"
    // All three Arabic regional keys collapse to the bare language, so they share one set of
    // resources.
    DialectKey.AR_AE, DialectKey.AR_EG, DialectKey.AR_SA -> "ar"
    DialectKey.AZ -> "az_AZ"
    DialectKey.BE -> "be_BY"
    DialectKey.BG -> "bg"
    DialectKey.BN -> "bn_IN"
    DialectKey.CA -> "ca"
    DialectKey.CS -> "cs"
    DialectKey.DA -> "da"
    DialectKey.DE -> "de"
    DialectKey.EL -> "el"
    DialectKey.EN_UK -> "en_GB"
    DialectKey.EO -> "eo"
    DialectKey.ES_ES -> "es"
    DialectKey.ES_MX -> "es_419"
    DialectKey.ES_US -> "es_US"
    DialectKey.ET -> "et_EE"
    DialectKey.EU -> "eu_ES"
    DialectKey.FA -> "fa"
    DialectKey.FI -> "fi"
    DialectKey.FR_CA -> "fr_CA"
    DialectKey.FR_FR -> "fr"
    DialectKey.GL -> "gl_ES"
    DialectKey.HI -> "hi"
    DialectKey.HR -> "hr"
    DialectKey.HU -> "hu"
    DialectKey.HY -> "hy_AM"
    // Indonesian and Hebrew use "in" and "iw", the older language codes that Android's Locale
    // reports, rather than "id" and "he".
    DialectKey.ID -> "in"
    DialectKey.IS -> "is"
    DialectKey.IT -> "it"
    DialectKey.IW -> "iw"
    DialectKey.KA -> "ka_GE"
    DialectKey.KK -> "kk"
    DialectKey.KM -> "km_KH"
    DialectKey.KN -> "kn_IN"
    DialectKey.LO -> "lo_LA"
    DialectKey.LT -> "lt"
    DialectKey.LV -> "lv"
    DialectKey.MK -> "mk"
    DialectKey.ML -> "ml_IN"
    DialectKey.MN -> "mn_MN"
    DialectKey.MR -> "mr_IN"
    DialectKey.MS -> "ms_MY"
    DialectKey.NE -> "ne_NP"
    DialectKey.NL -> "nl"
    // Norwegian is given as Bokmål, "nb", rather than the key's own "no".
    DialectKey.NO -> "nb"
    DialectKey.PL -> "pl"
    DialectKey.PT_BR -> "pt_BR"
    DialectKey.PT_PT -> "pt_PT"
    DialectKey.RO -> "ro"
    DialectKey.RU -> "ru"
    DialectKey.SK -> "sk"
    DialectKey.SL -> "sl"
    DialectKey.SR -> "sr"
    DialectKey.SV -> "sv"
    DialectKey.SW -> "sw"
    DialectKey.TA -> "ta_IN"
    DialectKey.TE -> "te_IN"
    DialectKey.TH -> "th"
    DialectKey.TL -> "tl"
    DialectKey.TR -> "tr"
    DialectKey.UK -> "uk"
    DialectKey.UR -> "ur"
    DialectKey.UZ -> "uz_UZ"
    DialectKey.VI -> "vi"
    DialectKey.ZU -> "zu"

    else -> "en_US"
}
