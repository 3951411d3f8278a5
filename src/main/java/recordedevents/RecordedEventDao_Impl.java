/*
 * Stores tracking events in recorded_event for coroutine callers. insert and delete each wrap one
 * adapter call in a transaction run by CoroutinesRoom.execute. getAll runs a pooled query with no
 * arguments and a cancellation signal, and maps every row to a RecordedEvent. The uid ties the
 * methods together: insert lets the table assign it, getAll reads it back, and delete matches on
 * it alone.
 */
package recordedevents;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cynolor.appkit.tracking.backendtrackingapi.RecordedEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of RecordedEventDao over the recorded_event table, in the form of the other
 * DAOs of app-db: writes run in a transaction, reads with a cancellation signal.
 */
public final class RecordedEventDao_Impl implements RecordedEventDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public RecordedEventDao_Impl(final RoomDatabase database) {
        this.database = database;
        // Unlike counted_actions, this insert uses ABORT. A row whose uid already exists makes the
        // insert throw, and the open transaction is rolled back rather than overwriting the row.
        this.insertionAdapter = new EntityInsertionAdapter<RecordedEvent>(database) {
            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, so a new event gets its uid from the table.
                return "INSERT OR ABORT INTO `recorded_event` (`uid`,`timeStamp`,`eventJson`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordedEvent entity) {
                // Binding 0 here is what the nullif in the query turns into NULL.
                statement.bindLong(1, entity.getUid());
                statement.bindLong(2, entity.getTimeStamp());
                if (entity.getEventJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEventJson());
                }
            }
        };
        // Only the uid is bound, so the other fields of the passed events do not affect which row
        // is deleted.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RecordedEvent>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `recorded_event` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordedEvent entity) {
                statement.bindLong(1, entity.getUid());
            }
        };
    }

    @Override
    public Object insert(final RecordedEvent recordedEvent, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(recordedEvent);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<RecordedEvent>> continuation) {
        // No arguments. Rows come oldest first by timeStamp, while events with equal timeStamps
        // come back in no fixed order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recorded_event ORDER BY timeStamp ASC", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<RecordedEvent>>() {
            @Override
            public List<RecordedEvent> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int columnUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int columnTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int columnEventJson = CursorUtil.getColumnIndexOrThrow(cursor, "eventJson");
                    // Sized to the row count up front. An empty table gives an empty list, never
                    // null.
                    List<RecordedEvent> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL eventJson stays null in the RecordedEvent, matching the bindNull
                        // in the insert adapter.
                        String eventJson = cursor.isNull(columnEventJson) ? null : cursor.getString(columnEventJson);
                        result.add(new RecordedEvent(cursor.getLong(columnUid), cursor.getLong(columnTimeStamp), eventJson));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final List<RecordedEvent> recordedEvents, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple runs the delete once per event. Inside the one transaction,
                    // either all of them are removed or, if one throws, none are. An empty list
                    // deletes nothing, and a uid with no row simply matches nothing.
                    deletionAdapter.handleMultiple(recordedEvents);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
