/*
 * Reads and writes a stored next-check time in the next_time_to_check table through Room. Callers
 * add rows with insert, clear the table with deleteAll and read with find, which returns one row
 * or null. Each method runs synchronously and first asserts that it is not called inside a
 * suspending transaction.
 */
package com.brivirel.android.transaction.manager.db.model.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.android.transaction.manager.db.model.dbo.NextTimeToCheckDbo;

import java.util.Collections;
import java.util.List;

public final class NextTimeToCheckDao_Impl extends NextTimeToCheckDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NextTimeToCheckDbo> __insertionAdapterOfNextTimeToCheckDbo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NextTimeToCheckDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNextTimeToCheckDbo = new EntityInsertionAdapter<NextTimeToCheckDbo>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, an existing id makes the insert throw rather than replace the row;
        // nullif binds an id of 0 as NULL.
        return "INSERT OR ABORT INTO `next_time_to_check` (`id`,`next_time_to_check`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final NextTimeToCheckDbo entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.nextTimeToCheck);
      }
    };
    // This one compiled DELETE is shared between calls, so each acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM next_time_to_check";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final NextTimeToCheckDbo nextTimeToCheck) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfNextTimeToCheckDbo.insert(nextTimeToCheck);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside finally returns the shared statement even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public NextTimeToCheckDbo find() {
    // There is no ORDER BY, so when several rows exist, which row comes back is not fixed.
    final String _sql = "SELECT * FROM next_time_to_check LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNextTimeToCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "next_time_to_check");
      final NextTimeToCheckDbo _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpNextTimeToCheck;
        _tmpNextTimeToCheck = _cursor.getLong(_cursorIndexOfNextTimeToCheck);
        _result = new NextTimeToCheckDbo(_tmpId,_tmpNextTimeToCheck);
      } else {
        // An empty table yields null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
