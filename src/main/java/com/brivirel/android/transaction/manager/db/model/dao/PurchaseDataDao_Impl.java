/*
 * Stores and loads purchase records in the `purchase_data` table through Room, turning each
 * `PurchaseDataDbo` into fourteen column values and back. The constructor prepares the insert,
 * delete and update adapters and two reusable delete statements around the one database handle.
 * Each write method opens a transaction, and that transaction commits only if no exception is
 * thrown. The read methods map every cursor row through the same four converter instances used
 * when writing, so purchase type, validation status, billing type and the purposes list are stored
 * as text and read back as objects. The two flags are stored as 1 or 0.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.brivirel.android.billing.abstraction.data.BillingType;
import com.brivirel.android.transaction.manager.db.model.converter.BillingTypeConverter;
import com.brivirel.android.transaction.manager.db.model.converter.InAppPurposeConverter;
import com.brivirel.android.transaction.manager.db.model.converter.PurchaseTypeConverter;
import com.brivirel.android.transaction.manager.db.model.converter.StatusConverter;
import com.brivirel.android.transaction.manager.db.model.dbo.PurchaseDataDbo;
import com.brivirel.android.transaction.manager.model.data.InAppPurpose;
import com.brivirel.android.transaction.manager.model.data.PurchaseType;
import com.brivirel.android.verification.data.Status;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `purchase_data` that fills in the abstract methods of `PurchaseDataDao`. Every
 * method is blocking and runs on the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDataDao_Impl extends PurchaseDataDao {
  // The one database handle that every adapter, shared statement and query in this class is built
  // on or runs against.
  private final RoomDatabase __db;

  // Writes whole `PurchaseDataDbo` objects with the INSERT statement built in the constructor. Its
  // bind order must match that statement's column list.
  private final EntityInsertionAdapter __insertionAdapterOfPurchaseDataDbo;

  // Each converter is created once per DAO and is used both when binding values and when reading
  // rows. A value written as text is therefore parsed back by the same mapping that produced it.
  private final PurchaseTypeConverter __purchaseTypeConverter = new PurchaseTypeConverter();

  private final StatusConverter __statusConverter = new StatusConverter();

  private final BillingTypeConverter __billingTypeConverter = new BillingTypeConverter();

  private final InAppPurposeConverter __inAppPurposeConverter = new InAppPurposeConverter();

  // Deletes a row by matching only the entity's `id`. No other field affects which row goes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPurchaseDataDbo;

  // Rewrites every column of the row whose `id` equals the entity's `id`.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPurchaseDataDbo;

  // Reusable statement that removes rows by product id or purchase token. It is taken with acquire
  // and must be handed back with release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the table. It follows the same acquire/release rule as the
  // statement above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds every adapter and shared statement once, so later calls reuse them instead of preparing
  // SQL again. Nothing touches the database here; the SQL is only supplied when an adapter or
  // statement is first used.
  public PurchaseDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseDataDbo = new EntityInsertionAdapter<PurchaseDataDbo>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns a bound id of 0 into NULL and passes any other id through. For
        // example, id 7 is inserted as 7 and id 0 as NULL, and the table's own column declaration
        // then decides what the row gets. OR ABORT makes a constraint conflict throw instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `purchase_data` (`id`,`product_id`,`type`,`purchase_token`,`order_id`,`bundle_id`,`developer_payload`,`exist_on_google`,`sdk_version`,`validation_status`,`is_active`,`billing_type`,`purposes`,`subscription_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PurchaseDataDbo value) {
        // Placeholders 1 to 14 follow the column order of the INSERT text exactly. Adding a column
        // means changing the SQL and this bind sequence together.
        statement.bindLong(1, value.id);
        if (value.productId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.productId);
        }
        // The enum goes in as the text chosen by the converter, and a null result binds SQL NULL.
        // Columns 10, 12 and 13 follow the same pattern with their own converters.
        final String _tmp = __purchaseTypeConverter.toPurchaseTypeName(value.type);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (value.purchaseToken == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.purchaseToken);
        }
        if (value.orderId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.orderId);
        }
        if (value.bundleId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.bundleId);
        }
        if (value.developerPayload == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.developerPayload);
        }
        // Booleans are stored as integers, true as 1 and false as 0. The read paths turn any
        // nonzero value back into true.
        final int _tmp_1 = value.existOnGoogle ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (value.sdkVersion == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.sdkVersion);
        }
        final String _tmp_2 = __statusConverter.toStatusName(value.validationStatus);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final int _tmp_3 = value.isActive ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final String _tmp_4 = __billingTypeConverter.fromType(value.billingType);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        // The whole purposes list is stored as a single string in one column, in whatever form the
        // converter produces.
        final String _tmp_5 = __inAppPurposeConverter.fromType(value.purposes);
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        if (value.subscriptionId == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.subscriptionId);
        }
      }
    };
    this.__deletionAdapterOfPurchaseDataDbo = new EntityDeletionOrUpdateAdapter<PurchaseDataDbo>(__db) {
      @Override
      public String createQuery() {
        // Only placeholder 1 is used. An entity whose id matches no row deletes nothing and raises
        // no error.
        return "DELETE FROM `purchase_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PurchaseDataDbo value) {
        statement.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPurchaseDataDbo = new EntityDeletionOrUpdateAdapter<PurchaseDataDbo>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the fourteen SET values in insert order, then the WHERE id. `id`
        // is also in the SET list, but it receives the same value as the WHERE clause, so a row's
        // key does not change. OR ABORT makes a constraint violation throw.
        return "UPDATE OR ABORT `purchase_data` SET `id` = ?,`product_id` = ?,`type` = ?,`purchase_token` = ?,`order_id` = ?,`bundle_id` = ?,`developer_payload` = ?,`exist_on_google` = ?,`sdk_version` = ?,`validation_status` = ?,`is_active` = ?,`billing_type` = ?,`purposes` = ?,`subscription_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PurchaseDataDbo value) {
        // The same bind sequence as the insert adapter for positions 1 to 14. Both must be kept in
        // step with their SQL strings.
        statement.bindLong(1, value.id);
        if (value.productId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.productId);
        }
        final String _tmp = __purchaseTypeConverter.toPurchaseTypeName(value.type);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (value.purchaseToken == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.purchaseToken);
        }
        if (value.orderId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.orderId);
        }
        if (value.bundleId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.bundleId);
        }
        if (value.developerPayload == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.developerPayload);
        }
        final int _tmp_1 = value.existOnGoogle ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        if (value.sdkVersion == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.sdkVersion);
        }
        final String _tmp_2 = __statusConverter.toStatusName(value.validationStatus);
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final int _tmp_3 = value.isActive ? 1 : 0;
        statement.bindLong(11, _tmp_3);
        final String _tmp_4 = __billingTypeConverter.fromType(value.billingType);
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __inAppPurposeConverter.fromType(value.purposes);
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        if (value.subscriptionId == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.subscriptionId);
        }
        // Placeholder 15 feeds the WHERE clause. It reuses `value.id`, so the row updated is the
        // one whose stored id equals the entity's id.
        statement.bindLong(15, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders receive the same argument in `delete`, so one call removes every row
        // whose product_id or purchase_token equals that text.
        final String _query = "DELETE FROM purchase_data WHERE product_id= ? OR purchase_token=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in the table is removed in one statement.
        final String _query = "DELETE FROM purchase_data";
        return _query;
      }
    };
  }

  @Override
  public void insertPurchaseData(final List<PurchaseDataDbo> purchases) {
    // Room check that this blocking call is not made inside a suspending transaction, which a
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list elements one after another. If one throws, for example on an OR ABORT
      // conflict, setTransactionSuccessful is skipped and endTransaction rolls back the rows
      // already inserted from the same list.
      __insertionAdapterOfPurchaseDataDbo.insert(purchases);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert succeeded. It commits only if the transaction was marked
      // successful just before; otherwise the changes are discarded.
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchaseData(final PurchaseDataDbo purchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the entity's id alone. The count of affected rows that the adapter returns is
      // ignored, so a missing row goes unnoticed.
      __deletionAdapterOfPurchaseDataDbo.handle(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePurchaseData(final PurchaseDataDbo purchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has this id, the UPDATE matches zero rows. Nothing is inserted and the
      // method still returns normally.
      __updateAdapterOfPurchaseDataDbo.handle(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePurchaseData(final List<PurchaseDataDbo> purchases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per list element inside the one transaction. Either all rows are
      // updated or, if one throws, none are.
      __updateAdapterOfPurchaseDataDbo.handleMultiple(purchases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String productId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It is released in the finally block so the next call
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    // The second placeholder is the purchase_token comparison, bound to the same string. With a
    // null argument both sides become `= NULL`, which SQL never treats as true, so no rows are
    // deleted.
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded. A value matching no row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is never handed to another
      // caller while still in use here.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the table inside its own transaction. An exception leaves every row in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PurchaseDataDbo> getAllPurchasesData() {
    // Reads every row with no filter and no ORDER BY, so the list order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM purchase_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // `false` asks for the cursor as returned, without copying it into memory, and `null` means no
    // cancellation signal. The cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by position, because the query uses `SELECT *`. If a column
      // is renamed or missing from the table, this call throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfPurposes = CursorUtil.getColumnIndexOrThrow(_cursor, "purposes");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      // Sized to the row count, so the list never has to grow. With no rows the method returns an
      // empty list, never null.
      final List<PurchaseDataDbo> _result = new ArrayList<PurchaseDataDbo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseDataDbo _item;
        final long _tmpId;
        // The id is read as a primitive long without a null check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // A NULL column reaches the converter as null, and the converter alone decides what that
        // becomes.
        _tmpType = __purchaseTypeConverter.toPurchaseType(_tmp);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        // Any nonzero stored value reads as true. Only 0 gives false, which matches the 1/0
        // written by the adapters.
        _tmpExistOnGoogle = _tmp_1 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        _tmpValidationStatus = __statusConverter.toStatus(_tmp_2);
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_3 != 0;
        final BillingType _tmpBillingType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
        }
        _tmpBillingType = __billingTypeConverter.toType(_tmp_4);
        final List<InAppPurpose> _tmpPurposes;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPurposes)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPurposes);
        }
        // Rebuilds the purposes list from the single stored string written by `fromType`.
        _tmpPurposes = __inAppPurposeConverter.toType(_tmp_5);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // The arguments must follow the order of the `PurchaseDataDbo` constructor. That order
        // matches the column order used by the write adapters.
        _item = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpPurposes,_tmpSubscriptionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query runs even if a column lookup or a
      // converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PurchaseDataDbo findPurchaseDataById(final String productId) {
    // Despite the method name, this filters on `product_id`, not on the `id` key. LIMIT 1 returns
    // at most one row; with several matches, no ORDER BY fixes which one comes back.
    final String _sql = "SELECT * FROM purchase_data WHERE product_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL. `product_id = NULL` never matches, so the method then
    // returns null.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor setup as the full read: not copied, not cancellable, and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfPurposes = CursorUtil.getColumnIndexOrThrow(_cursor, "purposes");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final PurchaseDataDbo _result;
      // moveToFirst is false when no row matched. In that case the result is null rather than an
      // exception or an empty object.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // Each stored text goes through the same converters as the list reads, so a single row
        // maps the same way here as in `getAllPurchasesData`.
        _tmpType = __purchaseTypeConverter.toPurchaseType(_tmp);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        _tmpExistOnGoogle = _tmp_1 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        _tmpValidationStatus = __statusConverter.toStatus(_tmp_2);
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_3 != 0;
        final BillingType _tmpBillingType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
        }
        _tmpBillingType = __billingTypeConverter.toType(_tmp_4);
        final List<InAppPurpose> _tmpPurposes;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPurposes)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPurposes);
        }
        _tmpPurposes = __inAppPurposeConverter.toType(_tmp_5);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        // The entity is built from the one row at the cursor's first position. Any further rows
        // are cut off by LIMIT 1 and never reach here.
        _result = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpPurposes,_tmpSubscriptionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseDataDbo> getPurchasesDataToVerify() {
    // Compares the stored text directly. Rows are returned only when `toStatusName` wrote exactly
    // 'VALID' or 'CANNOT_VERIFY'; rows with a NULL status or any other text are left out.
    final String _sql = "SELECT * FROM purchase_data WHERE validation_status == 'VALID' OR validation_status == 'CANNOT_VERIFY'";
    // No arguments, so the pooled query is acquired with a bind count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfPurposes = CursorUtil.getColumnIndexOrThrow(_cursor, "purposes");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      // An empty list, not null, when no row has one of the two statuses.
      final List<PurchaseDataDbo> _result = new ArrayList<PurchaseDataDbo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseDataDbo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __purchaseTypeConverter.toPurchaseType(_tmp);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        _tmpExistOnGoogle = _tmp_1 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        // The status column is read back even though the WHERE clause already fixed it to one of
        // two texts. The converter decides which `Status` value each text becomes.
        _tmpValidationStatus = __statusConverter.toStatus(_tmp_2);
        final boolean _tmpIsActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_3 != 0;
        final BillingType _tmpBillingType;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfBillingType);
        }
        _tmpBillingType = __billingTypeConverter.toType(_tmp_4);
        final List<InAppPurpose> _tmpPurposes;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPurposes)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPurposes);
        }
        _tmpPurposes = __inAppPurposeConverter.toType(_tmp_5);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        _item = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpPurposes,_tmpSubscriptionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PurchaseDataDbo> getAllPurchasesData(final BillingType type) {
    // Filters on the billing_type text. The argument must be converted the same way the adapters
    // convert it on write, or the comparison would never match.
    final String _sql = "SELECT * FROM purchase_data WHERE billing_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Uses the same converter as the write path. For example, a type stored as text T is bound
    // here as T and matches those rows. If the converter returns null, the NULL bind matches no
    // row, not even rows whose billing_type is NULL, and the result is an empty list.
    final String _tmp = __billingTypeConverter.fromType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundle_id");
      final int _cursorIndexOfDeveloperPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "developer_payload");
      final int _cursorIndexOfExistOnGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "exist_on_google");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
      final int _cursorIndexOfValidationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_status");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfBillingType = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_type");
      final int _cursorIndexOfPurposes = CursorUtil.getColumnIndexOrThrow(_cursor, "purposes");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      // Rows are mapped exactly as in the unfiltered overload. Only the local temporaries are
      // numbered differently because `_tmp` already holds the bound argument.
      final List<PurchaseDataDbo> _result = new ArrayList<PurchaseDataDbo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseDataDbo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final PurchaseType _tmpType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __purchaseTypeConverter.toPurchaseType(_tmp_1);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpBundleId;
        if (_cursor.isNull(_cursorIndexOfBundleId)) {
          _tmpBundleId = null;
        } else {
          _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
        }
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final boolean _tmpExistOnGoogle;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExistOnGoogle);
        _tmpExistOnGoogle = _tmp_2 != 0;
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final Status _tmpValidationStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfValidationStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfValidationStatus);
        }
        _tmpValidationStatus = __statusConverter.toStatus(_tmp_3);
        final boolean _tmpIsActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp_4 != 0;
        final BillingType _tmpBillingType;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfBillingType)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfBillingType);
        }
        // The stored billing type is parsed back from text. For every returned row it is the text
        // that compared equal to the bound argument.
        _tmpBillingType = __billingTypeConverter.toType(_tmp_5);
        final List<InAppPurpose> _tmpPurposes;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPurposes)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPurposes);
        }
        _tmpPurposes = __inAppPurposeConverter.toType(_tmp_6);
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        _item = new PurchaseDataDbo(_tmpId,_tmpProductId,_tmpType,_tmpPurchaseToken,_tmpOrderId,_tmpBundleId,_tmpDeveloperPayload,_tmpExistOnGoogle,_tmpSdkVersion,_tmpValidationStatus,_tmpIsActive,_tmpBillingType,_tmpPurposes,_tmpSubscriptionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: this DAO needs no converter instances supplied from outside, because it
  // creates its four converters itself in the field initializers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
