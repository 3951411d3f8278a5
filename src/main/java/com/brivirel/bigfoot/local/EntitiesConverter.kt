/*
 * Converts stored session, event and series entities into the remote payload models, and maps
 * public event and series types onto their local storage enums. The payload converters measure
 * time spent with the shared timeSpent helper, rounded to milliseconds. Event and series payloads
 * embed a short session whose time spent runs up to that event's date.
 */
package com.brivirel.bigfoot.local

import com.brivirel.bigfoot.local.db.session.EventEntity
import com.brivirel.bigfoot.local.db.session.EventType
import com.brivirel.bigfoot.local.db.session.EventsWithSeries
import com.brivirel.bigfoot.local.db.session.SeriesEntityType
import com.brivirel.bigfoot.local.db.session.SeriesWithEvents
import com.brivirel.bigfoot.local.db.session.UserSessionEntity
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.model.series.SeriesType
import com.brivirel.bigfoot.remote.request.PayloadEvent
import com.brivirel.bigfoot.remote.request.PayloadSeries
import com.brivirel.bigfoot.remote.request.PayloadSession
import com.brivirel.bigfoot.remote.request.PayloadSessionShort
import com.brivirel.bigfoot.util.Parameters
import com.brivirel.bigfoot.util.format
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale

/**
 * Returns seconds from session start to an end point, in this order: the event's date, else the
 * session's end date, else the current time. For example, start 1000 ms and end 3500 ms gives 2.5.
 * A negative span, such as an event dated before the session start, is clamped to 0.0.
 */
private fun timeSpent(userSession: UserSessionEntity, eventEntity: EventEntity?): Double {
    val startTime = userSession.startDate.time
    val endTime = eventEntity?.date ?: userSession.endDate ?: Date()
    val timeSpent = endTime.time - startTime
    return if (timeSpent < 0) 0.0 else timeSpent / 1000.0
}

internal fun UserSessionEntity.toRemote(
    properties: Map<String, String>,
    firstSession: UserSessionEntity?,
    lastSession: UserSessionEntity?
): PayloadSession {
    return PayloadSession(
        id = id,
        date = startDate.format(),
        timeSpent = BigDecimal(timeSpent(this, null))
            .setScale(3, RoundingMode.HALF_DOWN)
            .stripTrailingZeros()
            .toFloat(),
        number = number,
        context = Parameters(context),
        properties = Parameters(properties),
        firstSession = firstSession?.toRemoteShort(),
        lastSession = lastSession?.toRemoteShort()
    )
}

internal fun EventsWithSeries.toRemote(): PayloadEvent {
    return PayloadEvent(
        id = event.id,
        date = event.date.format(),
        type = event.type.name.lowercase(Locale.ENGLISH),
        name = event.name,
        source = event.source,
        params = Parameters(event.rawData),
        session = session.toRemoteShort(event),
        series = series.map { it.id }
    )
}

internal fun List<EventsWithSeries>.toRemote() = map { it.toRemote() }

internal fun UserSessionEntity.toRemoteShort(eventEntity: EventEntity? = null): PayloadSessionShort {
    return PayloadSessionShort(
        sessionId = id,
        date = startDate.format(),
        timeSpent = BigDecimal(timeSpent(this, eventEntity))
            .setScale(3, RoundingMode.HALF_DOWN)
            .stripTrailingZeros()
            .toFloat()
    )
}

internal fun SeriesWithEvents.toRemote(): PayloadSeries {
    // Sorting by timestamp makes firstEvent the earliest and lastEvent the latest event in the
    // series.
    val events = events.sortedBy { it.event.date.time }
    val firstEvent = events.firstOrNull()
    val lastEvent = events.lastOrNull()

    return PayloadSeries(
        id = series.id,
        date = series.date.format(),
        type = series.type.name.lowercase(Locale.ENGLISH),
        session = firstEvent?.session?.toRemoteShort(lastEvent?.event),
        params = Parameters(series.params)
    )
}

/**
 * Any series type without its own branch is stored as CUSTOM.
 */
internal fun SeriesType.toLocalType(): SeriesEntityType {
    return when (this) {
        SeriesType.OFFER -> SeriesEntityType.OFFER
        SeriesType.ONBOARDING -> SeriesEntityType.ONBOARDING
        else -> SeriesEntityType.CUSTOM
    }
}

/**
 * Each listed type maps to the local constant of the same name. Any value not listed falls through
 * to CUSTOM, so a new public type has to be added here or it is stored as CUSTOM.
 */
internal fun BigFootEventType.toLocalType(): EventType {
    return when (this) {
        BigFootEventType.SESSION -> EventType.SESSION
        BigFootEventType.CHANGE_CONTEXT -> EventType.CHANGE_CONTEXT
        BigFootEventType.CHANGE_PROPERTY -> EventType.CHANGE_PROPERTY
        BigFootEventType.EXPERIMENT -> EventType.EXPERIMENT
        BigFootEventType.ATTRIBUTION -> EventType.ATTRIBUTION
        BigFootEventType.OFFER_SCREEN -> EventType.OFFER_SCREEN
        BigFootEventType.REACTIVATION_SCREEN -> EventType.REACTIVATION_SCREEN
        BigFootEventType.PURCHASE -> EventType.PURCHASE
        BigFootEventType.BILLING -> EventType.BILLING
        BigFootEventType.ADS -> EventType.ADS
        BigFootEventType.INTERNET_CONNECTION -> EventType.INTERNET_CONNECTION
        BigFootEventType.GDPR_CONSENT -> EventType.GDPR_CONSENT
        BigFootEventType.PERMISSION -> EventType.PERMISSION
        BigFootEventType.MARKETING -> EventType.MARKETING
        BigFootEventType.AUTH -> EventType.AUTH
        BigFootEventType.ONBOARDING -> EventType.ONBOARDING
        BigFootEventType.SCREEN -> EventType.SCREEN
        BigFootEventType.EMAIL -> EventType.EMAIL
        else -> EventType.CUSTOM
    }
}
