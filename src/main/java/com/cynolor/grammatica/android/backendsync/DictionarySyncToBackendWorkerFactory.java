/*
 * Supplies a new DictionarySyncToBackendWorker.Factory on each get(), resolving the
 * DictionaryRepository from the wrapped provider at call time; create and the constructor only
 * store that provider.
 */
package com.cynolor.grammatica.android.backendsync;

import app.dictionary.DictionaryRepository;

public final class DictionarySyncToBackendWorkerFactory implements javax.inject.Provider {
    public final javax.inject.Provider provider;

    public DictionarySyncToBackendWorkerFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static DictionarySyncToBackendWorkerFactory create(javax.inject.Provider provider) {
        return new DictionarySyncToBackendWorkerFactory(provider);
    }

    public static DictionarySyncToBackendWorker.Factory newInstance(DictionaryRepository dictionaryRepository) {
        return new DictionarySyncToBackendWorker.Factory(dictionaryRepository);
    }

    @Override
    public DictionarySyncToBackendWorker.Factory get() {
        // A provider yielding anything other than a DictionaryRepository fails here with
        // ClassCastException, not at construction.
        return newInstance((DictionaryRepository) this.provider.get());
    }
}
