/*
 * Pairs an SQL string with code that binds its arguments onto a SqliteProgram.
 */
package db.sqlite;

public interface SqliteQuery {
    public void bindTo(SqliteProgram program);

    public String getSql();
}
