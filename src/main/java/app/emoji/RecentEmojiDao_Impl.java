/*
 * Implements the recent-emoji DAO on a Room database. The insert runs a prepared INSERT OR REPLACE
 * inside a transaction. Both reads run the same newest-first query and share readItems to turn
 * rows into picker items. Suspend methods hand their work to CoroutinesRoom, which returns either
 * the result or a suspension marker.
 */
package app.emoji;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentEmojiDao_Impl implements RecentEmojiDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; it owns the compiled statement and binds one entity at
  // a time.
  private final EntityInsertionAdapter<RecentEmoji> __insertionAdapterOfRecentEmoji;

  public RecentEmojiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentEmoji = new EntityInsertionAdapter<RecentEmoji>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes a row whose key clashes and inserts the new one, so re-picking an
        // emoji stores its new timestamp.
        return "INSERT OR REPLACE INTO `recentEmoji` (`unicode`,`emoji`,`name`,`shortName`,`category`,`timestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentEmoji entity) {
        // Indices 1 to 6 follow the column list above, from unicode to timestamp. Reordering
        // either side would store values in the wrong columns.
        statement.bindString(1, entity.getUnicode());
        statement.bindString(2, entity.getEmoji());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getShortName());
        statement.bindString(5, entity.getCategory());
        statement.bindLong(6, entity.getTimestamp());
      }
    };
  }

  @Override
  public Object insert(final RecentEmoji emoji, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentEmoji.insert(emoji);
          // Reached only if insert returns normally; otherwise endTransaction rolls the write
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecent(final Continuation<? super List<EmojiItem>> $completion) {
    final String _sql = "SELECT * FROM recentEmoji ORDER BY timestamp DESC";
    // The query has no bind arguments. The statement comes from Room's pool and must be released
    // after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EmojiItem>>() {
      @Override
      @NonNull
      public List<EmojiItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readItems(_cursor);
        } finally {
          _cursor.close();
          // Released in finally, so the pooled statement is returned even when reading fails.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<EmojiItem>> getRecentLiveData() {
    final String _sql = "SELECT * FROM recentEmoji ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query each time the recentEmoji table is invalidated while the LiveData is
    // active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"recentEmoji"}, false, new Callable<List<EmojiItem>>() {
      @Override
      @Nullable
      public List<EmojiItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement only once the callable is garbage collected, because every re-run
        // reuses it.
        _statement.release();
      }
    });
  }

  // Looks up each column index by name once, then builds one item per row in cursor order, which
  // keeps the newest-first order. An empty table yields an empty list, and timestamp is not read.
  private static List<EmojiItem> readItems(final Cursor _cursor) {
    final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
    final int _cursorIndexOfUnicode = CursorUtil.getColumnIndexOrThrow(_cursor, "unicode");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final List<EmojiItem> _result = new ArrayList<EmojiItem>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final EmojiItem _item;
      final String _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
      final String _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
      final String _tmpUnicode = _cursor.getString(_cursorIndexOfUnicode);
      final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
      // Arguments follow EmojiItem's constructor order, not the table's: emoji, name, shortName,
      // unicode, category. Swapping two strings would still compile but fill the item wrongly.
      _item = new EmojiItem(_tmpEmoji,_tmpName,_tmpShortName,_tmpUnicode,_tmpCategory);
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is a plain string or long.
    return Collections.emptyList();
  }
}
