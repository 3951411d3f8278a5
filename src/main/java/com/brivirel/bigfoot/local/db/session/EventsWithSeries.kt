/*
 * An event row together with its session, matched by session_id to the session's id, and its
 * series, reached through SeriesEvent from eventId to seriesId. Room loads these with extra
 * queries, which the @Transaction on EventDao's queries keeps consistent.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

@Keep
data class EventsWithSeries(
    @Embedded val event: EventEntity,
    @Relation(
        parentColumn = "session_id",
        entityColumn = "id"
    )
    val session: UserSessionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = SeriesEvent::class,
            parentColumn = "eventId",
            entityColumn = "seriesId"
        )
    )
    val series: List<SeriesEntity>,
)
