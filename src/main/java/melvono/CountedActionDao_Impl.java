/*
 * Reads and writes counted_actions through Room for coroutine callers. Both methods hand a
 * Callable to CoroutinesRoom.execute, which runs it and resumes the caller's continuation with the
 * result. The lookup binds the name into a pooled query and turns the first matching row into a
 * CountedAction. The write goes through one reusable insertion adapter inside a transaction.
 * ActionCounterRepository calls the lookup and then the write under its mutex to add one to a
 * count.
 */
package melvono;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CountedActionDao_Impl implements CountedActionDao {
    public final RoomDatabase database;
    /**
     * Built once per DAO. Its query and bind step turn a CountedAction into the three column
     * values.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public CountedActionDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, so an integer primary key can be assigned by
                // the table; a matching existing row is replaced.
                return "INSERT OR REPLACE INTO `counted_actions` (`uid`,`eventIdentifier`,`count`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // Room passes the entity as Object here; anything other than a CountedAction fails
                // the cast.
                bindCountedAction(statement, (CountedAction) entity);
            }

            public void bindCountedAction(SupportSQLiteStatement stmt, CountedAction value) {
                // Indices are 1-based and follow the column order in the query above.
                stmt.bindLong(1, value.getUid());
                // A null event identifier is bound as SQL NULL.
                if (value.getEventIdentifier() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventIdentifier());
                }
                stmt.bindLong(3, value.getCount());
            }
        };
    }

    @Override
    public Object findByEventIdentifier(String actionName, Continuation continuation) {
        // One placeholder, so the argument count is 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM counted_actions WHERE eventIdentifier = (?)", 1);
        // RoomSQLiteQuery arguments are numbered from 1.
        int argIndex = 1;
        // A null name binds NULL, and "= NULL" matches no row in SQL, so the result is then null.
        if (actionName == null) {
            query.bindNull(argIndex);
        } else {
            query.bindString(argIndex, actionName);
        }

        CancellationSignal cs = DBUtil.createCancellationSignal();
        // The false flag runs the read outside a transaction. The cancellation signal lets a
        // cancelled coroutine stop the running query.
        return CoroutinesRoom.execute(
                this.database, false, cs, new Callable() {
                    @Override
                    public CountedAction call() {
                        Cursor _cursor = DBUtil.query(database, query, false, null);
                        CountedAction _result = null;

                        try {
                            // Column positions are looked up by name before any row is read. A
                            // missing column throws instead of reading the wrong one.
                            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                            int _cursorIndexOfEventIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "eventIdentifier");
                            int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                            // Only the first row is read; no row gives a null result.
                            if (_cursor.moveToFirst()) {
                                int _tmpCount;
                                String _tmpEventIdentifier;
                                long _tmpUid;
                                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                                // A stored NULL identifier becomes null in the entity, mirroring
                                // how bindCountedAction writes a null name.
                                if (_cursor.isNull(_cursorIndexOfEventIdentifier)) {
                                    _tmpEventIdentifier = null;
                                } else {
                                    _tmpEventIdentifier = _cursor.getString(_cursorIndexOfEventIdentifier);
                                }

                                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                                _result = new CountedAction(_tmpUid, _tmpEventIdentifier, _tmpCount);
                            }
                        } finally {
                            // Cursor and query are released even if reading throws.
                            _cursor.close();
                            query.release();
                        }

                        // Resumes the caller with a CountedAction, or null when nothing matched.
                        return _result;
                    }
                },
                continuation);
    }



    @Override
    public Object insert(final CountedAction countedAction, Continuation continuation) {
        // The true flag marks this as a write transaction, so Room runs the callable with its
        // transaction dispatcher.
        return CoroutinesRoom.execute(
                this.database,
                true,
                new Callable() {
                    @Override
                    public Unit call() {
                        // If insert throws, the transaction ends without being marked successful
                        // and is rolled back.
                        database.beginTransaction();

                        try {
                            // With a uid of 0 this adds a row. With the uid of an existing row it
                            // replaces that row, which is how a count goes up.
                            CountedActionDao_Impl.this.insertionAdapter.insert(countedAction);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    /**
     * Always returns the shared immutable empty list.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
