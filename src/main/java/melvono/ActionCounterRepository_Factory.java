package melvono;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

/**
 * Each get builds a new ActionCounterRepository from the two providers; nothing is cached.
 */
public final class ActionCounterRepository_Factory implements Provider {

    public final Provider dao;
    public final Provider database;

    public ActionCounterRepository_Factory(Provider dao, Provider database) {
        this.dao = dao;
        this.database = database;
    }
    public static ActionCounterRepository_Factory create(Provider dao, Provider database) {
        return new ActionCounterRepository_Factory(dao, database);
    }
    public static ActionCounterRepository newInstance(CountedActionDao dao, CoroutineScope database) {
        return new ActionCounterRepository(dao, database);
    }

    @Override
    public ActionCounterRepository get() {
        // Casts fail if the providers supply other types.
        return newInstance((CountedActionDao) dao.get(), (CoroutineScope) database.get());
    }
}
