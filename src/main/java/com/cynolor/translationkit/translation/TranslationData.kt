/*
 * Holds a dialect pair with either one text or a map of keyed texts to translate.
 */
package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect

sealed class TranslationData {
    data class TextData(val source: Dialect, val target: Dialect, val text: String) : TranslationData()
    data class MultipartData(val source: Dialect, val target: Dialect, val texts: Map<String, String>) : TranslationData()
}
