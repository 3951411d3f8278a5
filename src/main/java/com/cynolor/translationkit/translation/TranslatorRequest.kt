/*
 * Bundles the translation data with its input type for a single request.
 */
package com.cynolor.translationkit.translation

data class TranslatorRequest(
    val data: TranslationData,
    val input: Translation.InputType
)
