/*
 * Provider that wires ActionCounterRepository from a DAO provider and a scope provider. Each get
 * asks both providers again, so whether repositories share a DAO or scope depends on those
 * providers. newInstance builds one from values already in hand.
 */
package melvono;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

/**
 * Each get builds a new ActionCounterRepository from the two providers; nothing is cached.
 */
public final class ActionCounterRepository_Factory implements Provider {

    public final Provider daoProvider;
    public final Provider appScopeProvider;

    public ActionCounterRepository_Factory(Provider daoProvider, Provider appScopeProvider) {
        this.daoProvider = daoProvider;
        this.appScopeProvider = appScopeProvider;
    }
    /**
     * Holds the providers without calling them; nothing is built until get.
     */
    public static ActionCounterRepository_Factory create(Provider daoProvider, Provider appScopeProvider) {
        return new ActionCounterRepository_Factory(daoProvider, appScopeProvider);
    }
    public static ActionCounterRepository newInstance(CountedActionDao dao, CoroutineScope appScope) {
        return new ActionCounterRepository(dao, appScope);
    }

    @Override
    public ActionCounterRepository get() {
        // Casts fail if the providers supply other types.
        return newInstance((CountedActionDao) daoProvider.get(), (CoroutineScope) appScopeProvider.get());
    }
}
