package com.cynolor.grammatica.android.backendsync;

import app.dictionary.DictionaryRepository;

public final class DictionaryFullSyncWorkerFactory implements zf.a_2 {
    public final zf.a_2 provider;

    public DictionaryFullSyncWorkerFactory(zf.a_2 provider) {
        this.provider = provider;
    }

    public static DictionaryFullSyncWorkerFactory create(zf.a_2 provider) {
        return new DictionaryFullSyncWorkerFactory(provider);
    }

    public static DictionaryFullSyncWorker.Factory newInstance(DictionaryRepository dictionaryRepository) {
        return new DictionaryFullSyncWorker.Factory(dictionaryRepository);
    }

    @Override
    public DictionaryFullSyncWorker.Factory get() {
        return newInstance((DictionaryRepository) this.provider.get());
    }
}
