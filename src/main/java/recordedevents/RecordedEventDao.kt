/*
 * Suspend access to stored tracking events: insert one, read all, delete a batch. Because delete
 * matches by uid, events inserted after a getAll are left alone.
 */
package recordedevents

import com.cynolor.appkit.tracking.backendtrackingapi.RecordedEvent

/** The recorded_event table of app-db (RecordedEventDao_Impl). */
interface RecordedEventDao {

    suspend fun insert(recordedEvent: RecordedEvent)

    /** Every recorded event, oldest first. */
    suspend fun getAll(): List<RecordedEvent>

    /** Removes the given events (matched by uid). */
    suspend fun delete(recordedEvents: List<RecordedEvent>)
}
