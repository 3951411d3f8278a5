/*
 * A javax.inject Provider that builds a new DictionaryRepository on every get() from five other
 * providers, one per repository argument. create and the constructor take the providers in the
 * same order in which newViewModel takes their values. get() casts each supplied object to the
 * type its position requires, and it creates a fresh instance each time rather than caching one.
 */
package app.dictionary;

import android.content.Context;

import app.net.AuthenticationStore;
import com.cynolor.grammatica.android.dictionary.api.ApiClient;

import settings.UserSettings;

public final class DictionaryViewModelProvider implements javax.inject.Provider {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider dataProvider;
    public final javax.inject.Provider preferencesProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider useCaseProvider;

    public DictionaryViewModelProvider(javax.inject.Provider contextProvider, javax.inject.Provider dataProvider, javax.inject.Provider settingsProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider useCaseProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static DictionaryViewModelProvider create(javax.inject.Provider contextProvider, javax.inject.Provider dataProvider, javax.inject.Provider settingsProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider useCaseProvider) {
        return new DictionaryViewModelProvider(contextProvider, dataProvider, settingsProvider, preferencesProvider, useCaseProvider);
    }

    public static DictionaryRepository newViewModel(Context context, UserSettings userSettings, AuthenticationStore authenticationStore, ApiClient apiClient, DictionaryService dictionaryService) {
        return new DictionaryRepository(context, userSettings, authenticationStore, apiClient, dictionaryService);
    }

    @Override // javax.inject.Provider
    public DictionaryRepository get() {
        // The mapping is by position: contextProvider gives the Context, dataProvider the
        // UserSettings, settingsProvider the AuthenticationStore, preferencesProvider the
        // ApiClient and useCaseProvider the DictionaryService. A provider that yields another type
        // makes its cast throw ClassCastException.
        return newViewModel((Context) contextProvider.get(), (UserSettings) dataProvider.get(), (AuthenticationStore) settingsProvider.get(), (ApiClient) preferencesProvider.get(), (DictionaryService) useCaseProvider.get());
    }
}
