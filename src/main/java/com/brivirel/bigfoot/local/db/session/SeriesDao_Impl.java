/*
 * Stores and reads series rows through Room in the same shape as the event DAO. Constructor-built
 * adapters bind through bindSeries for insert, update and delete, and each write method runs its
 * batch in one transaction. Reads go through the private query helper and readSeries.
 * notReportedSeriesWithEvents opens one transaction, reads the unreported series, then loads each
 * series' linked events through the SeriesEvent join and each event's session through
 * EventDao_Impl.sessionOf. bindSeries and readSeries are static so the session and event DAOs
 * write and read series columns the same way.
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
import java.util.List;

/**
 * Implements SeriesDao against the series table. Series with events are read with, through
 * SeriesEvent, their events and each event's session.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesDao_Impl extends SeriesDao {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<SeriesEntity> __insertionAdapterOfSeriesEntity;

  private final EntityDeletionOrUpdateAdapter<SeriesEntity> __deletionAdapterOfSeriesEntity;

  private final EntityDeletionOrUpdateAdapter<SeriesEntity> __updateAdapterOfSeriesEntity;

  public SeriesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesEntity = new EntityInsertionAdapter<SeriesEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a series whose id already exists instead of replacing it, and raises no
        // error.
        return "INSERT OR IGNORE INTO `series` (`id`,`type`,`start_date`,`is_reported`,`params`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SeriesEntity entity) {
        bindSeries(__dateConverter, statement, entity);
      }
    };
    this.__deletionAdapterOfSeriesEntity = new EntityDeletionOrUpdateAdapter<SeriesEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `series` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SeriesEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfSeriesEntity = new EntityDeletionOrUpdateAdapter<SeriesEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is bound at 1 and again at 6 from the same entity, so an update never moves a row
        // to a new id; a constraint conflict leaves the row unchanged.
        return "UPDATE OR IGNORE `series` SET `id` = ?,`type` = ?,`start_date` = ?,`is_reported` = ?,`params` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SeriesEntity entity) {
        bindSeries(__dateConverter, statement, entity);
        statement.bindString(6, entity.getId());
      }
    };
  }

  // Writes the five series columns at placeholders 1 to 5 in table order, and the update adapter
  // adds WHERE id at 6. The entity's date goes into start_date, the type is stored as the
  // constant's name, and reported is stored as 1 or 0.
  static void bindSeries(final DateConverter dateConverter, final SupportSQLiteStatement statement,
      final SeriesEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getType().name());
    statement.bindLong(3, dateConverter.dateToTimestamp(entity.getDate()));
    statement.bindLong(4, entity.getReported() ? 1 : 0);
    statement.bindString(5, entity.getParams());
  }

  // Reads the current row by column name, so it also works on the series.* join in EventDao_Impl.
  // The type text must be a SeriesEntityType constant name or valueOf throws, and is_reported
  // reads any non-zero value as true.
  static SeriesEntity readSeries(final DateConverter dateConverter, final Cursor _cursor) {
    return new SeriesEntity(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        SeriesEntityType.valueOf(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type"))),
        dateConverter.fromTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "start_date"))),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported")) != 0,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "params")));
  }

  @Override
  public void insert(final SeriesEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction per call, so a failure on any row rolls back the whole batch.
      __insertionAdapterOfSeriesEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SeriesEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SeriesEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity; an id with no row updates nothing.
      __updateAdapterOfSeriesEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends SeriesEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSeriesEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SeriesEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeriesEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends SeriesEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeriesEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SeriesEntity getSeries(final String id) {
    // Returns the first matching row, or null when the id is unknown.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from series where id=?", 1);
    _statement.bindString(1, id);
    final List<SeriesEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SeriesEntity> getSeries(final List<String> ids) {
    // Builds one ? per id; for example, two ids give in (?,?), bound at 1 and 2. Unknown ids are
    // left out, and the order is not tied to the list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from series where id in (");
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
  public List<SeriesEntity> notReportedSeries() {
    // Matches is_reported 0 only, in no fixed order; this is also the first step of
    // notReportedSeriesWithEvents.
    return query(RoomSQLiteQuery.acquire("select * from series where is_reported=0", 0));
  }

  @Override
  public List<SeriesWithEvents> notReportedSeriesWithEvents() {
    // The series list and every per-series lookup share this transaction, so all of them read one
    // state. For example, 2 series with 3 events each run 1 + 2 + 6 = 9 queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<SeriesEntity> _series = notReportedSeries();
      final List<SeriesWithEvents> _result = new ArrayList<SeriesWithEvents>(_series.size());
      for (SeriesEntity _item : _series) {
        // A series linked to no events gets an empty list.
        _result.add(new SeriesWithEvents(_item, eventsOf(_item.getId())));
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Loads the events linked to this series through SeriesEvent, in no fixed order, then each
  // event's session.
  private List<EventsWithSession> eventsOf(final String seriesId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `event`.* FROM `event` INNER JOIN `SeriesEvent` ON `event`.`id` = `SeriesEvent`.`eventId` WHERE `SeriesEvent`.`seriesId` = ?", 1);
    _statement.bindString(1, seriesId);
    final List<EventEntity> _events = new ArrayList<EventEntity>();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      while (_cursor.moveToNext()) {
        _events.add(EventDao_Impl.readEvent(__dateConverter, _cursor));
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    // The event cursor is already closed here, so the session lookups below never hold two cursors
    // open at once.
    final List<EventsWithSession> _result = new ArrayList<EventsWithSession>(_events.size());
    for (EventEntity _event : _events) {
      // The session is null when no session row matches the event's session_id.
      _result.add(new EventsWithSession(_event, EventDao_Impl.sessionOf(__db, __dateConverter, _event)));
    }
    return _result;
  }

  // Shared read path: maps every row with readSeries, then closes the cursor and releases the
  // pooled statement even on failure.
  private List<SeriesEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readSeries(__dateConverter, _cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Nothing has to be supplied from outside, because the DAO makes its own DateConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
