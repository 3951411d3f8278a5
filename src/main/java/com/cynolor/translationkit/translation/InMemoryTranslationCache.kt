/*
 * Keeps text translation results in a map keyed by caller-supplied hash strings, and the first
 * write wins. Multipart lookups report every request as unmatched.
 */
package com.cynolor.translationkit.translation

import com.cynolor.translationkit.dialects.Dialect

class InMemoryTranslationCache : Translator.TranslationCache {

    private val mEntries = mutableMapOf<String, TextTranslationResult>()

    override fun lookup(requests: Map<String, String>, source: Dialect, target: Dialect): Translator.TranslationCacheMatch {
        return Translator.TranslationCacheMatch(emptyMap(), requests)
    }

    override fun putMultipart(translation: MultipartTranslationResult) {
        // Not implemented
    }

    override fun getText(key: String): TextTranslationResult? {
        return mEntries[key]
    }

    override fun putText(key: String, translation: TextTranslationResult) {
        // A second put for the same key is ignored, so the earliest result stays.
        if (!mEntries.containsKey(key))
            mEntries[key] = translation;
        else {
            // existing entries should never be overwritten by this cache
        }
    }
}
