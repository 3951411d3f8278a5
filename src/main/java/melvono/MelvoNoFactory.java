package melvono;

import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

/**
 * Each get builds a new ActionCounterRepository from the two providers; nothing is cached.
 */
public final class MelvoNoFactory implements Provider {

    public final Provider dao;
    public final Provider database;

    public MelvoNoFactory(Provider dao, Provider database) {
        this.dao = dao;
        this.database = database;
    }
    public static MelvoNoFactory create(Provider dao, Provider database) {
        return new MelvoNoFactory(dao, database);
    }
    public static ActionCounterRepository createDao(CountedActionDao dao, CoroutineScope database) {
        return new ActionCounterRepository(dao, database);
    }

    @Override
    public ActionCounterRepository get() {
        // Casts fail if the providers supply other types.
        return createDao((CountedActionDao) dao.get(), (CoroutineScope) database.get());
    }
}
