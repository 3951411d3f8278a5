/*
 * Stores events as JSON rows through the DAO. sync reads every row and posts those with JSON in
 * one request, together with the app language and the install time in seconds. It deletes the rows
 * it read only after the send returns.
 */
package app.tracking

import android.content.Context
import app.util3.getAppLanguageTag
import app.util3.getInstallTime
import app.util3.getLocale
import app.util3.millisToSeconds
import app.util3.toJson2
import com.cynolor.appkit.tracking.backendtrackingapi.RecordedEvent
import com.cynolor.appkit.tracking.backendtrackingapi.TrackingApi
import kotlinx.serialization.json.Json
import logging.Logger
import recordedevents.RecordedEventDao

/**
 * The events for the tracking backend: they are kept in app-db's recorded_event table until [sync]
 * sends them (POST /v3/tracking) and removes those it sent. A failed send keeps them for the next
 * sync.
 */
class TrackingRepository(
    private val context: Context,
    private val recordedEventDao: RecordedEventDao,
    private val trackingApi: TrackingApi,
) {

    suspend fun saveEvent(storedEvent: StoredEvent) {
        recordedEventDao.insert(RecordedEvent(0, storedEvent.createdAt, storedEvent.event.toJson2()))
    }

    suspend fun sync() {
        try {
            val recordedEvents = recordedEventDao.getAll()
            // An empty table sends no request.
            if (recordedEvents.isEmpty()) return
            // Rows without JSON are left out of the request but are in the list deleted below, so
            // they are dropped too.
            val events = recordedEvents.mapNotNull { recorded ->
                recorded.eventJson?.let {
                    TrackingApi.EventsRequestBody.Event(recorded.timeStamp.millisToSeconds(), Json.parseToJsonElement(it))
                }
            }
            trackingApi.sendEvents(
                TrackingApi.EventsRequestBody(
                    events,
                    context.getLocale().getAppLanguageTag(),
                    context.getInstallTime().millisToSeconds(),
                )
            )
            // Rows saved after getAll are not in this list and wait for the next sync.
            recordedEventDao.delete(recordedEvents)
        } catch (e: Exception) {
            // Any failure, including one row's unparsable JSON, aborts the whole send and deletes
            // nothing.
            Logger.logException(e)
        }
    }
}
