/*
 * Defines an SQLite database handle: queries that return Android Cursors, inserts and updates with
 * a conflict-algorithm code, direct SQL execution, compiled statements, and explicit transaction
 * control. Closing goes through Closeable.
 */
package db.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    public String getPath();


    public void beginTransaction();


    void endTransaction();

    public void setTransactionSuccessful();

    public long insert(String table, int conflictAlgorithm, ContentValues values);


    public Cursor rawQuery(String sql);

    /**
     * The SqliteQuery supplies both the SQL text, through getSql, and its argument binding,
     * through bindTo.
     */
    Cursor query(SqliteQuery sqliteQuery);

    Cursor queryWithSignal(SqliteQuery sqliteQuery, CancellationSignal signal);

    boolean inTransaction();

    /**
     * Both update and insert take a conflictAlgorithm int along with the table and ContentValues.
     * update adds a where clause whose placeholders are filled from whereArgs.
     */
    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

    void discard();

    void executeSql(String sql);

    void executeWithArgs(String sql, Object[] args);


    public  boolean isDbLockedByCurrentThread();

    List getAttachedDbs();

    public boolean isOpen();


    public SqliteStatement compileStatement(String program);
}
