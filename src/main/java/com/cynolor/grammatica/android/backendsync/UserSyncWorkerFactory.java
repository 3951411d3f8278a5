/*
 * Supplies a new UserSyncWorker.Factory on each get(), built from a UserRepository taken from the
 * wrapped provider at call time; create and the constructor only store the provider.
 */
package com.cynolor.grammatica.android.backendsync;

import com.cynolor.subscriptionkit.user.UserRepository;

public final class UserSyncWorkerFactory implements javax.inject.Provider {
    public final javax.inject.Provider repositoryProvider;

    public UserSyncWorkerFactory(javax.inject.Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static UserSyncWorkerFactory create(javax.inject.Provider repositoryProvider) {
        return new UserSyncWorkerFactory(repositoryProvider);
    }

    public static UserSyncWorker.Factory newInstance(UserRepository userRepository) {
        return new UserSyncWorker.Factory(userRepository);
    }

    @Override
    public UserSyncWorker.Factory get() {
        // The cast throws ClassCastException if the provider yields anything but a UserRepository.
        return newInstance((UserRepository) this.repositoryProvider.get());
    }
}
