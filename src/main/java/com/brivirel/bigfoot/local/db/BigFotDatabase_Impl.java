/*
 * Room's concrete database for BigFotDatabase: it builds the SQLite open helper that creates,
 * checks and opens four tables, and hands out one DAO of each kind. createOpenHelper plugs a
 * RoomOpenHelper delegate into the configured helper factory. Room then calls createAllTables on a
 * new file, onValidateSchema to compare the file with the expected layout, and onOpen, which
 * records the database and starts change tracking before user callbacks run. The TABLES array is
 * shared by dropping, clearing and invalidation tracking, so a new table must be added there as
 * well as to the create and validate steps.
 */
package com.brivirel.bigfoot.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.bigfoot.local.db.session.EventDao;
import com.brivirel.bigfoot.local.db.session.EventDao_Impl;
import com.brivirel.bigfoot.local.db.session.SeriesDao;
import com.brivirel.bigfoot.local.db.session.SeriesDao_Impl;
import com.brivirel.bigfoot.local.db.session.SeriesEventDao;
import com.brivirel.bigfoot.local.db.session.SeriesEventDao_Impl;
import com.brivirel.bigfoot.local.db.session.SessionDao;
import com.brivirel.bigfoot.local.db.session.SessionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding session, series, event and SeriesEvent at schema version 1, with lazily
 * created DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BigFotDatabase_Impl extends BigFotDatabase {
  // Set once by getSessionDao. It is volatile so the unlocked first read in the getter sees an
  // instance that another thread built under the lock.
  private volatile SessionDao _sessionDao;

  private volatile SeriesDao _seriesDao;

  private volatile EventDao _eventDao;

  private volatile SeriesEventDao _seriesEventDao;

  // Every table this database manages. dropAllTables, clearAllTables and the InvalidationTracker
  // all iterate this array, so a table left out would survive a destructive reset, keep its rows
  // on clear, and never notify observers of changes.
  private static final String[] TABLES = {"session", "series", "event", "SeriesEvent"};

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 1 is the schema version Room compares with the file's stored version to decide
    // whether to open, migrate or recreate the database.
    final RoomOpenHelper _openHelper =
        new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
          @Override
          public void createAllTables(final SupportSQLiteDatabase db) {
            // Runs on a new file and again after dropAllTables in a destructive reset. Every
            // statement uses IF NOT EXISTS, so tables already present do not make it fail. Flags
            // such as is_reported and all dates are stored as INTEGER.
            db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `end_date` INTEGER, `number` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `context` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `series` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `is_reported` INTEGER NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `name` TEXT NOT NULL, `source` TEXT, `is_reported` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // SeriesEvent links events and series many-to-many. Its key is the (eventId, seriesId)
            // pair, so the same link cannot be stored twice, and each column has its own index so
            // lookups from either side can use an index.
            db.execSQL("CREATE TABLE IF NOT EXISTS `SeriesEvent` (`eventId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, PRIMARY KEY(`eventId`, `seriesId`))");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_SeriesEvent_eventId` ON `SeriesEvent` (`eventId`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_SeriesEvent_seriesId` ON `SeriesEvent` (`seriesId`)");
            // The master table keeps the schema identity hash in a single fixed row, which
            // RoomOpenHelper checks on open to spot a file whose schema does not match this code.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first hash passed to RoomOpenHelper below.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c81a5f3e0b7d4692e1f0a8c3d5b7e924')");
          }

          @Override
          public void dropAllTables(final SupportSQLiteDatabase db) {
            // Used for destructive migration: drops each table in TABLES, then lets every
            // registered callback react. The master table is not in TABLES, so this loop never
            // drops it.
            for (String _table : TABLES) {
              db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
            }
            // The null check lets every hook run when no callback list is set; callbacks are
            // called in list order.
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onDestructiveMigration(db);
              }
            }
          }

          @Override
          public void onCreate(final SupportSQLiteDatabase db) {
            // Only forwards the newly created database to the registered callbacks.
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(db);
              }
            }
          }

          @Override
          public void onOpen(final SupportSQLiteDatabase db) {
            // The database is stored and change tracking set up before callbacks run, so a
            // callback that queries or observes from onOpen already works against this database.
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
            // Drops Room's full-text-search sync triggers before a migration runs; this schema
            // declares no FTS tables.
            DBUtil.dropFtsSyncTriggers(db);
          }

          @Override
          public void onPostMigrate(final SupportSQLiteDatabase db) {
          }

          // Checks the tables one at a time and returns the first mismatch, so a report names one
          // table; only when session, series and event all match does SeriesEvent's result decide.
          // The last argument of column is the column's position in the primary key, 0 meaning
          // outside it: eventId is 1 and seriesId 2, matching PRIMARY KEY(eventId, seriesId).
          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(
              final SupportSQLiteDatabase db) {
            // Keys are column names, so column order in the file does not matter; end_date is
            // session's only nullable column, matching its create statement.
            final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(6);
            _columnsSession.put("id", column("id", "TEXT", true, 1));
            _columnsSession.put("start_date", column("start_date", "INTEGER", true, 0));
            _columnsSession.put("end_date", column("end_date", "INTEGER", false, 0));
            _columnsSession.put("number", column("number", "INTEGER", true, 0));
            _columnsSession.put("is_reported", column("is_reported", "INTEGER", true, 0));
            _columnsSession.put("context", column("context", "TEXT", true, 0));
            RoomOpenHelper.ValidationResult _result = validate(db, "session", _columnsSession, new HashSet<TableInfo.Index>(0));
            if (!_result.isValid) {
              return _result;
            }
            final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(5);
            _columnsSeries.put("id", column("id", "TEXT", true, 1));
            _columnsSeries.put("type", column("type", "TEXT", true, 0));
            _columnsSeries.put("start_date", column("start_date", "INTEGER", true, 0));
            _columnsSeries.put("is_reported", column("is_reported", "INTEGER", true, 0));
            _columnsSeries.put("params", column("params", "TEXT", true, 0));
            _result = validate(db, "series", _columnsSeries, new HashSet<TableInfo.Index>(0));
            if (!_result.isValid) {
              return _result;
            }
            final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(8);
            _columnsEvent.put("id", column("id", "TEXT", true, 1));
            _columnsEvent.put("type", column("type", "TEXT", true, 0));
            _columnsEvent.put("date", column("date", "INTEGER", true, 0));
            _columnsEvent.put("name", column("name", "TEXT", true, 0));
            // source is event's only nullable column. session_id has no foreign key, since
            // validate always expects an empty foreign-key set.
            _columnsEvent.put("source", column("source", "TEXT", false, 0));
            _columnsEvent.put("is_reported", column("is_reported", "INTEGER", true, 0));
            _columnsEvent.put("session_id", column("session_id", "TEXT", true, 0));
            _columnsEvent.put("params", column("params", "TEXT", true, 0));
            _result = validate(db, "event", _columnsEvent, new HashSet<TableInfo.Index>(0));
            if (!_result.isValid) {
              return _result;
            }
            final HashMap<String, TableInfo.Column> _columnsSeriesEvent = new HashMap<String, TableInfo.Column>(2);
            _columnsSeriesEvent.put("eventId", column("eventId", "TEXT", true, 1));
            _columnsSeriesEvent.put("seriesId", column("seriesId", "TEXT", true, 2));
            // Expected indices must match the two CREATE INDEX statements by name, non-unique
            // flag, column and ASC order; an index with another name fails validation.
            final HashSet<TableInfo.Index> _indicesSeriesEvent = new HashSet<TableInfo.Index>(2);
            _indicesSeriesEvent.add(new TableInfo.Index("index_SeriesEvent_eventId", false, Arrays.asList("eventId"), Arrays.asList("ASC")));
            _indicesSeriesEvent.add(new TableInfo.Index("index_SeriesEvent_seriesId", false, Arrays.asList("seriesId"), Arrays.asList("ASC")));
            return validate(db, "SeriesEvent", _columnsSeriesEvent, _indicesSeriesEvent);
          }
        }, "c81a5f3e0b7d4692e1f0a8c3d5b7e924", "4e0b9d2c7a1f5e83b6d0c4a9f2e7b153");
    // Wraps RoomOpenHelper as the SQLite callback, so the platform's create, upgrade and open
    // events reach the delegate above. The factory from the configuration picks the helper, and a
    // null config.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteBuilder);
    return _helper;
  }

  // Builds an expected column with no default value, marked as coming from an entity definition;
  // primaryKeyPosition counts from 1, with 0 for columns outside the key.
  private static TableInfo.Column column(final String name, final String type,
      final boolean notNull, final int primaryKeyPosition) {
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  // Reads the live table and compares it as a whole with the expected TableInfo: the given
  // columns, no foreign keys, and the given indices. A missing table reads back with no columns,
  // so it fails too. On a mismatch the message names the table and prints both forms, e.g.
  // "event.\n Expected: ... Found: ...".
  private static RoomOpenHelper.ValidationResult validate(final SupportSQLiteDatabase db,
      final String table, final HashMap<String, TableInfo.Column> columns,
      final HashSet<TableInfo.Index> indices) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), indices);
    final TableInfo _existing = TableInfo.read(db, table);
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + ".\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches exactly the tables in TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Empties every table but keeps the schema. The main thread is refused because the deletes,
    // checkpoint and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All DELETEs share one transaction, which is marked successful only after the loop finishes,
    // so a failure part way leaves every table as it was.
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, even after a failed DELETE. It then forces
      // a full WAL checkpoint and runs VACUUM only when this thread holds no database lock,
      // because SQLite cannot VACUUM inside an open transaction, e.g. when clearAllTables is
      // called from within one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.isDbLockedByCurrentThread()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can
    // check, when the database is built, that each required TypeConverter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SessionDao.class, SessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeriesDao.class, SeriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeriesEventDao.class, SeriesEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This schema defines no auto-migrations, so no specs are required and the next method returns
    // an empty list.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public SessionDao getSessionDao() {
    // Double-checked lazy creation. The unlocked read returns the cached DAO on the fast path, and
    // the second check, made while holding this database's lock, keeps two racing threads from
    // creating two instances.
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public SeriesDao getSeriesDao() {
    // Same double-checked creation as getSessionDao, for the series DAO.
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDao_Impl(this);
        }
        return _seriesDao;
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    // Same double-checked creation as getSessionDao, for the event DAO.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public SeriesEventDao getSeriesEventDao() {
    // Same double-checked creation as getSessionDao, for the SeriesEvent DAO.
    if (_seriesEventDao != null) {
      return _seriesEventDao;
    } else {
      synchronized(this) {
        if(_seriesEventDao == null) {
          _seriesEventDao = new SeriesEventDao_Impl(this);
        }
        return _seriesEventDao;
      }
    }
  }
}
