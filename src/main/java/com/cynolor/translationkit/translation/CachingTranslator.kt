package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect

/**
 * Caching translator decorates a translation service and
 * enables adding a translation cache.
 * @param service The translation service.
 * @param cache Translator cache to store results for dialect pair.
 * @param store Translator store; not kept, [Translator.store] is always null.
 */
class CachingTranslator(override val service: Translator.TranslationService, store: Translator.Store?, override val cache: Translator.TranslationCache?) : Translator {

    override val store: Translator.Store?
        get() = null

    /**
     * Look up a translation request in cache and fallback to translation service if not found in cache
     * and persist result in cache.
     *
     * @param data Tokenized Multipart text to lookup translations for.
     * @param source Source dialect.
     * @param target Target dialect.
     * @param input Input type.
     * @param onSuccess Success callback
     * @param onFailure Error callback
     */
    fun translate(data: Map<String, String>, source: Dialect, target: Dialect, input: Translation.InputType, onSuccess: (MultipartTranslationResult) -> Unit, onFailure: (Exception) -> Unit) {
        // Without a cache every entry counts as missing, so the whole input goes to the service.
        val cacheMatch = cache?.lookup(data, source, target) ?: Translator.TranslationCacheMatch(emptyMap(), data)

        // Return translation from cache if corresponding translations were found from the cache.
        if ( cacheMatch.missing.isEmpty()) {
            // The service is skipped entirely: the source side holds the full input and the target
            // side only the cached hits.
            val sourceMultipart = MultipartTranslation(source, data)
            val targetMultipart = MultipartTranslation(target, cacheMatch.hits)
            onSuccess(MultipartTranslationResult(sourceMultipart, targetMultipart, ""))
            return
        }

        // Only the missing entries are sent, so the service result covers just those until hits
        // are merged in.
        val multipartData = TranslationData.MultipartData(source, target, cacheMatch.missing)
        val translateRequest = TranslatorRequest(multipartData, input)

        translateRequest(service, translateRequest, {
            when (it) {
                is TranslationResult.TextResult -> {
                    // A multipart request must come back as multipart; a text result is reported
                    // as a failure.
                    onFailure(Exception("MultipartTranslator should not return text result."))
                }
                is TranslationResult.MultipartResult -> {
                    onSuccess(mergeCachedHits(it.result, cacheMatch))
                }
            }
        }, {
            onFailure(it)
        })
    }

    /**
     * Merge results from cache with translation result.
     * @param result The multipart translation result.
     * @param hits The cache lookup result.
     */
    private fun mergeCachedHits(result: MultipartTranslationResult, hits: Translator.TranslationCacheMatch): MultipartTranslationResult {
        // Stores the service result before the cached hits are merged in.
        cache?.putMultipart(result)

        // Add translations found in the cache to final translation result set.
        if (hits.hits.isNotEmpty()) {
            // Merging is skipped when nothing came from the cache.
            result.mergeWithTranslated(hits.hits)
        }

        return result
    }
}
