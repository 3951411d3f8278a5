/*
 * Stores and reads session rows through Room, and also writes back events and series so all three
 * can be updated together. The constructor builds the session insert, update and delete adapters,
 * which bind through bindSession, plus update adapters for events and series that reuse the static
 * bindEvent and bindSeries. Every write runs its batch in one transaction, and the three-list
 * update wraps the inherited SessionDao.update in one more so everything commits or rolls back at
 * once. Reads go through the private query helper and the static readSession, which
 * EventDao_Impl.sessionOf also uses.
 */
package com.brivirel.bigfoot.local.db.session;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivirel.bigfoot.local.db.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements SessionDao against the session table; dates are stored through DateConverter as
 * epoch milliseconds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl extends SessionDao {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<UserSessionEntity> __insertionAdapterOfUserSessionEntity;

  private final EntityDeletionOrUpdateAdapter<UserSessionEntity> __deletionAdapterOfUserSessionEntity;

  private final EntityDeletionOrUpdateAdapter<UserSessionEntity> __updateAdapterOfUserSessionEntity;

  // These updates use OR ABORT, unlike the OR IGNORE in EventDao_Impl. A conflicting event update
  // throws instead of being skipped, and updateEvents then rolls back its whole batch.
  private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

  // Series updates abort the same way, so one conflict undoes the whole updateSeries batch rather
  // than skipping a single row.
  private final EntityDeletionOrUpdateAdapter<SeriesEntity> __updateAdapterOfSeriesEntity;

  public SessionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSessionEntity = new EntityInsertionAdapter<UserSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a session whose id already exists is skipped, not replaced.
        return "INSERT OR IGNORE INTO `session` (`id`,`start_date`,`end_date`,`number`,`is_reported`,`context`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserSessionEntity entity) {
        bindSession(statement, entity);
      }
    };
    this.__deletionAdapterOfUserSessionEntity = new EntityDeletionOrUpdateAdapter<UserSessionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `session` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserSessionEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfUserSessionEntity = new EntityDeletionOrUpdateAdapter<UserSessionEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound at 1 and at 7 from the same entity, so the row keeps its id; a conflict
        // leaves it unchanged without an error.
        return "UPDATE OR IGNORE `session` SET `id` = ?,`start_date` = ?,`end_date` = ?,`number` = ?,`is_reported` = ?,`context` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserSessionEntity entity) {
        bindSession(statement, entity);
        statement.bindString(7, entity.getId());
      }
    };
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `event` SET `id` = ?,`type` = ?,`date` = ?,`name` = ?,`source` = ?,`is_reported` = ?,`session_id` = ?,`params` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventEntity entity) {
        EventDao_Impl.bindEvent(__dateConverter, statement, entity);
        statement.bindString(9, entity.getId());
      }
    };
    this.__updateAdapterOfSeriesEntity = new EntityDeletionOrUpdateAdapter<SeriesEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `series` SET `id` = ?,`type` = ?,`start_date` = ?,`is_reported` = ?,`params` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SeriesEntity entity) {
        SeriesDao_Impl.bindSeries(__dateConverter, statement, entity);
        statement.bindString(6, entity.getId());
      }
    };
  }

  // Writes the six session columns at placeholders 1 to 6 in table order; the update adapter adds
  // WHERE id at 7.
  private void bindSession(final SupportSQLiteStatement statement, final UserSessionEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindLong(2, __dateConverter.dateToTimestamp(entity.getStartDate()));
    // end_date is the only nullable column here. When the converter gives null it is bound as
    // NULL, and readSession turns it back into null; start_date is bound directly.
    final Long _endDate = __dateConverter.dateToTimestamp(entity.getEndDate());
    if (_endDate == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _endDate);
    }
    statement.bindLong(4, entity.getNumber());
    // Reported true is stored as 1, which is what getAllNotReportedSessions tests against.
    statement.bindLong(5, entity.getReported() ? 1 : 0);
    statement.bindString(6, entity.getContext());
  }

  @Override
  public void insert(final UserSessionEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch commits together or, if any row throws, not at all.
      __insertionAdapterOfUserSessionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends UserSessionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserSessionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserSessionEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserSessionEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends UserSessionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserSessionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserSessionEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserSessionEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends UserSessionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserSessionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEvents(final List<EventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each event is updated by id. One conflict aborts, and the finally block then rolls back
      // the events already updated in this call.
      __updateAdapterOfEventEntity.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSeries(final List<SeriesEntity> series) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing rule for series: an aborted row undoes the series already updated in
      // this call.
      __updateAdapterOfSeriesEntity.handleMultiple(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<UserSessionEntity> sessions, final List<EventEntity> events,
      final List<SeriesEntity> series) {
    __db.beginTransaction();
    try {
      // super.update runs inside this transaction, and any transaction it opens nests in this one.
      // Sessions, events and series therefore commit together once the success mark is set, or all
      // roll back if it throws.
      super.update(sessions, events, series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserSessionEntity getSession(final String id) {
    // Returns the first row for this id, or null when there is none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE id = ?", 1);
    _statement.bindString(1, id);
    final List<UserSessionEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public UserSessionEntity getSession(final int number) {
    // Looks up by the number column. If several rows share a number only the first one returned is
    // used, and null means no row has it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM session WHERE number = ?", 1);
    _statement.bindLong(1, number);
    final List<UserSessionEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<UserSessionEntity> getSessions(final List<String> ids) {
    // Builds one ? per id; for example, two ids give IN(?,?). Unknown ids are left out, and the
    // order does not follow the list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM session WHERE id IN(");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), ids.size());
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return query(_statement);
  }

  @Override
  public List<UserSessionEntity> getAllNotReportedSessions() {
    // Matches every is_reported value other than 1, so the 0 that bindSession writes for an
    // unreported session qualifies.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM session WHERE is_reported != 1", 0));
  }

  @Override
  public List<UserSessionEntity> getAllSessions() {
    // Oldest first: start_date holds a numeric timestamp, so ordering by it orders by time.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM session ORDER BY start_date ASC", 0));
  }

  @Override
  public int sessionsCount() {
    // COUNT(*) always yields one row, so LIMIT 1 changes nothing. An empty table gives 0, and the
    // moveToFirst fallback also gives 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM session LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared read path: maps every row with readSession, then closes the cursor and releases the
  // pooled statement even if reading throws.
  private List<UserSessionEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UserSessionEntity> _result = new ArrayList<UserSessionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readSession(__dateConverter, _cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Static so EventDao_Impl.sessionOf reads sessions the same way, and columns are found by name.
  // end_date is tested for NULL first so that a missing end date becomes null, while start_date is
  // read directly as a long.
  static UserSessionEntity readSession(final DateConverter dateConverter, final Cursor _cursor) {
    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
    final Date _tmpEndDate = dateConverter.fromTimestamp(
        _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getLong(_cursorIndexOfEndDate));
    return new UserSessionEntity(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        dateConverter.fromTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "start_date"))),
        _tmpEndDate,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "number")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported")) != 0,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "context")));
  }

  // No outside converters are required, because DateConverter is created in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
