/*
 * Builds, checks and clears the SQLite schema for a single synonyms table, and hands out its DAO.
 * createOpenHelper wires a RoomOpenHelper delegate whose create, drop, open, migrate and validate
 * steps Room calls as the file is opened. onOpen stores the live database and starts the
 * invalidation tracker, which watches only the synonyms table. clearAllTables reaches the file
 * through the helper built here, and getSynonymDao builds the DAO at most once and shares it.
 */
package com.cynolor.grammatica.android.synonyms;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;


import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SynonymsDatabase_Impl extends SynonymsDatabase {
  /**
   * Volatile so that a thread reading a non-null value outside the lock also sees a fully built
   * DAO.
   */
  public volatile SynonymDao _synonymDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The helper is named with the database file name from the configuration, and the callback
    // below carries Room's create, open and migrate logic.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
          @Override
          public void createAllTables(SupportSQLiteDatabase db) {
            // index is the only primary key column, word and synonym are stored as blobs, and
            // every column is NOT NULL, which matches the expected schema in onValidateSchema.
            db.execSQL("CREATE TABLE IF NOT EXISTS `synonyms` (`index` INTEGER NOT NULL, `word` BLOB NOT NULL, `synonym` BLOB NOT NULL, `pos` TEXT NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`index`))");
            // The index on word is not unique, so several rows may share a word while lookups by
            // word still avoid a full scan.
            db.execSQL("CREATE INDEX IF NOT EXISTS `word_index` ON `synonyms` (`word`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the schema hash in one fixed row. INSERT OR REPLACE keeps that single row if
            // this runs again.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '980a2ab359ad23c06258c430771ef13a')");
          }

          @Override
          public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `synonyms`");
            // Callbacks hear of the destructive migration only after the table is dropped. A null
            // callback list is skipped.
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onDestructiveMigration(db);
              }
            }
          }

          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(db);
              }
            }
          }

          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored before tracker setup and callbacks so that both can use the
            // open connection.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onOpen(db);
              }
            }
          }

          @Override
          public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes Room's FTS sync triggers before any migration alters tables.
            DBUtil.dropFtsSyncTriggers(db);
          }

          @Override
          public void onPostMigrate(SupportSQLiteDatabase db) {
          }

          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Describes the table as the entity expects it. Each Column gives the name, type,
            // not-null flag and primary-key position.
            final HashMap<String, TableInfo.Column> _columnsSynonyms = new HashMap<String, TableInfo.Column>(5);
            // Position 1 makes index the first and only key column. Position 0 on the other
            // columns means they are not part of the key.
            _columnsSynonyms.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSynonyms.put("word", new TableInfo.Column("word", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSynonyms.put("synonym", new TableInfo.Column("synonym", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSynonyms.put("pos", new TableInfo.Column("pos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsSynonyms.put("score", new TableInfo.Column("score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysSynonyms = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesSynonyms = new HashSet<TableInfo.Index>(1);
            _indicesSynonyms.add(new TableInfo.Index("word_index", false, Arrays.asList("word"), Arrays.asList("ASC")));
            final TableInfo _infoSynonyms = new TableInfo("synonyms", _columnsSynonyms, _foreignKeysSynonyms, _indicesSynonyms);
            // Reads the table as it exists in the file. Any difference in columns, foreign keys or
            // indices fails validation, and the message shows both descriptions.
            final TableInfo _existingSynonyms = TableInfo.read(db, "synonyms");
            if (! _infoSynonyms.equals(_existingSynonyms)) {
              return new RoomOpenHelper.ValidationResult(false, "synonyms(com.cynolor.grammatica.android.synonyms.SynonymEntity).\n"
                      + " Expected:\n" + _infoSynonyms + "\n"
                      + " Found:\n" + _existingSynonyms);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "980a2ab359ad23c06258c430771ef13a", "04e7fa417afaf5e1a4d7b01d7f410735"))
        .build();
    // The factory from the configuration picks the concrete helper, and Room's callback reaches it
    // through the built configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so changes are tracked only on synonyms.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "synonyms");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and vacuum below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so a failure rolls back and the rows are kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `synonyms`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log into the main file. VACUUM is skipped while this
      // thread still holds the lock, as in an enclosing transaction, because SQLite cannot vacuum
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.isDbLockedByCurrentThread()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it needs, so Room can check at build time that each
    // one was supplied.
    _typeConvertersMap.put(SynonymDao.class, SynonymDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet<Object> _autoMigrationSpecsSet = new HashSet<Object>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations, which matches the empty spec set above.
    return Arrays.asList();
  }

  // Lazily creates the DAO once, guarded by double-checked locking.
  @Override
  public SynonymDao getSynonymDao() {
    if (_synonymDao != null) {
      return _synonymDao;
    } else {
      synchronized(this) {
        // A second check inside the lock keeps two threads that both saw null from each building a
        // DAO.
        if(_synonymDao == null) {
          _synonymDao = new SynonymDao_Impl(this);
        }
        return _synonymDao;
      }
    }
  }
}
