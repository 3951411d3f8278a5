/*
 * Defines the Room database that stores dictionary words, with one DictionaryEntry table
 * (auto-increment id, non-null word, integer syncStatus) at schema version 2. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, validates and opens the table, then passes
 * it to the configured SQLite helper factory. The invalidation tracker watches the same table.
 * clearAllTables empties it off the main thread, and dictionaryDao lazily builds one shared
 * DictionaryServiceImpl bound to this database.
 */
package com.cynolor.grammatica.android.dictionary;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dictionary.DictionaryService;
import app.dictionary.DictionaryServiceImpl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DictionaryDatabase_Impl extends DictionaryDatabase {
  // Written only under the instance lock in dictionaryDao; volatile so the unlocked first read in
  // that method sees a fully built object.
  public volatile DictionaryService dictionaryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 2 with the file's stored version to decide whether to create
    // or migrate. The first hash argument below must equal the one createAllTables writes to
    // room_master_table, or opening fails the identity check.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `DictionaryEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL, `syncStatus` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash so later opens can confirm the file matches this schema; INSERT
        // OR REPLACE keeps a single row if the tables are created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e768461f9148b122c0121012090230cd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DictionaryEntry`");
        // mCallbacks is null when no callbacks were registered, so every loop over it is guarded.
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
        // The database reference is stored before the tracker is set up and before callbacks run,
        // so both can use this instance while opening.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDictionaryEntry = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the column's position in the primary key: 1 for id, 0 for the
        // others. The true flags match the NOT NULL constraints created above.
        _columnsDictionaryEntry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDictionaryEntry.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
        _columnsDictionaryEntry.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysDictionaryEntry = new HashSet(0);
        final HashSet _indicesDictionaryEntry = new HashSet(0);
        final TableInfo _infoDictionaryEntry = new TableInfo("DictionaryEntry", _columnsDictionaryEntry, _foreignKeysDictionaryEntry, _indicesDictionaryEntry);
        // Reads the live schema from the file; a difference in columns, types, nullability or key
        // positions, or a missing table, makes equals fail.
        final TableInfo _existingDictionaryEntry = TableInfo.read(db, "DictionaryEntry");
        if (! _infoDictionaryEntry.equals(_existingDictionaryEntry)) {
          // The failure message carries both the expected and the found schema, so the mismatch
          // can be read straight from the error.
          return new RoomOpenHelper.ValidationResult(false, "DictionaryEntry(com.cynolor.grammatica.android.dictionary.DictionaryEntry).\n"
                  + " Expected:\n" + _infoDictionaryEntry + "\n"
                  + " Found:\n" + _existingDictionaryEntry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e768461f9148b122c0121012090230cd", "da5df43582f128713f76a7875e0663f4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory from the configuration chooses the SQLite implementation; the RoomOpenHelper
    // acts as its callback for create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only DictionaryEntry is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DictionaryEntry");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DictionaryEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint copies the changes into the main file and
      // VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converter classes its implementation reports, so the database can
    // check that they were supplied.
    _typeConvertersMap.put(DictionaryService.class, DictionaryServiceImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public DictionaryService dictionaryDao() {
    // Double-checked locking: once the DAO is built, this path skips the lock, and the recheck
    // inside the lock stops two threads from each creating an instance.
    if (dictionaryDao != null) {
      return dictionaryDao;
    } else {
      synchronized(this) {
        if(dictionaryDao == null) {
          dictionaryDao = new DictionaryServiceImpl(this);
        }
        return dictionaryDao;
      }
    }
  }
}
