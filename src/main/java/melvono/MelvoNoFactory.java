package melvono;

import scope.AppScope;
import zf.a_2;

/**
 * Each get builds a new MelvoNoRepository from the two providers; nothing is cached.
 */
public final class MelvoNoFactory implements a_2 {

    public final a_2 dao;
    public final a_2 database;

    public MelvoNoFactory(a_2 dao, a_2 database) {
        this.dao = dao;
        this.database = database;
    }
    public static MelvoNoFactory create(a_2 dao, a_2 database) {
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
