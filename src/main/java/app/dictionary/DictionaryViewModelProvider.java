package app.dictionary;

import android.content.Context;

import app.net.AuthenticationStore;
import app.preferences.AppPreferences;

import settings.UserSettings;

/**
 * Builds a new DictionaryRepository on every get; no instance is cached.
 */
public final class DictionaryViewModelProvider implements zf.a_2 {
    public final zf.a_2 contextProvider;
    public final zf.a_2 dataProvider;
    public final zf.a_2 preferencesProvider;
    public final zf.a_2 settingsProvider;
    public final zf.a_2 useCaseProvider;

    public DictionaryViewModelProvider(zf.a_2 contextProvider, zf.a_2 dataProvider, zf.a_2 settingsProvider, zf.a_2 preferencesProvider, zf.a_2 useCaseProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.preferencesProvider = preferencesProvider;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Arguments pass to the constructor in the same order, so callers must match this slot order.
     */
    public static DictionaryViewModelProvider create(zf.a_2 contextProvider, zf.a_2 dataProvider, zf.a_2 settingsProvider, zf.a_2 preferencesProvider, zf.a_2 useCaseProvider) {
        return new DictionaryViewModelProvider(contextProvider, dataProvider, settingsProvider, preferencesProvider, useCaseProvider);
    }

    public static DictionaryRepository newViewModel(Context context, UserSettings userSettings, AuthenticationStore authenticationStore, AppPreferences preferences, DictionaryService dictionaryService) {
        return new DictionaryRepository(context, userSettings, authenticationStore, preferences, dictionaryService);
    }

    @Override // zf.a_2
    public DictionaryRepository get() {
        // dataProvider must yield UserSettings and settingsProvider an AuthenticationStore; a
        // provider of another type makes its cast throw ClassCastException.
        return newViewModel((Context) contextProvider.get(), (UserSettings) dataProvider.get(), (AuthenticationStore) settingsProvider.get(), (AppPreferences) preferencesProvider.get(), (DictionaryService) useCaseProvider.get());
    }
}
