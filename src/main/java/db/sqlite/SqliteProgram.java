/*
 * Defines a Closeable target for binding values to numbered parameters of compiled SQL, with one
 * bind method per value type, including null.
 */
package db.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {

    public void bindNull(int index);

    public void bindLong(int index, long value);

    public void bindDouble(int index, double value);

    public void bindBlob(int index, byte[] value);

    public void bindString(int index, String value);
}
