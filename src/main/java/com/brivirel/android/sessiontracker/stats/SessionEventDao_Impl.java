/*
 * Implements SessionEventDao against the session_stats table. Inserts go through one prepared
 * insertion adapter inside a transaction. Each read acquires a pooled query, walks its cursor and
 * turns each row into a SessionEvent. Dates cross the database boundary as Long timestamps through
 * one shared DateConverter: in bind on write, and after a NULL check on read. Every read closes
 * its cursor and releases its query in a finally block, so both are returned even when a column
 * lookup throws.
 */
package com.brivirel.android.sessiontracker.stats;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.brivirel.android.sessiontracker.converter.DateConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionEventDao_Impl implements SessionEventDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it holds the INSERT statement and
  // the bind logic below.
  private final EntityInsertionAdapter<SessionEvent> __insertionAdapterOfSessionEvent;

  // One converter instance serves both binding dates on insert and rebuilding dates from query
  // results.
  private final DateConverter __dateConverter = new DateConverter();

  public SessionEventDao_Impl(final RoomDatabase 
      __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEvent = new EntityInsertionAdapter<SessionEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id.
        // For example, an event with id 0 gets a fresh id, while an event carrying id 7 is stored
        // as 7; if 7 already exists, OR ABORT fails the statement with a constraint error.
        return "INSERT OR ABORT INTO `session_stats` (`_id`,`event_date`,`session_event`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SessionEvent entity) {
        // Parameter positions must follow the column list in the query above: 1 is _id, 2 is
        // event_date and 3 is session_event.
        statement.bindLong(1, entity.getId());
        final Long _tmp = __dateConverter.dateToTimestamp(entity.getDate());
        // A null timestamp is bound as SQL NULL instead of being unboxed, which would throw.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        statement.bindLong(3, entity.getSessionEvent());
      }
    };
  }

  @Override
  public void insert(final SessionEvent event) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction; if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionEvent> getAll() {
    final String _sql = "SELECT * FROM session_stats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, because SELECT * does not fix
      // column order; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
      final int _cursorIndexOfSessionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "session_event");
      // The list is presized from the cursor's row count, and an empty table yields an empty list.
      final List<SessionEvent> _result = new ArrayList<SessionEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SessionEvent _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpDate;
        final Long _tmp;
        // event_date is tested for NULL first, so a NULL reaches the converter as null rather than
        // as a number.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.fromTimestamp(_tmp);
        final int _tmpSessionEvent;
        _tmpSessionEvent = _cursor.getInt(_cursorIndexOfSessionEvent);
        _item = new SessionEvent(_tmpId,_tmpDate,_tmpSessionEvent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SessionEvent getLatestStartSessionEvent() {
    // Only rows whose session_event is 101 are considered, and the newest event_date wins; among
    // equal dates SQLite may return any one. Returns null when no such row exists.
    final String _sql = "SELECT * FROM session_stats WHERE session_event=101 ORDER BY event_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
      final int _cursorIndexOfSessionEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "session_event");
      final SessionEvent _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.fromTimestamp(_tmp);
        final int _tmpSessionEvent;
        _tmpSessionEvent = _cursor.getInt(_cursorIndexOfSessionEvent);
        _result = new SessionEvent(_tmpId,_tmpDate,_tmpSessionEvent);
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
  public int getCurrentSessionNumber() {
    final String _sql = "SELECT COUNT(*) FROM session_stats WHERE session_event=101";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the zero fallback covers only a cursor that cannot
      // move.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSessionNumberFromDate(final long date) {
    // The bound date is compared as a raw long with stored event_date values, so it must be in the
    // unit the converter writes, and the bound is inclusive. Example: 101 rows at 100, 200 and 300
    // with date 200 give 2.
    final String _sql = "SELECT COUNT(*) FROM session_stats WHERE session_event=101 AND event_date>=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Date getFirstSessionDate() {
    // Only event_date is selected, so it is read from column 0; returns null when no row has
    // session_event 101.
    final String _sql = "SELECT event_date FROM session_stats WHERE session_event=101 ORDER BY event_date ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = __dateConverter.fromTimestamp(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No DAO-level converters are declared here; SessionStatsDB_Impl collects this list in
  // getRequiredTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
