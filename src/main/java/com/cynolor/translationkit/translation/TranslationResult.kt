/*
 * Wraps either result type in one sealed type, so a when over it covers both cases without an else
 * branch.
 */
package com.cynolor.translationkit.translation

/**
 * What a translation service hands back: a text translation or a multipart translation.
 */
sealed class TranslationResult {
    data class TextResult(val result: TextTranslationResult) : TranslationResult()
    data class MultipartResult(val result: MultipartTranslationResult) : TranslationResult()
}
