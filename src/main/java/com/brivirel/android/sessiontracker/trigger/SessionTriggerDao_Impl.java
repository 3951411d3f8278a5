/*
 * Stores and reads session trigger rows through Room. Inserts replace rows on conflict inside a
 * transaction, and every read goes through one shared query helper that maps each cursor row to a
 * SessionTriggerModel. Deletes by tag list build an IN clause with one placeholder per tag and run
 * inside a transaction. readNonConsumedTriggers selects the triggers that are due at a given
 * interval value. Every method asserts it is not inside a suspending transaction before touching
 * the database.
 */
package com.brivirel.android.sessiontracker.trigger;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SessionTriggerDao against the session_triggers table, one row per trigger tag.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionTriggerDao_Impl implements SessionTriggerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionTriggerModel> __insertionAdapterOfSessionTriggerModel;

  public SessionTriggerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionTriggerModel = new EntityInsertionAdapter<SessionTriggerModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any row that would violate a uniqueness constraint and then
        // writes the new one, so inserting the same key again updates the row instead of failing.
        return "INSERT OR REPLACE INTO `session_triggers` (`tag`,`group`,`start_offset`,`interval`,`repeat_count`,`repeat_mode`,`consumed_count`,`last_consumed_value`,`interval_unit`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final SessionTriggerModel entity) {
        // Bind positions 1 to 9 follow the column list in createQuery; reordering one without the
        // other writes values into the wrong columns.
        statement.bindString(1, entity.getTag());
        statement.bindString(2, entity.getGroup());
        statement.bindLong(3, entity.getStartOffset());
        statement.bindLong(4, entity.getInterval());
        statement.bindLong(5, entity.getRepeatCount());
        statement.bindLong(6, entity.getRepeatMode());
        statement.bindLong(7, entity.getConsumedCount());
        statement.bindLong(8, entity.getLastConsumedValue());
        statement.bindLong(9, entity.getIntervalUnit());
      }
    };
  }

  @Override
  public void insert(final SessionTriggerModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionTriggerModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SessionTriggerModel> models) {
    __db.assertNotSuspendingTransaction();
    // All rows of the list are written in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionTriggerModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SessionTriggerModel> readNonConsumedTriggers(final long intervalValue,
      final long intervalUnit) {
    // A trigger qualifies when four things hold. It can still fire, meaning its repeat_mode is
    // infinite or it has been consumed fewer times than repeat_count. It has the requested unit.
    // Its last firing plus its interval is strictly below intervalValue. Its start_offset has been
    // reached. For example, at intervalValue 10, a row with last_consumed_value 4 and interval 5
    // gives 9 < 10 and is returned, but at intervalValue 9 it is not.
    final String _sql = "SELECT * FROM session_triggers WHERE (repeat_mode = " + RepeatMode.INFINITY
        + " OR consumed_count < repeat_count) AND (interval_unit = ? AND last_consumed_value + interval < ? AND start_offset <= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // intervalValue is bound twice: once to the interval test and once to the start_offset test.
    _statement.bindLong(1, intervalUnit);
    _statement.bindLong(2, intervalValue);
    _statement.bindLong(3, intervalValue);
    return query(_statement);
  }

  @Override
  public List<SessionTriggerModel> readTriggersByTag(final List<String> tags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM session_triggers WHERE tag IN (");
    // There is one placeholder per tag, so the count equals tags.size() and bindTags fills
    // positions 1 through n.
    StringUtil.appendPlaceholders(_stringBuilder, tags.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), tags.size());
    bindTags(_statement, tags);
    return query(_statement);
  }

  @Override
  public SessionTriggerModel readTriggerByTag(final String tag) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session_triggers WHERE tag = ?", 1);
    _statement.bindString(1, tag);
    final List<SessionTriggerModel> _result = query(_statement);
    // Returns the first matching row, or null when no row has this tag.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SessionTriggerModel> readAll() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM session_triggers", 0));
  }

  @Override
  public void deleteNotIn(final List<String> tags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Keeps only the rows whose tag is in the list and deletes every other row.
    _stringBuilder.append("DELETE FROM session_triggers WHERE NOT tag IN (");
    StringUtil.appendPlaceholders(_stringBuilder, tags.size());
    _stringBuilder.append(")");
    execute(_stringBuilder.toString(), tags);
  }

  @Override
  public void delete(final List<String> tags) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM session_triggers WHERE tag IN (");
    StringUtil.appendPlaceholders(_stringBuilder, tags.size());
    _stringBuilder.append(")");
    execute(_stringBuilder.toString(), tags);
  }

  // Binds the tags in list order to the compiled statement before the transaction opens, then runs
  // the update inside it so that a failure rolls back.
  private void execute(final String sql, final List<String> tags) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    int _argIndex = 1;
    for (String _item : tags) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private static void bindTags(final RoomSQLiteQuery statement, final List<String> tags) {
    int _argIndex = 1;
    for (String _item : tags) {
      statement.bindString(_argIndex, _item);
      _argIndex++;
    }
  }

  private List<SessionTriggerModel> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfStartOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "start_offset");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_count");
      final int _cursorIndexOfRepeatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_mode");
      final int _cursorIndexOfConsumedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "consumed_count");
      final int _cursorIndexOfLastConsumedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "last_consumed_value");
      final int _cursorIndexOfIntervalUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_unit");
      // The list is sized from the row count so it never needs to grow.
      final List<SessionTriggerModel> _result = new ArrayList<SessionTriggerModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor arguments are positional and must follow SessionTriggerModel's parameter
        // order.
        _result.add(new SessionTriggerModel(
            _cursor.getString(_cursorIndexOfTag),
            _cursor.getString(_cursorIndexOfGroup),
            _cursor.getLong(_cursorIndexOfStartOffset),
            _cursor.getLong(_cursorIndexOfInterval),
            _cursor.getLong(_cursorIndexOfRepeatCount),
            _cursor.getLong(_cursorIndexOfRepeatMode),
            _cursor.getLong(_cursorIndexOfConsumedCount),
            _cursor.getLong(_cursorIndexOfLastConsumedValue),
            _cursor.getLong(_cursorIndexOfIntervalUnit)));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is handed back through release even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is a String or a long, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
