/*
 * Room implementation of AppEventDao over one RoomDatabase. Each read runs a query, maps columns
 * by name from the cursor into AppEventInfo or AppEventData objects, and then closes the cursor
 * and releases the pooled statement in finally. Writes go through two insertion adapters that
 * issue INSERT OR REPLACE, each inside its own transaction. insert(AppEvent) wraps the base
 * class's read, merge and write sequence in one outer transaction, so the lookup and both upserts
 * commit or roll back together.
 */
package com.brivirel.android.event.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AppEventDao_Impl extends AppEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppEventInfo> __insertionAdapterOfAppEventInfo;

  private final EntityInsertionAdapter<AppEventData> __insertionAdapterOfAppEventData;

  public AppEventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // REPLACE deletes an existing row with the same event_id before inserting the new one. With
    // foreign keys on, that delete cascades, so the stored app_events_data rows of that event are
    // removed too.
    this.__insertionAdapterOfAppEventInfo = new EntityInsertionAdapter<AppEventInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_events` (`event_id`,`created`,`updated`,`count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AppEventInfo entity) {
        // A null id is bound as SQL NULL, which the NOT NULL event_id column rejects.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        // Bind positions 1 to 4 follow the column order given in createQuery.
        statement.bindLong(2, entity.createdTimestampS);
        statement.bindLong(3, entity.updatedTimestampS);
        statement.bindLong(4, entity.count);
      }
    };
    // Rows conflict on (event_id, key), so writing the same key again for one event overwrites its
    // earlier value.
    this.__insertionAdapterOfAppEventData = new EntityInsertionAdapter<AppEventData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_events_data` (`event_id`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AppEventData entity) {
        if (entity.eventId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.eventId);
        }
        if (entity.key == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.key);
        }
        // value is the only nullable column, so a null from the converter is stored as NULL.
        if (entity.value == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.value);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The caller builds the query; only column 0 of the first row is read, for example from a COUNT
   * query.
   */
  @Override
  public long executeRawQuery(final SupportSQLiteQuery query2) {
    // Throws if a suspending Room transaction is active; every method here that runs a query or
    // its own transaction checks this first.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory and null means there is no cancellation
    // signal, so the live cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, query2, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<AppEventData> getData() {
    final String _sql = "SELECT * FROM app_events_data";
    // Statements come from a shared pool; the finally block releases this one back to the pool
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once before the loop; getColumnIndexOrThrow fails if
      // the SELECT * result lacks one of these columns.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is sized to the row count, and an empty table gives an empty list rather than
      // null.
      final List<AppEventData> _result = new ArrayList<AppEventData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppEventData _item;
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new AppEventData(_tmpEventId,_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppEventInfo> getInfo() {
    final String _sql = "SELECT * FROM app_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final List<AppEventInfo> _result = new ArrayList<AppEventInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppEventInfo _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfEventId);
        }
        // The constructor stamps the current second into created and updated and sets count to 1;
        // the next three lines overwrite all of these with the stored values.
        _item = new AppEventInfo(_tmpId);
        _item.createdTimestampS = _cursor.getLong(_cursorIndexOfCreated);
        _item.updatedTimestampS = _cursor.getLong(_cursorIndexOfUpdated);
        _item.count = _cursor.getLong(_cursorIndexOfCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs in its own transaction; when called from insert(AppEvent) it nests inside the outer
   * transaction and commits only with it.
   */
  @Override
  public void insert(final AppEventInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppEventInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AppEventData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either all rows are stored or none are;
      // an empty list writes nothing.
      __insertionAdapterOfAppEventData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AppEvent event) {
    // The outer transaction spans getInfo, merge and both upserts in the base class, so they
    // commit or roll back as one unit.
    __db.beginTransaction();
    try {
      super.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppEventData> getData(final String eventId) {
    final String _sql = "SELECT * FROM app_events_data WHERE event_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, and event_id=NULL matches no row in SQL, so the result is an
    // empty list.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<AppEventData> _result = new ArrayList<AppEventData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppEventData _item;
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item = new AppEventData(_tmpEventId,_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AppEventInfo getInfo(final String eventId) {
    // event_id is the primary key, so at most one row matches; only the first row is read, and
    // null is returned when none exists.
    final String _sql = "SELECT * FROM app_events WHERE event_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final AppEventInfo _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfEventId);
        }
        // The same overwrite as in getInfo() replaces the constructor's current-time defaults with
        // the stored values.
        _result = new AppEventInfo(_tmpId);
        _result.createdTimestampS = _cursor.getLong(_cursorIndexOfCreated);
        _result.updatedTimestampS = _cursor.getLong(_cursorIndexOfUpdated);
        _result.count = _cursor.getLong(_cursorIndexOfCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
