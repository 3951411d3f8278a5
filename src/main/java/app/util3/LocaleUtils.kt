/*
 * Maps a Locale to the app's language tag, with special cases for Indonesian, Portuguese regions
 * and Chinese scripts; otherwise it keeps the first two characters of Locale.toString().
 */
package app.util3

import java.util.Locale

/**
 * Returns the appropriate IETF BCP 47 language tag for the given Locale.
 */
fun Locale.getAppLanguageTag(): String {
    // Branch order matters: script checks run before region checks, so "zh_TW_#Hans" yields
    // "zh-Hans", not "zh-Hant".
    return when {
        toString().startsWith("in") -> "id"
        toString().startsWith("pt_BR") -> "pt-BR"
        toString().startsWith("pt_PT") -> "pt-PT"
        toString().startsWith("zh") && toString().contains("Hans") -> "zh-Hans"
        toString().startsWith("zh") && toString().contains("Hant") -> "zh-Hant"
        toString().startsWith("zh_CN") or toString().startsWith("zh_SG")  -> "zh-Hans"
        toString().startsWith("zh_TW") or toString().startsWith("zh_HK")  -> "zh-Hant"
        else -> toString().substring(0,2)
    }
}

object LocaleUtils {
    fun getAppLanguageTag(locale: Locale) = locale.getAppLanguageTag()
}

@JvmName("appLanguageTagOf")
fun getAppLanguageTag(locale: Locale) = locale.getAppLanguageTag()
