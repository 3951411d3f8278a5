/*
 * Implements the app database over two SQLite tables, recorded_event and counted_actions, at
 * schema version 2. createOpenHelper installs a delegate that creates, drops and validates both
 * tables and passes create, open and destructive-migration events to any registered callbacks;
 * onOpen also starts change tracking on both tables. Each DAO accessor builds its implementation
 * lazily, at most once, by double-checked locking on a volatile field.
 */
package com.cynolor.appkit;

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

import melvono.CountedActionDao;
import melvono.CountedActionDao_Impl;
import recordedevents.RecordedEventDao;
import recordedevents.RecordedEventDao_Impl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until the first accessor call; volatile so the unlocked read in the accessor sees a
     * fully built DAO once another thread has published it.
     */
    public volatile CountedActionDao countedActionDao;
    public volatile RecordedEventDao recordedEventDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Watches both tables for changes; the two empty maps declare no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "recorded_event", "counted_actions");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries, since the
        // deletes and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so if either throws, neither takes effect.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `recorded_event`");
            writableDatabase.execSQL("DELETE FROM `counted_actions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Inside finally, so it runs even after a failed delete; the cursor is closed at once
            // because only the checkpoint's side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when this is called from within another
            // transaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2; the first hash passed at the end of this call must equal the identity
        // hash written in createAllTables, since the helper compares the stored value against it
        // when opening an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                // eventJson is the only nullable column; onValidateSchema must agree, and there
                // its notNull flag is false.
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `recorded_event` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `eventJson` TEXT)");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `counted_actions` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventIdentifier` TEXT NOT NULL, `count` INTEGER NOT NULL)");
                sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under the same id, so running creation again
                // overwrites it instead of adding a second row.
                sqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2fdc9cd320c68b2ade7412422dd2781')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `recorded_event`");
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `counted_actions`");
                // mCallbacks is null when none were registered; each callback hears of the
                // destructive migration only after both tables are gone.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(sqliteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase sqliteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(sqliteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                // Stored before the tracker starts and callbacks run, so both can already reach
                // the open database through this instance.
                AppDatabase_Impl.this.mDatabase = sqliteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(sqliteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase sqliteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                // Drops any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                // Each Column gives name, declared type, not-null flag, primary-key position (1
                // for uid, 0 otherwise), default value and source; the live schema read below must
                // equal it exactly.
                HashMap hashMap = new HashMap(3);
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                hashMap.put("eventJson", new TableInfo.Column("eventJson", "TEXT", false, 0, null, 1));
                // The empty sets declare no foreign keys and no indices.
                TableInfo expectedRecordedEvent = new TableInfo("recorded_event", hashMap, new HashSet(0), new HashSet(0));
                TableInfo foundRecordedEvent = TableInfo.read(sqliteDatabase, "recorded_event");
                // Returns at the first mismatch, so counted_actions goes unchecked; a timeStamp
                // column found nullable, for example, makes equals fail here.
                if (!expectedRecordedEvent.equals(foundRecordedEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "recorded_event(com.cynolor.appkit.tracking.backendtrackingapi.RecordedEvent).\n Expected:\n" + expectedRecordedEvent + "\n Found:\n" + foundRecordedEvent);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap2.put("eventIdentifier", new TableInfo.Column("eventIdentifier", "TEXT", true, 0, null, 1));
                hashMap2.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                TableInfo expectedCountedAction = new TableInfo("counted_actions", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo foundCountedAction = TableInfo.read(sqliteDatabase, "counted_actions");
                if (!expectedCountedAction.equals(foundCountedAction)) {
                    return new RoomOpenHelper.ValidationResult(false, "counted_actions(com.cynolor.appkit.tracking.actioncounter.CountedAction).\n Expected:\n" + expectedCountedAction + "\n Found:\n" + foundCountedAction);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d2fdc9cd320c68b2ade7412422dd2781", "23620b8d9052d2c5b62a3f66e3582601");
        // The Room helper becomes the callback of the platform helper built by the configured
        // factory, so its hooks run whenever the file is opened.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build());
    }

    @Override
    public CountedActionDao countedActionDao() {
        if (this.countedActionDao != null) {
            return this.countedActionDao;
        }
        CountedActionDao instance;
        synchronized (this) {
            // Rechecked under the lock so two threads racing on the first call still create only
            // one instance.
            if (this.countedActionDao == null) {
                this.countedActionDao = new CountedActionDao_Impl(this);
            }
            instance = this.countedActionDao;
        }
        return instance;
    }

    @Override
    public RecordedEventDao historyDao() {
        RecordedEventDao instance;
        // Same lazy pattern as countedActionDao(); this method hands out the RecordedEventDao.
        if (this.recordedEventDao != null) {
            return this.recordedEventDao;
        }
        synchronized (this) {
            if (this.recordedEventDao == null) {
                this.recordedEventDao = new RecordedEventDao_Impl(this);
            }
            instance = this.recordedEventDao;
        }
        return instance;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing, so
        // supplied converters can be checked against them.
        HashMap hashMap = new HashMap();
        hashMap.put(RecordedEventDao.class, RecordedEventDao_Impl.getRequiredConverters());
        hashMap.put(CountedActionDao.class, CountedActionDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
