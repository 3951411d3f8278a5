/*
 * Acts as an injection provider that creates a new TranslationProvider each time get is called. It
 * wraps whatever RemoteTranslator the stored provider yields. create and the constructor only keep
 * the provider, so nothing is resolved until get runs.
 */
package app.translation;

import com.cynolor.translationkit.translation.RemoteTranslator;

// Factory that builds TranslationProvider from a RemoteTranslator provider
public final class TranslatorFactory implements javax.inject.Provider {
    public final javax.inject.Provider provider;

    public TranslatorFactory(javax.inject.Provider remoteTranslator) {
        this.provider = remoteTranslator;
    }

    public static TranslatorFactory create(javax.inject.Provider remoteTranslator) {
        return new TranslatorFactory(remoteTranslator);
    }

    public static  TranslationProvider newInstance(RemoteTranslator remoteTranslator) {
        return new TranslationProvider(remoteTranslator);
    }

    @Override
    public TranslationProvider get() {
        // The raw provider's value is cast to RemoteTranslator. A provider of another type fails
        // here with ClassCastException.
        return newInstance((RemoteTranslator) this.provider.get());
    }
}
