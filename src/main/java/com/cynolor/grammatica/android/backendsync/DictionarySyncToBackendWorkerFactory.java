package com.cynolor.grammatica.android.backendsync;

import app.dictionary.DictionaryRepository;

public final class DictionarySyncToBackendWorkerFactory implements zf.a_2 {
    public final zf.a_2 provider;

    public DictionarySyncToBackendWorkerFactory(zf.a_2 provider) {
        this.provider = provider;
    }

    public static DictionarySyncToBackendWorkerFactory create(zf.a_2 provider) {
        return new DictionarySyncToBackendWorkerFactory(provider);
    }

    public static DictionarySyncToBackendWorker.Factory newInstance(DictionaryRepository dictionaryRepository) {
        return new DictionarySyncToBackendWorker.Factory(dictionaryRepository);
    }

    @Override
    public DictionarySyncToBackendWorker.Factory get() {
        return newInstance((DictionaryRepository) this.provider.get());
    }
}
