package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect

/**
 * This is the payload of a TranslatorRequest. Text holds one string, and Multipart holds keyed
 * strings.
 */
sealed class TranslationData {
    data class Text(val source: Dialect, val target: Dialect, val text: String) : TranslationData()
    data class Multipart(val source: Dialect, val target: Dialect, val texts: MutableMap<String, String>) : TranslationData()
}
