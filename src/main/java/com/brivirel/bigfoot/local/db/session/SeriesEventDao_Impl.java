/*
 * Writes rows of the SeriesEvent table, each linking one event id to one series id. There are no
 * reads here: the event and series DAOs query this table through joins. Three adapters built in
 * the constructor bind the two ids, and every write method runs its whole batch in one
 * transaction, so a failure on any link rolls back the call. A link is identified by the pair of
 * ids, never by either one alone.
 */
package com.brivirel.bigfoot.local.db.session;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Implements SeriesEventDao against the SeriesEvent join table, keyed by event and series id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesEventDao_Impl extends SeriesEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeriesEvent> __insertionAdapterOfSeriesEvent;

  private final EntityDeletionOrUpdateAdapter<SeriesEvent> __deletionAdapterOfSeriesEvent;

  private final EntityDeletionOrUpdateAdapter<SeriesEvent> __updateAdapterOfSeriesEvent;

  public SeriesEventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeriesEvent = new EntityInsertionAdapter<SeriesEvent>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a link that hits a constraint conflict is skipped without an error
        // instead of failing the batch.
        return "INSERT OR IGNORE INTO `SeriesEvent` (`eventId`,`seriesId`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SeriesEvent entity) {
        statement.bindString(1, entity.getEventId());
        statement.bindString(2, entity.getSeriesId());
      }
    };
    this.__deletionAdapterOfSeriesEvent = new EntityDeletionOrUpdateAdapter<SeriesEvent>(__db) {
      @Override
      public String createQuery() {
        // Both ids must match, so deleting one link leaves the event's other series and the
        // series' other events linked.
        return "DELETE FROM `SeriesEvent` WHERE `eventId` = ? AND `seriesId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SeriesEvent entity) {
        statement.bindString(1, entity.getEventId());
        statement.bindString(2, entity.getSeriesId());
      }
    };
    this.__updateAdapterOfSeriesEvent = new EntityDeletionOrUpdateAdapter<SeriesEvent>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take the entity's own pair, at 1 and 2 and again at 3 and 4. An
        // update can therefore only match the identical row and leaves its values as they were, so
        // moving an event to another series takes a delete and an insert.
        return "UPDATE OR IGNORE `SeriesEvent` SET `eventId` = ?,`seriesId` = ? WHERE `eventId` = ? AND `seriesId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SeriesEvent entity) {
        statement.bindString(1, entity.getEventId());
        statement.bindString(2, entity.getSeriesId());
        statement.bindString(3, entity.getEventId());
        statement.bindString(4, entity.getSeriesId());
      }
    };
  }

  @Override
  public void insert(final SeriesEvent... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All links of the call are written in one transaction and commit together.
      __insertionAdapterOfSeriesEvent.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SeriesEvent> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeriesEvent.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SeriesEvent... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSeriesEvent.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends SeriesEvent> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSeriesEvent.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SeriesEvent... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only links whose two ids both match are removed; the event and series rows themselves are
      // not touched here.
      __deletionAdapterOfSeriesEvent.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<? extends SeriesEvent> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeriesEvent.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No converters are required, since neither column needs conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
