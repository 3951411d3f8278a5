/*
 * Concrete Room database for the two event tables. It builds the SQLite open helper whose
 * callbacks create, validate and open the schema, and it lazily creates a single AppEventDao_Impl
 * bound to this database. Each open turns on foreign keys, so deleting an app_events row cascades
 * to its app_events_data rows, and then starts the invalidation tracker over both tables. The
 * schema is version 1 and the auto-migration list is empty. clearAllTables empties both tables in
 * one transaction, then checkpoints and vacuums the file.
 */
package com.brivirel.android.event.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  /**
   * Volatile so that a thread on the unlocked fast path sees a fully constructed DAO once another
   * thread publishes it.
   */
  private volatile AppEventDao _appEventDao;

  @Override
  public AppEventDao appEventDao() {
    if (_appEventDao != null) {
      return _appEventDao;
    } else {
      // The null check is repeated under the lock so that two threads racing past the first check
      // still create only one DAO.
      synchronized(this) {
        if(_appEventDao == null) {
          _appEventDao = new AppEventDao_Impl(this);
        }
        return _appEventDao;
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(
      final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1; RoomOpenHelper calls back into the methods below
    // while creating, opening and migrating the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // One summary row per event_id, and every numeric column is NOT NULL, so AppEventInfo must
        // always carry created, updated and count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_events` (`event_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");
        // The composite key (event_id, key) allows one value per key per event. The cascade
        // removes data rows together with their parent, but only while foreign keys are on, which
        // onOpen ensures.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_events_data` (`event_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`event_id`, `key`), FOREIGN KEY(`event_id`) REFERENCES `app_events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This index repeats the composite primary key, and onValidateSchema expects it, so
        // removing it here would make validation fail.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_events_data_event_id_key` ON `app_events_data` (`event_id`, `key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // RoomOpenHelper compares this stored hash with the identity hash passed to it below, so
        // the two strings must change together whenever the schema changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07deed54ffbcf3ff608f768c5003580a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `app_events`");
        db.execSQL("DROP TABLE IF EXISTS `app_events_data`");
        // mCallbacks is null when no callbacks were registered, hence the guard here and in the
        // other hooks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is set up and the callbacks run, because both
        // work through this database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected description of each table and compares it with TableInfo.read on the
      // real file. The first mismatch returns an invalid result whose message shows the expected
      // and found layouts, and RoomOpenHelper treats that as an error.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAppEvents = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, NOT NULL and primary-key position, where event_id is 1 and
        // 0 means the column is not part of the key.
        _columnsAppEvents.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, 1));
        _columnsAppEvents.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
        _columnsAppEvents.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsAppEvents.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppEvents = new TableInfo("app_events", _columnsAppEvents, _foreignKeysAppEvents, _indicesAppEvents);
        final TableInfo _existingAppEvents = TableInfo.read(db, "app_events");
        if (! _infoAppEvents.equals(_existingAppEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events(com.brivirel.android.event.db.AppEventInfo).\n"
                  + " Expected:\n" + _infoAppEvents + "\n"
                  + " Found:\n" + _existingAppEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsAppEventsData = new HashMap<String, TableInfo.Column>(3);
        _columnsAppEventsData.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, 1));
        // key is the second column of the composite primary key, after event_id.
        _columnsAppEventsData.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        _columnsAppEventsData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEventsData = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are parent table, ON DELETE, ON UPDATE, child columns and parent columns;
        // they must mirror the CREATE TABLE statement above.
        _foreignKeysAppEventsData.add(new TableInfo.ForeignKey("app_events", "CASCADE", "NO ACTION", Arrays.asList("event_id"), Arrays.asList("event_id")));
        final HashSet<TableInfo.Index> _indicesAppEventsData = new HashSet<TableInfo.Index>(1);
        _indicesAppEventsData.add(new TableInfo.Index("index_app_events_data_event_id_key", true, Arrays.asList("event_id", "key"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAppEventsData = new TableInfo("app_events_data", _columnsAppEventsData, _foreignKeysAppEventsData, _indicesAppEventsData);
        final TableInfo _existingAppEventsData = TableInfo.read(db, "app_events_data");
        if (! _infoAppEventsData.equals(_existingAppEventsData)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events_data(com.brivirel.android.event.db.AppEventData).\n"
                  + " Expected:\n" + _infoAppEventsData + "\n"
                  + " Found:\n" + _existingAppEventsData);
        }
        // Both tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "07deed54ffbcf3ff608f768c5003580a", "1c0cf813aaddec509d5c354f56ba0249");
    // Uses the database name from the Room configuration and installs the callback above; the
    // factory configured in Room creates the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and the tracker watches
    // only the two named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_events","app_events_data");
  }

  @Override
  public void clearAllTables() {
    // Calls from the main thread are rejected because the deletes, the checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks are postponed until commit, so the order of the two deletes cannot trip
      // a constraint partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `app_events`");
      _db.execSQL("DELETE FROM `app_events_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs after the transaction ends; the cursor is closed at once
      // because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while this thread still holds the
      // lock, for example inside an outer transaction.
      if (!_db.isDbLockedByCurrentThread()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AppEventDao_Impl reports an empty converter list.
    _typeConvertersMap.put(AppEventDao.class, AppEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list means Room has no auto-migrations to apply.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }
}
