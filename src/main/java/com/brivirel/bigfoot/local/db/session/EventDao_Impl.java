/*
 * Stores and reads event rows through Room. Three statement adapters, built once in the
 * constructor, turn EventEntity objects into INSERT, UPDATE and DELETE bindings through bindEvent,
 * and every write method runs its whole batch inside one transaction. Plain reads share the
 * private query helper, which maps each cursor row with readEvent and always closes the cursor and
 * releases the pooled statement. The with-series reads add a session lookup and a SeriesEvent join
 * for each event, all inside one transaction. bindEvent, readEvent and sessionOf are static and
 * package-visible, so the series and session DAOs bind and read these columns the same way.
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
 * Implements EventDao against the event table. Events with series are read with their session
 * and, through SeriesEvent, their series.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl extends EventDao {
  private final RoomDatabase __db;

  // One converter per DAO instance, passed into the static bind and read helpers so dates become
  // long timestamps on write and Date objects on read.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

  public EventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that hits a uniqueness or NOT NULL conflict is skipped without an
        // error. Inserting an event whose id already exists leaves the stored row untouched rather
        // than replacing it.
        return "INSERT OR IGNORE INTO `event` (`id`,`type`,`date`,`name`,`source`,`is_reported`,`session_id`,`params`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventEntity entity) {
        // Placeholders 1 to 8 follow the column list above, so the order in bindEvent must match
        // it.
        bindEvent(__dateConverter, statement, entity);
      }
    };
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `event` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventEntity entity) {
        // Only the id is bound, so any entity carrying the right id removes the row, whatever its
        // other fields hold.
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The new id at 1 and the matched id at 9 come from the same getter, so an update never
        // changes a row's id. With OR IGNORE, a conflicting row is left as it was and no error is
        // raised.
        return "UPDATE OR IGNORE `event` SET `id` = ?,`type` = ?,`date` = ?,`name` = ?,`source` = ?,`is_reported` = ?,`session_id` = ?,`params` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final EventEntity entity) {
        bindEvent(__dateConverter, statement, entity);
        statement.bindString(9, entity.getId());
      }
    };
  }

  // Writes the eight event columns at placeholders 1 to 8 in table order; callers that need WHERE
  // id bind it at 9. The type is stored as the enum constant's name, which readEvent parses back
  // with valueOf. Only source may be bound as NULL, and reported true binds 1 while false binds 0.
  static void bindEvent(final DateConverter dateConverter, final SupportSQLiteStatement statement,
      final EventEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getType().name());
    statement.bindLong(3, dateConverter.dateToTimestamp(entity.getDate()));
    statement.bindString(4, entity.getName());
    if (entity.getSource() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getSource());
    }
    statement.bindLong(6, entity.getReported() ? 1 : 0);
    statement.bindString(7, entity.getSession());
    statement.bindString(8, entity.getRawData());
  }

  // Builds one EventEntity from the cursor's current row, looking every column up by name. That
  // lets it read both select * and the event.* join in SeriesDao_Impl; a missing column throws. A
  // type text that is not an EventType constant name makes valueOf throw, and is_reported reads
  // any non-zero value as true.
  static EventEntity readEvent(final DateConverter dateConverter, final Cursor _cursor) {
    // The source index is fetched once because it is used twice: for the NULL test and for the
    // read.
    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
    return new EventEntity(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        EventType.valueOf(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type"))),
        dateConverter.fromTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "date"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_reported")) != 0,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "session_id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "params")));
  }

  @Override
  public void insert(final EventEntity... entity) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch shares one transaction. If any row throws, endTransaction runs
    // without the success mark and every row of the call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends EventEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EventEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity, and an entity whose id has no row changes
      // nothing.
      __updateAdapterOfEventEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends EventEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEventEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EventEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an entity whose row is already gone changes nothing and does not throw.
      __deletionAdapterOfEventEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends EventEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EventEntity getEvent(final String id) {
    // Reuses the list helper and returns the first row, or null when no event has this id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from event where id=?", 1);
    _statement.bindString(1, id);
    final List<EventEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<EventEntity> getEvents(final List<String> ids) {
    // Builds one placeholder per id; for example, three ids give in (?,?,?), bound at 1, 2 and 3.
    // Ids with no row are left out, and without an ORDER BY the result order does not follow the
    // ids list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from event where id in (");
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
  public List<EventsWithSeries> notReportedEventsWithSeries(final int limit) {
    // Newest events come first, with ties broken by session_id descending, so the limit keeps the
    // most recent unreported ones. SQLite treats a negative limit as no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from event where is_reported=0 order by date DESC, session_id DESC limit ?", 1);
    _statement.bindLong(1, limit);
    return queryWithSeries(_statement);
  }

  @Override
  public List<EventsWithSeries> notReportedEventsWithSeries() {
    // Same order as the limited form but uncapped; the statement takes no arguments, hence the
    // size of 0.
    return queryWithSeries(RoomSQLiteQuery.acquire("select * from event where is_reported=0 order by date DESC, session_id DESC", 0));
  }

  @Override
  public List<EventEntity> notReportedEvents(final String sessionId) {
    // Returns only this session's events with is_reported 0, in no fixed order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from event where session_id=? and is_reported=0", 1);
    _statement.bindString(1, sessionId);
    return query(_statement);
  }

  // Maps every row with readEvent into a list sized from the cursor count. The finally block
  // closes the cursor and releases the pooled statement even when reading throws, so the statement
  // must not be used after this call.
  private List<EventEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readEvent(__dateConverter, _cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the events, then each one's session and series, in one transaction.
   */
  private List<EventsWithSeries> queryWithSeries(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each event costs two more queries, one for its session and one for its series, so 10
      // events run 21 queries. The shared transaction keeps them reading one consistent state of
      // the database.
      final List<EventEntity> _events = query(_statement);
      final List<EventsWithSeries> _result = new ArrayList<EventsWithSeries>(_events.size());
      for (EventEntity _event : _events) {
        // The session is null when no session row has the event's session_id, and an event linked
        // to no series gets an empty list.
        _result.add(new EventsWithSeries(_event, sessionOf(__db, __dateConverter, _event),
            seriesOf(_event.getId())));
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Finds the event's session by session_id and reads it with SessionDao_Impl.readSession; it is
  // static so SeriesDao_Impl attaches sessions the same way. Only the first row is read, and null
  // is returned when none matches.
  static UserSessionEntity sessionOf(final RoomDatabase db, final DateConverter dateConverter,
      final EventEntity event) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `session` WHERE `id` = ?", 1);
    _statement.bindString(1, event.getSession());
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? SessionDao_Impl.readSession(dateConverter, _cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private List<SeriesEntity> seriesOf(final String eventId) {
    // Joins through SeriesEvent, so only series linked to this event id come back, in no fixed
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `series`.* FROM `series` INNER JOIN `SeriesEvent` ON `series`.`id` = `SeriesEvent`.`seriesId` WHERE `SeriesEvent`.`eventId` = ?", 1);
    _statement.bindString(1, eventId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SeriesEntity> _result = new ArrayList<SeriesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(SeriesDao_Impl.readSeries(__dateConverter, _cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters have to be supplied from outside, because this class creates its own
  // DateConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
