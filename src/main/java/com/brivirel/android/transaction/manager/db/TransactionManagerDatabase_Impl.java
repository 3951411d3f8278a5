/*
 * Defines how Room opens, creates, validates and clears the transaction manager's two tables, and
 * hands out one DAO instance of each kind. createOpenHelper plugs a RoomOpenHelper delegate, built
 * for version 4, into the configured SQLite helper factory. The delegate creates the tables on
 * first open and drops them on a destructive migration. On open, it checks that the stored schema
 * matches the expected columns and indexes. The invalidation tracker watches both tables, and the
 * DAO getters create their instances lazily under a lock.
 */
package com.brivirel.android.transaction.manager.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao;
import com.brivirel.android.transaction.manager.db.model.dao.NextTimeToCheckDao_Impl;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao;
import com.brivirel.android.transaction.manager.db.model.dao.PurchaseDataDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding purchase_data and next_time_to_check at schema version 4, with the
 * columns the DAO implementations read and write, and lazily created DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionManagerDatabase_Impl extends TransactionManagerDatabase {
  // Volatile, so that a DAO published by one thread in the getter below is seen fully built by
  // other threads.
  private volatile PurchaseDataDao _purchaseDataDao;

  private volatile NextTimeToCheckDao _nextTimeToCheckDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper checks the stored database against the delegate's version 4 and the two
    // hashes at the end when it opens the file.
    final RoomOpenHelper _openHelper =
        new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
          @Override
          public void createAllTables(final SupportSQLiteDatabase db) {
            // billing_type defaults to 'google' and subscription_id to NULL. onValidateSchema
            // lists the same defaults, and the two must stay identical or validation fails.
            db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_id` TEXT NOT NULL, `type` TEXT NOT NULL, `purchase_token` TEXT, `order_id` TEXT, `bundle_id` TEXT, `developer_payload` TEXT, `exist_on_google` INTEGER NOT NULL, `sdk_version` TEXT, `validation_status` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `billing_type` TEXT NOT NULL DEFAULT 'google', `purposes` TEXT, `subscription_id` TEXT DEFAULT NULL)");
            // This unique index allows at most one row per combination of product_id, type and
            // billing_type, so a second insert of the same triple violates the constraint.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_purchase_data_product_id_type_billing_type` ON `purchase_data` (`product_id`, `type`, `billing_type`)");
            // next_time_to_check has an integer primary key id and one non-null integer value per
            // row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `next_time_to_check` (`id` INTEGER NOT NULL, `next_time_to_check` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Room keeps the schema identity hash in room_master_table, in the row with id 42.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first hash passed to RoomOpenHelper below.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d3f6b0e2a81c94e7b1d0f3a6c25e8b4')");
          }

          @Override
          public void dropAllTables(final SupportSQLiteDatabase db) {
            // Drops both tables and lets every registered callback react to the destructive
            // migration; Room recreates the tables after this.
            db.execSQL("DROP TABLE IF EXISTS `purchase_data`");
            db.execSQL("DROP TABLE IF EXISTS `next_time_to_check`");
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onDestructiveMigration(db);
              }
            }
          }

          @Override
          public void onCreate(final SupportSQLiteDatabase db) {
            // Runs the app's registered callbacks right after the database file has been created.
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(db);
              }
            }
          }

          @Override
          public void onOpen(final SupportSQLiteDatabase db) {
            // mDatabase is set and the invalidation tracker initialized before the callbacks run,
            // so the database is ready through Room by the time they are called.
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
            // Removes any FTS sync triggers before migrations run; this database declares no FTS
            // tables.
            DBUtil.dropFtsSyncTriggers(db);
          }

          @Override
          public void onPostMigrate(final SupportSQLiteDatabase db) {
          }

          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(
              final SupportSQLiteDatabase db) {
            // The capacity of 14 matches the fourteen columns. Each Column records the name, the
            // type, the not-null flag, the primary key position (1 only for id, 0 otherwise) and
            // the default value.
            final HashMap<String, TableInfo.Column> _columnsPurchaseData = new HashMap<String, TableInfo.Column>(14);
            _columnsPurchaseData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("developer_payload", new TableInfo.Column("developer_payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("exist_on_google", new TableInfo.Column("exist_on_google", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("validation_status", new TableInfo.Column("validation_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // The default is the SQL text including its quotes, matching DEFAULT 'google' in the
            // CREATE statement.
            _columnsPurchaseData.put("billing_type", new TableInfo.Column("billing_type", "TEXT", true, 0, "'google'", TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("purposes", new TableInfo.Column("purposes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsPurchaseData.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseData = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesPurchaseData = new HashSet<TableInfo.Index>(1);
            // The expected unique index, with its three columns in ascending order, is compared
            // against the index created above.
            _indicesPurchaseData.add(new TableInfo.Index("index_purchase_data_product_id_type_billing_type", true, Arrays.asList("product_id", "type", "billing_type"), Arrays.asList("ASC", "ASC", "ASC")));
            final TableInfo _infoPurchaseData = new TableInfo("purchase_data", _columnsPurchaseData, _foreignKeysPurchaseData, _indicesPurchaseData);
            // Reads the table as it actually exists in the file. Any difference in columns,
            // defaults or indexes fails validation, and the message shows both the expected and
            // the found version.
            final TableInfo _existingPurchaseData = TableInfo.read(db, "purchase_data");
            if (!_infoPurchaseData.equals(_existingPurchaseData)) {
              return new RoomOpenHelper.ValidationResult(false, "purchase_data(com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo).\n"
                      + " Expected:\n" + _infoPurchaseData + "\n"
                      + " Found:\n" + _existingPurchaseData);
            }
            final HashMap<String, TableInfo.Column> _columnsNextTimeToCheck = new HashMap<String, TableInfo.Column>(2);
            _columnsNextTimeToCheck.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsNextTimeToCheck.put("next_time_to_check", new TableInfo.Column("next_time_to_check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysNextTimeToCheck = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesNextTimeToCheck = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoNextTimeToCheck = new TableInfo("next_time_to_check", _columnsNextTimeToCheck, _foreignKeysNextTimeToCheck, _indicesNextTimeToCheck);
            final TableInfo _existingNextTimeToCheck = TableInfo.read(db, "next_time_to_check");
            if (!_infoNextTimeToCheck.equals(_existingNextTimeToCheck)) {
              return new RoomOpenHelper.ValidationResult(false, "next_time_to_check(com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo).\n"
                      + " Expected:\n" + _infoNextTimeToCheck + "\n"
                      + " Found:\n" + _existingNextTimeToCheck);
            }
            // Both tables matched, so Room may go on opening the database.
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "5d3f6b0e2a81c94e7b1d0f3a6c25e8b4", "b7e2c41d09f8a3e65d1c7b2a9e4f0c38");
    // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events all pass
    // through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteBuilder);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are observed; there are no FTS shadow tables and no views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchase_data","next_time_to_check");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, or it throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The rows are deleted inside one transaction, so both tables are emptied together or not at
      // all.
      _db.execSQL("DELETE FROM `purchase_data`");
      _db.execSQL("DELETE FROM `next_time_to_check`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged changes into the main
      // database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside an open transaction. It is therefore skipped when this thread
      // still holds the lock, for example when clearAllTables was called within an outer
      // transaction.
      if (!_db.isDbLockedByCurrentThread()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converters it needs; both DAOs report theirs through
    // getRequiredConverters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchaseDataDao.class, PurchaseDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NextTimeToCheckDao.class, NextTimeToCheckDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list is empty.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public PurchaseDataDao getPurchaseDataDao() {
    // Uses double-checked locking. The unlocked read serves the common case, and the second check
    // under the lock ensures only one PurchaseDataDao_Impl is ever created.
    if (_purchaseDataDao != null) {
      return _purchaseDataDao;
    } else {
      synchronized(this) {
        if(_purchaseDataDao == null) {
          _purchaseDataDao = new PurchaseDataDao_Impl(this);
        }
        return _purchaseDataDao;
      }
    }
  }

  @Override
  public NextTimeToCheckDao getNextTimeToCheckDao() {
    // Follows the same lazy pattern as getPurchaseDataDao, keeping one NextTimeToCheckDao_Impl per
    // database.
    if (_nextTimeToCheckDao != null) {
      return _nextTimeToCheckDao;
    } else {
      synchronized(this) {
        if(_nextTimeToCheckDao == null) {
          _nextTimeToCheckDao = new NextTimeToCheckDao_Impl(this);
        }
        return _nextTimeToCheckDao;
      }
    }
  }
}
