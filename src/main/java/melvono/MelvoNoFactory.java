package melvono;

import scope.AppScope;
import javax.inject.Provider;

/**
 * Each get builds a new MelvoNoRepository from the two providers; nothing is cached.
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
    public static MelvoNoRepository createDao(MelvoNoDao dao, AppScope database) {
        return new MelvoNoRepository(dao, database);
    }

    @Override
    public MelvoNoRepository get() {
        // Casts fail if the providers supply other types.
        return createDao((MelvoNoDao) dao.get(), (AppScope) database.get());
    }
}
