package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect

/**
 * The store argument is not kept, so getStore always returns null.
 */
class CachedTranslator(
        private val service: Translator.TranslationService,
        store: Translator.Store?,
        private val cache: Translator.TranslationCache?) : Translator {

    override fun getStore(): Translator.Store? {
        return null
    }

    override fun getService(): Translator.TranslationService {
        return service
    }

    override fun getCache(): Translator.TranslationCache? {
        return cache
    }

    override fun performRequest(service: Translator.TranslationService, request: TranslatorRequest, onSuccess: (TranslationResult) -> Unit, onFailure: (Exception) -> Unit) {
        super.performRequest(service, request, onSuccess, onFailure)
    }

    override fun translate(text: String, source: Dialect, target: Dialect, input: Translation.InputType, onSuccess: (TextTranslationResult) -> Unit, onFailure: (Exception) -> Unit) {

        // The key is built from the trimmed text, so inputs differing only in outer whitespace
        // share one cache entry.
        val key = RemoteTranslator.computeApiKey(source, target, arrayOf(text.trim()))
        val cachedResult = getCache()?.getText(key)
        if (cachedResult != null) {
            // A cache hit calls onSuccess synchronously, and no request is sent.
            onSuccess(cachedResult)
            return
        }
        val data = TranslationData.Text(source, target, text)
        val request = TranslatorRequest(data, input)
        performRequest(getService(), request, { result ->
            when (result) {
                is TranslationResult.Text -> {
                    // The result is cached before onSuccess runs.
                    getCache()?.putText(key, result.value)
                    getStore()
                    onSuccess(result.value)
                }
                is TranslationResult.Multipart -> {
                    // This path only sends Text data, so a multipart result is reported as a
                    // failure.
                    onFailure(Exception("MultipartTranslator should not return text result."))
                }
            }
        }, onFailure)
    }
}
