package melvono;

import ag.c0_2;
import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.a0_2;
import androidx.room.f_2;
import androidx.room.k_2;
import androidx.room.w_2;
import fg.d_2;
import i2.a_2;
import i2.b_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MelvoNoDaoImpl implements MelvoNoDao {
    public final w_2 database;
    public final k_2 insertionAdapter;

    public MelvoNoDaoImpl(final w_2 database) {
        this.database = database;
        this.insertionAdapter = new k_2(database) {
            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, so an integer primary key can be assigned by
                // the table; a matching existing row is replaced.
                return "INSERT OR REPLACE INTO `counted_actions` (`uid`,`eventIdentifier`,`count`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(final k2.k_2 statement, final Object entity) {
                bindCountedAction(statement, (CountedAction) entity);
            }

            public void bindCountedAction(k2.k_2 stmt, CountedAction value) {
                // Indices are 1-based and follow the column order in the query above.
                stmt.S(1, value.getUid());
                // A null event identifier is bound as SQL NULL.
                if (value.getEventIdentifier() == null) {
                    stmt.r0(2);
                } else {
                    stmt.w(2, value.getEventIdentifier());
                }
                stmt.S(3, value.getCount());
            }
        };
    }

    @Override
    public Object findByEventIdentifier(String actionName, d_2 continuationTwo) {
        // One placeholder, so the argument count is 1.
        final a0_2 query = a0_2.e("SELECT * FROM counted_actions WHERE eventIdentifier = (?)", 1);
        int argIndex = 1;
        // A null name binds NULL, and "= NULL" matches no row in SQL, so the result is then null.
        if (actionName == null) {
            query.r0(argIndex);
        } else {
            query.w(argIndex, actionName);
        }

        CancellationSignal cs = b_2.a();
        return f_2.a(
                this.database, false, cs, new Callable() {
                    @Override
                    public CountedAction call() {
                        Cursor _cursor = b_2.c(database, query, false, null);
                        CountedAction _result = null;

                        try {
                            int _cursorIndexOfUid = a_2.e(_cursor, "uid");
                            int _cursorIndexOfEventIdentifier = a_2.e(_cursor, "eventIdentifier");
                            int _cursorIndexOfCount = a_2.e(_cursor, "count");
                            // Only the first row is read; no row gives a null result.
                            if (_cursor.moveToFirst()) {
                                int _tmpCount;
                                String _tmpEventIdentifier;
                                long _tmpUid;
                                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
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
                            query.i();
                        }

                        return _result;
                    }
                },
                continuationTwo);
    }



    @Override
    public Object insert2(final CountedAction countedAction, d_2 continuationTwo) {
        return f_2.b(
                this.database,
                true,
                new Callable() {
                    @Override
                    public c0_2 call() {
                        // If insert throws, the transaction ends without being marked successful
                        // and is rolled back.
                        database.beginTransaction();

                        try {
                            MelvoNoDaoImpl.this.insertionAdapter.insert(countedAction);
                            database.setTransactionSuccessful();
                            return c0_2.a;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuationTwo);
    }

    /**
     * Always returns the shared immutable empty list.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
