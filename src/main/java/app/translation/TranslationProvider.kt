/*
 * Provides a single lazily created CachedTranslator. It wraps the given RemoteTranslator and one
 * shared InMemoryTranslationCache, and its second constructor argument is null.
 */
package app.translation

import com.cynolor.translationkit.translation.CachedTranslator
import com.cynolor.translationkit.translation.InMemoryTranslationCache
import com.cynolor.translationkit.translation.RemoteTranslator

class TranslationProvider(val translationApiClient: RemoteTranslator) : TranslatorUtility {
    private val configLazy: Lazy<InMemoryTranslationCache> = lazy {
        InMemoryTranslationCache()
    }

    /**
     * Every call creates a new CachedTranslator, but all of them share the cache from config.
     */
    fun createTranslationClient(): CachedTranslator {
        return CachedTranslator(translationApiClient, null, config)
    }

    /**
     * The keyboard's one translator, created on first use.
     */
    override val translator: CachedTranslator by lazy { createTranslationClient() }

    val config: InMemoryTranslationCache
        get() {
            return configLazy.value
        }
}
