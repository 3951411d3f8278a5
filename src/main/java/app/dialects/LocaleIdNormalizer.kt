/*
 * Normalizes a locale id before dialect lookup. An exact match in localeFixes replaces the whole
 * id with a dialect key value or with the "not-supported" marker, which findDialectForLocaleId
 * turns into null. Each replacements entry then rewrites substrings.
 */
package app.dialects

import com.cynolor.translationkit.dialects.DialectKey

fun String.normalizeLocaleId(): String {
    val localeFixes = mapOf(
        "" to DialectKey.IW.value,
        "" to DialectKey.ZH_CN.value,
        "" to DialectKey.EN_UK.value,
        "zh_Hans" to DialectKey.ZH_CN.value,
        "" to DialectKey.ZH_CN.value,
        "" to DialectKey.ZH_CN.value,
        "" to DialectKey.ZH_CN.value,
        "" to DialectKey.ZH_CN.value,
        "zh_Hant" to DialectKey.ZH_TW.value,
        "" to DialectKey.ZH_TW.value,
        "" to DialectKey.ZH_TW.value,
        "" to DialectKey.ZH_TW.value,
        "" to DialectKey.ZH_HK.value,
        "" to DialectKey.ZH_CN.value,
        "" to DialectKey.ZH_TW.value,
        "" to "not-supported"
    )
    // Substring replacements applied after the whole-id lookup
    val replacements = mapOf("" to DialectKey.NO.value)

    // Matches whole ids only: "zh_Hans" becomes the ZH_CN value, but "zh_Hans_SG" passes through
    // unchanged.
    var localeId = localeFixes[this] ?: this
    replacements.forEach { (from, to) ->
        localeId = localeId.replace(from, to)
    }

    return localeId
}
