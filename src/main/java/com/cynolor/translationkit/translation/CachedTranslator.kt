/*
 * Wraps a translation service with an optional text cache. translate looks up a key built from the
 * dialects and the trimmed text, and answers from the cache on a hit. On a miss it sends a
 * TranslatorRequest through the service, then caches the text result before passing it on.
 */
package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect

class CachedTranslator(
        override val service: Translator.TranslationService,
        store: Translator.Store?,
        override val cache: Translator.TranslationCache?) : Translator {

    override val store: Translator.Store?
        get() = null

    fun performRequest(service: Translator.TranslationService, request: TranslatorRequest, onSuccess: (TranslationResult) -> Unit, onFailure: (Exception) -> Unit) {
        translateRequest(service, request, onSuccess, onFailure)
    }

    fun translate(text: String, source: Dialect, target: Dialect, input: Translation.InputType, onSuccess: (TextTranslationResult) -> Unit, onFailure: (Exception) -> Unit) {

        // Trimming before hashing means texts that differ only in surrounding whitespace share one
        // cache entry.
        val key = RemoteTranslator.computeApiKey(source, target, arrayOf(text.trim()))
        val cachedResult = cache?.getText(key)
        if (cachedResult != null) {
            onSuccess(cachedResult)
            return
        }
        val data = TranslationData.TextData(source, target, text)
        val request = TranslatorRequest(data, input)
        performRequest(service, request, { result ->
            when (result) {
                is TranslationResult.TextResult -> {
                    // With a null cache the result is still delivered, just not remembered.
                    cache?.putText(key, result.result)
                    store
                    onSuccess(result.result)
                }
                is TranslationResult.MultipartResult -> {
                    onFailure(Exception("MultipartTranslator should not return text result."))
                }
            }
        }, onFailure)
    }
}
