/*
 * Implements DictionaryService with Room over one DictionaryEntry table whose columns are id, word
 * and syncStatus. Each suspending read acquires a RoomSQLiteQuery, runs it through
 * CoroutinesRoom.execute, maps cursor rows to DictionaryEntry objects and releases the query in a
 * finally block. Writes run inside an explicit transaction, using the adapters and shared
 * statements the constructor builds once. search and observeNotDeleted return
 * LimitOffsetPagingSource objects over the same table instead. A syncStatus of 2 marks a row as
 * removed: the not-deleted queries hide it, fetchPending includes it and deleteMarkedForDeletion
 * purges it.
 */
package app.dictionary;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DictionaryServiceImpl implements DictionaryService {
    /**
     * Shared statements are compiled once per DAO and reused. Each write method acquires one,
     * executes it and releases it, so the next call can take the same statement again.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final SharedSQLiteStatement deleteMarkedForDeletionStatement;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityInsertionAdapter insertOrReplaceAdapter;
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * The constructor only builds statement objects bound to this database; no SQL runs until a
     * method acquires and executes one of them.
     */
    public DictionaryServiceImpl(RoomDatabase database) {
        this.database = database;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<DictionaryEntry>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entry that has not been stored yet is
                // inserted without an explicit id, while any other id is written as given. For
                // example, (0, "cat", 1) binds (NULL, "cat", 1). Any existing row that conflicts
                // is replaced.
                return "INSERT OR REPLACE INTO `DictionaryEntry` (`id`,`word`,`syncStatus`) VALUES (nullif(?, 0),?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, DictionaryEntry entry) {
                // Parameters follow the column list: 1 is id, 2 is word, 3 is syncStatus. A null
                // word is bound explicitly as SQL NULL.
                statement.bindLong(1, entry.getId());
                if (entry.getWord() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getWord());
                }
                statement.bindLong(3, entry.getSyncStatus());
            }
        };
        this.insertAdapter = new EntityInsertionAdapter<DictionaryEntry>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR ABORT makes a key conflict fail the statement and throw, where
                // insertOrReplaceAdapter would overwrite the existing row.
                return "INSERT OR ABORT INTO `DictionaryEntry` (`id`,`word`,`syncStatus`) VALUES (nullif(?, 0),?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, DictionaryEntry entry) {
                statement.bindLong(1, entry.getId());
                if (entry.getWord() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getWord());
                }
                statement.bindLong(3, entry.getSyncStatus());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DictionaryEntry>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Deletion matches on id alone; word and syncStatus are ignored, and an entry
                // whose id matches no row deletes nothing.
                return "DELETE FROM `DictionaryEntry` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, DictionaryEntry entry) {
                statement.bindLong(1, entry.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DictionaryEntry>(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Every column is overwritten from the entry, so a null word clears the stored
                // word. The id is written back as the value it is matched on, so the row keeps its
                // key.
                return "UPDATE OR ABORT `DictionaryEntry` SET `id` = ?,`word` = ?,`syncStatus` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, DictionaryEntry entry) {
                statement.bindLong(1, entry.getId());
                if (entry.getWord() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getWord());
                }
                statement.bindLong(3, entry.getSyncStatus());
                // Parameter 4 is the WHERE key, the same id bound in parameter 1.
                statement.bindLong(4, entry.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes every row whatever its sync status, including rows that fetchPending
                // would still report.
                return "DELETE FROM DictionaryEntry";
            }
        };
        this.deleteMarkedForDeletionStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Status 2 here must match the "!= 2" filters in fetchNotDeleted, search,
                // observeNotDeleted and existsNotDeletedWord; changing one without the others lets
                // rows fall into both sets or neither.
                return "DELETE FROM DictionaryEntry WHERE syncStatus = 2";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.dictionary.DictionaryService
    public Object fetchNotDeleted(Continuation continuation) {
        // Besides status 2, the != 2 test also drops rows whose syncStatus is NULL, because a
        // comparison with NULL is never true in SQL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DictionaryEntry WHERE syncStatus != 2", 0);
        // The false argument means no transaction. The cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<DictionaryEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<DictionaryEntry> call() throws Exception {
                String word;
                // The query is released in the finally block, back to Room's pool, which is why
                // each call of this method acquires its own query.
                Cursor cursor = DBUtil.query(DictionaryServiceImpl.this.database, query, false, null);
                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                    int columnSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                    // getCount pre-sizes the list to the row count. An empty result gives an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnId);
                        if (cursor.isNull(columnWord)) {
                            word = null;
                        } else {
                            word = cursor.getString(columnWord);
                        }
                        arrayList.add(new DictionaryEntry(id, word, cursor.getInt(columnSyncStatus)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object existsWord(String word, Continuation continuation) {
        // Matches rows of any status, including those marked 2; existsNotDeletedWord is the
        // variant that skips them.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM DictionaryEntry WHERE word = ?)", 1);
        // Binding NULL makes the test word = NULL, which is never true, so a null word yields
        // FALSE.
        if (word == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, word);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() throws Exception {
                Boolean valueOf;
                Integer num;
                Cursor cursor = DBUtil.query(DictionaryServiceImpl.this.database, query, false, null);
                try {
                    // SELECT EXISTS returns one row holding 0 or 1, so the result is normally TRUE
                    // or FALSE. The null branches cover only an empty cursor or a NULL value.
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                        if (num == null) {
                            valueOf = null;
                        } else {
                            valueOf = Boolean.valueOf(num.intValue() != 0);
                        }
                    } else {
                        valueOf = null;
                    }
                    return valueOf;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object deleteAll(Continuation continuation) {
        // Runs with inTransaction set to true. The explicit begin and end calls still wrap the
        // statement, so if the delete throws before setTransactionSuccessful, endTransaction rolls
        // it back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = DictionaryServiceImpl.this.deleteAllStatement.acquire();
                DictionaryServiceImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DictionaryServiceImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DictionaryServiceImpl.this.database.endTransaction();
                    // The release happens after endTransaction in the finally block, so the
                    // statement goes back for reuse even when the delete throws.
                    DictionaryServiceImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public PagingSource search(String word) {
        // Matches the argument anywhere in the word. For example, "an" finds "Banana" and "and",
        // and SQLite's LIKE ignores ASCII case by default. A % or _ inside the argument acts as a
        // wildcard. An empty string matches every non-null word, and a null argument matches
        // nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DictionaryEntry WHERE syncStatus != 2 AND word LIKE '%' || ? || '%' ORDER BY word COLLATE NOCASE ASC", 1);
        if (word == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, word);
        }
        // Passing the table name lets Room invalidate this paging source when DictionaryEntry
        // changes. The bound query is reused with LIMIT and OFFSET for each page.
        return new LimitOffsetPagingSource<DictionaryEntry>(query, this.database, "DictionaryEntry") {
            @Override // androidx.room.paging.LimitOffsetPagingSource
            public List<DictionaryEntry> convertRows(Cursor cursor) {
                int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                int columnSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new DictionaryEntry(cursor.getInt(columnId), cursor.isNull(columnWord) ? null : cursor.getString(columnWord), cursor.getInt(columnSyncStatus)));
                }
                return arrayList;
            }
        };
    }

    @Override // app.dictionary.DictionaryService
    public Object existsNotDeletedWord(String word, Continuation continuation) {
        // Same as existsWord except that rows with status 2 are skipped. A word marked for
        // deletion therefore reports FALSE here but TRUE in existsWord.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM DictionaryEntry WHERE word = ? AND syncStatus != 2)", 1);
        if (word == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, word);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() throws Exception {
                Boolean valueOf;
                Integer num;
                Cursor cursor = DBUtil.query(DictionaryServiceImpl.this.database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                        if (num == null) {
                            valueOf = null;
                        } else {
                            valueOf = Boolean.valueOf(num.intValue() != 0);
                        }
                    } else {
                        valueOf = null;
                    }
                    return valueOf;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object fetchPending(Continuation continuation) {
        // Returns statuses 2, 1 and -1; other statuses such as 0 are left out. Rows with status 2
        // are therefore both pending and removed by deleteMarkedForDeletion.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DictionaryEntry WHERE syncStatus = 2 OR syncStatus = 1 OR syncStatus = -1", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<DictionaryEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<DictionaryEntry> call() throws Exception {
                String word;
                Cursor cursor = DBUtil.query(DictionaryServiceImpl.this.database, query, false, null);
                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                    int columnSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Like fetchNotDeleted, but the mapped rows are the pending set selected
                        // above.
                        int id = cursor.getInt(columnId);
                        if (cursor.isNull(columnWord)) {
                            word = null;
                        } else {
                            word = cursor.getString(columnWord);
                        }
                        arrayList.add(new DictionaryEntry(id, word, cursor.getInt(columnSyncStatus)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object deleteMarkedForDeletion(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = DictionaryServiceImpl.this.deleteMarkedForDeletionStatement.acquire();
                DictionaryServiceImpl.this.database.beginTransaction();
                try {
                    // A single statement deletes all rows with status 2. Afterwards neither
                    // fetchPending nor any other query sees them.
                    statement.executeUpdateDelete();
                    DictionaryServiceImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DictionaryServiceImpl.this.database.endTransaction();
                    DictionaryServiceImpl.this.deleteMarkedForDeletionStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object count(Continuation continuation) {
        // Counts every row, including those with status 2, so it can exceed the number that
        // observeNotDeleted pages through.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DictionaryEntry", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Cursor cursor = DBUtil.query(DictionaryServiceImpl.this.database, query, false, null);
                try {
                    // COUNT(*) always yields one row, so null would appear only for an empty
                    // cursor or a NULL value.
                    return (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public PagingSource observeNotDeleted() {
        // NOCASE ordering places "apple" and "Apple" together. Rows with equal keys have no
        // further ordering, so their relative order between pages is not fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DictionaryEntry WHERE syncStatus != 2 ORDER BY word COLLATE NOCASE ASC", 0);
        return new LimitOffsetPagingSource<DictionaryEntry>(query, this.database, "DictionaryEntry") {
            @Override // androidx.room.paging.LimitOffsetPagingSource
            public List<DictionaryEntry> convertRows(Cursor cursor) {
                int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int columnWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                int columnSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new DictionaryEntry(cursor.getInt(columnId), cursor.isNull(columnWord) ? null : cursor.getString(columnWord), cursor.getInt(columnSyncStatus)));
                }
                return arrayList;
            }
        };
    }

    @Override // app.dictionary.DictionaryService
    public Object getAll(Continuation continuation) {
        // Returns every row of any status, unlike fetchNotDeleted.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DictionaryEntry", 0);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<DictionaryEntry>>() {
            @Override // java.util.concurrent.Callable
            public List<DictionaryEntry> call() throws Exception {
                String word;
                Cursor cursor = DBUtil.query(DictionaryServiceImpl.this.database, query, false, null);
                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                    int columnSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnId);
                        if (cursor.isNull(columnWord)) {
                            word = null;
                        } else {
                            word = cursor.getString(columnWord);
                        }
                        arrayList.add(new DictionaryEntry(id, word, cursor.getInt(columnSyncStatus)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object updateAll(final DictionaryEntry[] entries, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DictionaryServiceImpl.this.database.beginTransaction();
                try {
                    // handleMultiple binds and runs the update once per entry, and an entry whose
                    // id matches no row changes nothing. If one entry hits an abort conflict,
                    // setTransactionSuccessful is skipped, and endTransaction rolls back the
                    // earlier entries too.
                    DictionaryServiceImpl.this.updateAdapter.handleMultiple(entries);
                    DictionaryServiceImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DictionaryServiceImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object insertOrReplace(final DictionaryEntry[] entries, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DictionaryServiceImpl.this.database.beginTransaction();
                try {
                    // All entries are inserted in one transaction, and a conflicting row is
                    // replaced rather than causing a failure. An empty array commits an empty
                    // transaction.
                    DictionaryServiceImpl.this.insertOrReplaceAdapter.insert(entries);
                    DictionaryServiceImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DictionaryServiceImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object deleteEntries(final DictionaryEntry[] entries, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DictionaryServiceImpl.this.database.beginTransaction();
                try {
                    // Each entry is deleted by id within one transaction, so either all deletions
                    // commit or, on an exception, none do.
                    DictionaryServiceImpl.this.deleteAdapter.handleMultiple(entries);
                    DictionaryServiceImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DictionaryServiceImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.dictionary.DictionaryService
    public Object findByWord(String word, Continuation continuation) {
        // No status filter is applied, so a word marked for deletion is still found.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DictionaryEntry WHERE word = ?", 1);
        if (word == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, word);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<DictionaryEntry>() {
            @Override // java.util.concurrent.Callable
            public DictionaryEntry call() throws Exception {
                DictionaryEntry entry;
                String foundWord;
                Cursor cursor = DBUtil.query(DictionaryServiceImpl.this.database, query, false, null);
                try {
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
                    int columnSyncStatus = CursorUtil.getColumnIndexOrThrow(cursor, "syncStatus");
                    // Only the first row is read if several rows share the word. When no row
                    // matches, including for a null word, the result is null.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(columnId);
                        if (cursor.isNull(columnWord)) {
                            foundWord = null;
                        } else {
                            foundWord = cursor.getString(columnWord);
                        }
                        entry = new DictionaryEntry(id, foundWord, cursor.getInt(columnSyncStatus));
                    } else {
                        entry = null;
                    }
                    return entry;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
