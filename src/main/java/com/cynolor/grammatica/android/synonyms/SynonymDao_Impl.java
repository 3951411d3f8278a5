/*
 * Runs the getSynonyms query with Room's pooled statement and cursor helpers. It binds the word
 * blob, reads each row into a SynonymEntity in score order and always releases the cursor and
 * statement.
 */
package com.cynolor.grammatica.android.synonyms;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import synonyms.SynonymEntity;

/**
 * Room-generated form of SynonymDao. The query runs synchronously on the calling thread.
 */
@SuppressWarnings("unchecked")
public final class SynonymDao_Impl implements SynonymDao {
  private final RoomDatabase __db;

  public SynonymDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * The query needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<SynonymEntity> getSynonyms(final byte[] word) {
    final String _sql = "SELECT * FROM synonyms WHERE word = ? ORDER BY score DESC";
    // Borrows a pooled statement with one argument slot; it is returned in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument indexes start at 1.
    int _argIndex = 1;
    _statement.bindBlob(_argIndex, word);
    // Room rejects this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // false uses the cursor as is without copying it; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfSynonym = CursorUtil.getColumnIndexOrThrow(_cursor, "synonym");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      // No rows give an empty list, never null.
      final List<SynonymEntity> _result = new ArrayList<SynonymEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final byte[] _tmpWord = _cursor.getBlob(_cursorIndexOfWord);
        final byte[] _tmpSynonym = _cursor.getBlob(_cursorIndexOfSynonym);
        final String _tmpPos = _cursor.getString(_cursorIndexOfPos);
        final float _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        _result.add(new SynonymEntity(_tmpIndex, _tmpWord, _tmpSynonym, _tmpPos, _tmpScore));
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is closed and the statement released.
      _cursor.close();
      _statement.release();
    }
  }
}
