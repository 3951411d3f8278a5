/*
 * Opens the SQLite database through RoomOpenHelper at schema version 1. On first creation it runs
 * the CREATE TABLE statements, and on each open it checks the live layout of both tables against
 * the expected columns. The open helper's callbacks forward to any registered RoomDatabase
 * callbacks and set up the invalidation tracker, which watches session_stats and session_triggers.
 * DAOs are built on first request and then shared, and clearAllTables empties both tables together
 * before compacting the file.
 */
package com.brivirel.android.sessiontracker.stats;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao;
import com.brivirel.android.sessiontracker.trigger.SessionTriggerDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding session_stats and session_triggers at schema version 1, with lazily
 * created DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionStatsDB_Impl extends SessionStatsDB {
  // Volatile, so that threads reading without the lock see a DAO that was built under the lock in
  // sessionEventDao fully constructed.
  private volatile SessionEventDao _sessionEventDao;

  private volatile SessionTriggerDao _sessionTriggerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The first hash passed to RoomOpenHelper must equal the one written to room_master_table in
    // createAllTables, because Room compares the stored hash on open to detect a schema mismatch;
    // the second is the legacy form, accepted as a fallback.
    final RoomOpenHelper _openHelper =
        new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
          @Override
          public void createAllTables(final SupportSQLiteDatabase db) {
            // These statements must agree column by column with onValidateSchema below; changing
            // one without the other makes validation fail on the next open.
            db.execSQL("CREATE TABLE IF NOT EXISTS `session_stats` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_date` INTEGER NOT NULL, `session_event` INTEGER NOT NULL)");
            // group and interval are backquoted because group is an SQL keyword. tag alone is the
            // primary key, so a second trigger with the same tag conflicts.
            db.execSQL("CREATE TABLE IF NOT EXISTS `session_triggers` (`tag` TEXT NOT NULL, `group` TEXT NOT NULL, `start_offset` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `repeat_count` INTEGER NOT NULL, `repeat_mode` INTEGER NOT NULL, `consumed_count` INTEGER NOT NULL, `last_consumed_value` INTEGER NOT NULL, `interval_unit` INTEGER NOT NULL, PRIMARY KEY(`tag`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a37d137931c79cd7b0c3c45429662462')");
          }

          @Override
          public void dropAllTables(final SupportSQLiteDatabase db) {
            // room_master_table is not dropped here; createAllTables replaces its row with INSERT
            // OR REPLACE.
            db.execSQL("DROP TABLE IF EXISTS `session_stats`");
            db.execSQL("DROP TABLE IF EXISTS `session_triggers`");
            // mCallbacks is null when no callbacks were registered, so each loop is guarded.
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
            // mDatabase is set before the tracker is initialised, so both work against this
            // connection; user onOpen callbacks run last, once both are ready.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onOpen(db);
              }
            }
          }

          @Override
          public void onPreMigrate(final SupportSQLiteDatabase db) {
            // Drops FTS sync triggers before migrating; onPostMigrate has nothing to restore.
            DBUtil.dropFtsSyncTriggers(db);
          }

          @Override
          public void onPostMigrate(final SupportSQLiteDatabase db) {
          }

          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(
              final SupportSQLiteDatabase db) {
            final HashMap<String, TableInfo.Column> _columnsSessionStats = new HashMap<String, TableInfo.Column>(3);
            // The Column arguments are name, declared type, not-null flag, position in the primary
            // key (0 when not part of it), default value and origin; _id is the only key column.
            _columnsSessionStats.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            _columnsSessionStats.put("event_date", new TableInfo.Column("event_date", "INTEGER", true, 0, null, 1));
            _columnsSessionStats.put("session_event", new TableInfo.Column("session_event", "INTEGER", true, 0, null, 1));
            final HashSet _foreignKeysSessionStats = new HashSet(0);
            final HashSet _indicesSessionStats = new HashSet(0);
            final TableInfo _infoSessionStats = new TableInfo("session_stats", _columnsSessionStats, _foreignKeysSessionStats, _indicesSessionStats);
            // TableInfo.read inspects the table as it exists on disk; any difference in columns,
            // foreign keys or indices fails validation with an Expected/Found message.
            final TableInfo _existingSessionStats = TableInfo.read(db, "session_stats");
            if (!_infoSessionStats.equals(_existingSessionStats)) {
              return new RoomOpenHelper.ValidationResult(false, "session_stats(com.brivirel.android.sessiontracker.stats.SessionEvent).\n"
                      + " Expected:\n" + _infoSessionStats + "\n"
                      + " Found:\n" + _existingSessionStats);
            }
            // session_triggers is checked only after session_stats passes, so a failure message
            // names just the first mismatched table.
            final HashMap<String, TableInfo.Column> _columnsSessionTriggerModel = new HashMap<String, TableInfo.Column>(9);
            _columnsSessionTriggerModel.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
            _columnsSessionTriggerModel.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, 1));
            _columnsSessionTriggerModel.put("start_offset", new TableInfo.Column("start_offset", "INTEGER", true, 0, null, 1));
            _columnsSessionTriggerModel.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
            _columnsSessionTriggerModel.put("repeat_count", new TableInfo.Column("repeat_count", "INTEGER", true, 0, null, 1));
            _columnsSessionTriggerModel.put("repeat_mode", new TableInfo.Column("repeat_mode", "INTEGER", true, 0, null, 1));
            _columnsSessionTriggerModel.put("consumed_count", new TableInfo.Column("consumed_count", "INTEGER", true, 0, null, 1));
            _columnsSessionTriggerModel.put("last_consumed_value", new TableInfo.Column("last_consumed_value", "INTEGER", true, 0, null, 1));
            _columnsSessionTriggerModel.put("interval_unit", new TableInfo.Column("interval_unit", "INTEGER", true, 0, null, 1));
            final HashSet _foreignKeysSessionTriggerModel = new HashSet(0);
            final HashSet _indicesSessionTriggerModel = new HashSet(0);
            final TableInfo _infoSessionTriggerModel = new TableInfo("session_triggers", _columnsSessionTriggerModel, _foreignKeysSessionTriggerModel, _indicesSessionTriggerModel);
            final TableInfo _existingSessionTriggerModel = TableInfo.read(db, "session_triggers");
            if (!_infoSessionTriggerModel.equals(_existingSessionTriggerModel)) {
              return new RoomOpenHelper.ValidationResult(false, "session_triggers(com.brivirel.android.sessiontracker.trigger.SessionTriggerModel).\n"
                      + " Expected:\n" + _infoSessionTriggerModel + "\n"
                      + " Found:\n" + _existingSessionTriggerModel);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "a37d137931c79cd7b0c3c45429662462", "87010be801a9a19477b2ab6df3dc7829");
    // The helper is built with the configured name and with RoomOpenHelper as its callback, so
    // create, upgrade and open events route through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteBuilder);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so only the two data tables are tracked for change
    // notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "session_stats","session_triggers");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction: either both tables are emptied or, if a delete throws,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `session_stats`");
      _db.execSQL("DELETE FROM `session_triggers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not it succeeded. The FULL checkpoint copies
      // the write-ahead log into the main database file, and the result cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while this thread still holds the
      // database lock, as when clearAllTables is called inside an outer transaction.
      if (!_db.isDbLockedByCurrentThread()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converters its implementation needs; the SessionEventDao list
    // is empty.
    _typeConvertersMap.put(SessionEventDao.class, SessionEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionTriggerDao.class, SessionTriggerDao_Impl.getRequiredConverters());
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
    // No automatic migrations exist, and the spec map argument is not read.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public SessionEventDao sessionEventDao() {
    if (_sessionEventDao != null) {
      return _sessionEventDao;
    } else {
      // Double-checked locking: the unlocked read serves the common case, and the second null
      // check under the lock creates only one SessionEventDao_Impl even when threads race.
      // triggerDao locks the same monitor.
      synchronized(this) {
        if(_sessionEventDao == null) {
          _sessionEventDao = new SessionEventDao_Impl(this);
        }
        return _sessionEventDao;
      }
    }
  }

  @Override
  public SessionTriggerDao triggerDao() {
    if (_sessionTriggerDao != null) {
      return _sessionTriggerDao;
    } else {
      synchronized(this) {
        // Same lazy creation as sessionEventDao, giving one shared SessionTriggerDao_Impl per
        // database instance.
        if(_sessionTriggerDao == null) {
          _sessionTriggerDao = new SessionTriggerDao_Impl(this);
        }
        return _sessionTriggerDao;
      }
    }
  }
}
