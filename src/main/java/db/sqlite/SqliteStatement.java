/*
 * Defines a bindable compiled statement that runs as an insert or as an update/delete.
 */
package db.sqlite;

public interface SqliteStatement extends SqliteProgram {
    public long executeInsert();

    public int executeUpdateDelete();
}
