/*
 * Supplies a fresh DictionaryFullSyncWorker.Factory on every get(), taking the
 * DictionaryRepository from the wrapped provider at that moment; newInstance builds one from a
 * repository already in hand.
 */
package com.cynolor.grammatica.android.backendsync;

import app.dictionary.DictionaryRepository;

public final class DictionaryFullSyncWorkerFactory implements javax.inject.Provider {
    public final javax.inject.Provider provider;

    public DictionaryFullSyncWorkerFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static DictionaryFullSyncWorkerFactory create(javax.inject.Provider provider) {
        return new DictionaryFullSyncWorkerFactory(provider);
    }

    public static DictionaryFullSyncWorker.Factory newInstance(DictionaryRepository dictionaryRepository) {
        return new DictionaryFullSyncWorker.Factory(dictionaryRepository);
    }

    @Override
    public DictionaryFullSyncWorker.Factory get() {
        // Unchecked cast: the wrapped provider must yield a DictionaryRepository, or this throws
        // ClassCastException.
        return newInstance((DictionaryRepository) this.provider.get());
    }
}
