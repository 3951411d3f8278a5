/*
 * Defines the Room database behind the keyboard's recent-emoji list. It holds one recentEmoji
 * table keyed by the emoji's unicode text, with display fields and a timestamp, at schema version
 * 1. createOpenHelper builds the delegate that RoomOpenHelper calls to create, drop, validate and
 * open that table. The invalidation tracker observes the same table, clearAllTables wipes and
 * compacts it, and recentEmojiDao hands out a single lazily created RecentEmojiDao_Impl.
 */
package com.cynolor.grammatica.android.keyboard.emoji;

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

import app.emoji.RecentEmojiDao;
import app.emoji.RecentEmojiDao_Impl;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentEmojiDatabase_Impl extends RecentEmojiDatabase {
  // Cached DAO: it stays null until the first recentEmojiDao call and is then reused; volatile
  // makes the unlocked read in that method see the finished object.
  public volatile RecentEmojiDao emojiDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is the first schema, so a new file is created here with no migration. The first
    // hash argument must match the hash inserted into room_master_table below.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Because unicode is the primary key, each emoji occupies at most one row. Every column is
        // NOT NULL, so every stored emoji needs all five text fields and a timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recentEmoji` (`unicode` TEXT NOT NULL, `emoji` TEXT NOT NULL, `name` TEXT NOT NULL, `shortName` TEXT NOT NULL, `category` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`unicode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is checked against the expected one on later opens to detect a file
        // built for a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'acb8f85ddc33cf0d05ac18bcbf439332')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when migration is destructive; the onDestructiveMigration callbacks then see a
        // database with the table removed.
        db.execSQL("DROP TABLE IF EXISTS `recentEmoji`");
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
        mDatabase = db;
        // mDatabase must be set first, because the tracker setup and the onOpen callbacks work
        // through it.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before any migration runs, so migration steps do not fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRecentEmoji = new HashMap<String, TableInfo.Column>(6);
        // The value 1 marks unicode as the first and only primary-key column; the others use 0.
        // The true flags mirror the NOT NULL columns.
        _columnsRecentEmoji.put("unicode", new TableInfo.Column("unicode", "TEXT", true, 1, null, 1));
        _columnsRecentEmoji.put("emoji", new TableInfo.Column("emoji", "TEXT", true, 0, null, 1));
        _columnsRecentEmoji.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRecentEmoji.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 0, null, 1));
        _columnsRecentEmoji.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsRecentEmoji.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecentEmoji = new HashSet(0);
        final HashSet _indicesRecentEmoji = new HashSet(0);
        final TableInfo _infoRecentEmoji = new TableInfo("recentEmoji", _columnsRecentEmoji, _foreignKeysRecentEmoji, _indicesRecentEmoji);
        // If the table is missing or differs in any column, type, nullability or key position, the
        // comparison fails and opening is rejected with both schemas in the message.
        final TableInfo _existingRecentEmoji = TableInfo.read(db, "recentEmoji");
        if (! _infoRecentEmoji.equals(_existingRecentEmoji)) {
          return new RoomOpenHelper.ValidationResult(false, "recentEmoji(com.cynolor.grammatica.android.keyboard.emoji.RecentEmoji).\n"
                  + " Expected:\n" + _infoRecentEmoji + "\n"
                  + " Found:\n" + _existingRecentEmoji);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "acb8f85ddc33cf0d05ac18bcbf439332", "53deb0504690ca4b0e37216f688c4e56");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The configured factory builds the SQLite helper, and RoomOpenHelper receives its create,
    // upgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Changes to recentEmoji are the only ones tracked, so observers of that table are notified
    // after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recentEmoji");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread callers, because clearing, checkpointing and vacuuming block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recentEmoji`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the committed delete into the main file, and VACUUM then
      // reclaims the freed pages. VACUUM runs only outside a transaction, because SQLite refuses
      // it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records which converter classes RecentEmojiDao_Impl needs, keyed by the DAO interface.
    _typeConvertersMap.put(RecentEmojiDao.class, RecentEmojiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // There are no automatic migrations, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public RecentEmojiDao recentEmojiDao() {
    // Once built, the DAO is returned without locking; the second null check under the lock
    // ensures that racing first calls create only one instance.
    if (emojiDao != null) {
      return emojiDao;
    } else {
      synchronized(this) {
        if(emojiDao == null) {
          emojiDao = new RecentEmojiDao_Impl(this);
        }
        return emojiDao;
      }
    }
  }
}
