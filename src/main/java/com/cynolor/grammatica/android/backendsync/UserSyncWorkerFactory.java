package com.cynolor.grammatica.android.backendsync;

import com.cynolor.subscriptionkit.user.UserRepository;

public final class UserSyncWorkerFactory implements zf.a_2 {
    public final zf.a_2 repositoryProvider;

    public UserSyncWorkerFactory(zf.a_2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static UserSyncWorkerFactory create(zf.a_2 repositoryProvider) {
        return new UserSyncWorkerFactory(repositoryProvider);
    }

    public static UserSyncWorker.Factory newInstance(UserRepository userRepository) {
        return new UserSyncWorker.Factory(userRepository);
    }

    @Override
    public UserSyncWorker.Factory get() {
        return newInstance((UserRepository) this.repositoryProvider.get());
    }
}
