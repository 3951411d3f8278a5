/*
 * Stores analytics sessions, events and series in the local database, and global key-value
 * properties in a Prefs store. startSession inserts a session row and sets currentSessionId, which
 * saveEvents, setContext, getContext, mayStop and stopSession depend on. saveEvents writes each
 * event row and then upserts its series and links them to the event. submitReported takes a sent
 * Payload and marks the matching rows as reported, leaving the open session unreported. Saving
 * events with no explicit session id before startSession throws.
 */
package com.brivirel.bigfoot.local

import com.brivirel.bigfoot.BigFootContext
import com.brivirel.bigfoot.local.db.DatabaseManager
import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.EventsWithSeries
import com.brivirel.bigfoot.local.db.session.SeriesEntity
import com.brivirel.bigfoot.local.db.session.SeriesEvent
import com.brivirel.bigfoot.local.db.session.SeriesWithEvents
import com.brivirel.bigfoot.local.db.session.UserSessionEntity
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.rawData
import com.brivirel.bigfoot.model.series.Series
import com.brivirel.bigfoot.remote.request.Payload
import com.brivirel.bigfoot.util.BigFootLog
import com.brivirel.bigfoot.util.Prefs
import com.brivirel.bigfoot.util.format
import com.brivirel.bigfoot.util.rawData as collectionRawData
import org.json.JSONObject
import java.util.Date
import java.util.UUID

class SessionStorage {

    companion object {
        private const val KEY_PROPERTIES_STORAGE = "globalBigFootProperties"
    }

    private val databaseManager: DatabaseManager =
        DatabaseManager(BigFootContext.app)

    private val propertiesStorage = Prefs(KEY_PROPERTIES_STORAGE)

    private val eventNameProvider = EventNameProvider(this)

    /**
     * Id of the open session, set by startSession and cleared by stopSession. Null means events
     * can only be saved with an explicit session id.
     */
    var currentSessionId: String? = null

    /**
     * The event row is inserted before this runs in saveEvents. The SeriesEvent link is inserted
     * whether the series was new or merged into an existing row.
     */
    private fun applySeries(event: BigFootEvent, eventEntity: EventEntity) {
        event.series.forEach {
            val seriesEntity = databaseManager.seriesDao.getSeries(it.id)
            if (seriesEntity != null) {
                update(seriesEntity, it)
            } else {
                insert(it)
            }
            databaseManager.seriesEventDao.insert(
                SeriesEvent(eventEntity.id, it.id)
            )
        }
    }

    private fun generateEvent(event: BigFootEvent, sessionId: String?): EventEntity {
        // An explicit session id takes precedence; null falls back to the open session.
        val nonNullSessionId = sessionId ?: currentSessionId
        if (nonNullSessionId == null) {
            BigFootLog.e("Trying to save event $event in not initialized session")
            throw IllegalStateException("Attempts to save event in not initialized session")
        }
        // Each call draws a fresh UUID, so saving the same event twice produces two separate rows.
        return EventEntity(
            id = UUID.randomUUID().toString(),
            type = event.type.toLocalType(),
            date = event.date,
            name = eventNameProvider.provide(event),
            source = event.eventSource,
            reported = false,
            session = nonNullSessionId,
            rawData = event.rawData()
        )
    }

    /**
     * The date is the insertion time, not the event date, and params are stored as JSON text.
     */
    private fun insert(series: Series) {
        databaseManager.seriesDao.insert(
            SeriesEntity(
                id = series.id,
                type = series.type.toLocalType(),
                date = Date(),
                reported = false,
                params = series.params.toString()
            )
        )
    }

    /**
     * Incoming keys overwrite stored ones and stored keys missing from the update survive. For
     * example, stored {"a":1,"b":2} merged with {"b":3} gives {"a":1,"b":3}. The row is reset to
     * unreported so the changed series is sent again.
     */
    private fun update(seriesEntity: SeriesEntity, series: Series) {
        val paramsJson = JSONObject(seriesEntity.params)
        val iterator = series.params.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            paramsJson.put(key, series.params.get(key))
        }

        databaseManager.seriesDao.update(
            seriesEntity.copy(reported = false, params = paramsJson.toString())
        )
    }

    /**
     * Returns null when no session is open, when the context text is not parseable JSON, or when
     * the key is absent, because runCatching swallows the exception thrown by getString.
     */
    fun getContext(key: String): String? {
        return getCurrentSession()?.context
            ?.runCatching { JSONObject(this).getString(key) }
            ?.getOrNull()
    }

    fun getCurrentSession(): UserSessionEntity? {
        val session = currentSessionId ?: return null
        return databaseManager.sessionDao.getSession(session)
    }

    fun getNotReportedEvents(): List<EventsWithSeries> {
        return databaseManager.eventDao.notReportedEventsWithSeries()
    }

    fun getNotReportedSeries(): List<SeriesEntity> {
        return databaseManager.seriesDao.notReportedSeries()
    }

    fun getNotReportedSeriesWithEvents(): List<SeriesWithEvents> {
        return databaseManager.seriesDao.notReportedSeriesWithEvents()
    }

    fun getNotReportedSessions(): List<UserSessionEntity> {
        return databaseManager.sessionDao.getAllNotReportedSessions()
    }

    fun getProperty(key: String): String? = propertiesStorage.get(key)

    /**
     * The next session number is the stored row count plus one, so with 4 sessions stored it
     * returns 5. startSession calls this before inserting, so the first session gets number 1.
     */
    fun getSession(): Int {
        return databaseManager.sessionDao.sessionsCount() + 1
    }

    /**
     * Stamps an end date but keeps currentSessionId, so the session stays open. A later mayStop or
     * stopSession overwrites that end date.
     */
    fun mayStop() {
        val currentSession = getCurrentSession() ?: return
        val stopped = currentSession.copy(endDate = Date())
        databaseManager.sessionDao.update(stopped)
    }

    fun notReportedEvents(limit: Int): List<EventsWithSeries> {
        return databaseManager.eventDao.notReportedEventsWithSeries(limit)
    }

    fun properties(): Map<String, String> {
        return propertiesStorage.all()
    }

    fun removeProperty(key: String) {
        BigFootLog.d("Removing user property: key = $key")
        propertiesStorage.remove(key)
    }

    fun saveEvents(
        events: List<BigFootEvent>,
        sessionId: String? = currentSessionId
    ): List<EventEntity> {
        // Events are handled in list order, each inserted immediately. If generateEvent throws
        // partway through, the events already processed remain stored.
        return events.map { event ->
            val eventEntity = generateEvent(event, sessionId)
            databaseManager.eventDao.insert(eventEntity)
            applySeries(event, eventEntity)
            eventEntity
        }
    }

    fun session(number: Int): UserSessionEntity? {
        return databaseManager.sessionDao.getSession(number)
    }

    /**
     * Does nothing beyond logging when no session is open. New values overwrite same-named keys.
     * reported is reset so the updated context is sent again.
     */
    fun setContext(properties: Map<String, String>) {
        BigFootLog.d("Session context defined $properties")
        val currentSession = getCurrentSession() ?: return
        val context = JSONObject(currentSession.context)
        properties.forEach {
            context.put(it.key, it.value)
        }
        val contextValue = context.toString()
        val updatedSession = currentSession.copy(reported = false, context = contextValue)
        databaseManager.sessionDao.update(updatedSession)
    }

    fun setProperty(properties: Map<String, String>) {
        BigFootLog.d("User property [$properties] defined")
        propertiesStorage.setAll(properties)
    }

    /**
     * Any previously open session is not stopped here; currentSessionId is simply replaced.
     */
    fun startSession() {
        val sessionId = UUID.randomUUID().toString()
        val session = UserSessionEntity(
            id = sessionId,
            startDate = Date(),
            endDate = null,
            number = getSession(),
            reported = false,
            context = emptyMap<String, String>().collectionRawData()
        )
        databaseManager.sessionDao.insert(session)
        currentSessionId = sessionId
        BigFootLog.d("New session added locally: $session")
    }

    fun stopSession() {
        val currentSession = getCurrentSession() ?: return
        val stopped = currentSession.copy(endDate = Date())
        databaseManager.sessionDao.update(stopped)
        currentSessionId = null
        // endDate was assigned two lines above, so the non-null assertion holds.
        BigFootLog.d("Session ${currentSession.id} stopped at ${stopped.endDate!!.format()}")
    }

    /**
     * The open session is excluded so it stays unreported and is sent again with later changes.
     * Events in the payload are marked unconditionally.
     */
    fun submitReported(payload: Payload) {
        val sessionsToMarkAsReported = databaseManager.sessionDao.getSessions(
            payload.sessions.map { it.id }
        ).filter {
            it.id != currentSessionId
        }.map { it.copy(reported = true) }

        val eventsToMarkAsReported = databaseManager.eventDao.getEvents(
            payload.events.map { it.id }
        ).map {
            it.copy(reported = true)
        }

        //series whose stored parameters match the reported ones
        val seriesToMarkAsReported = databaseManager.seriesDao.getSeries(
            payload.series.map { it.id }
        ).filter { entity ->
            val params = payload.series.firstOrNull { payloadSeries ->
                payloadSeries.id == entity.id
            }?.params?.raw

            // If the series was merged with new params after the payload was built, the strings
            // differ and the row stays unreported for the next send.
            params == entity.params
        }.map {
            it.copy(reported = true)
        }

        // All three lists are written through a single sessionDao.update call.
        databaseManager.sessionDao.update(
            sessionsToMarkAsReported,
            eventsToMarkAsReported,
            seriesToMarkAsReported
        )
    }
}
