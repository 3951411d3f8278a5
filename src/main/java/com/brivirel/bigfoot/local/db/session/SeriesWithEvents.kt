/*
 * Room relation result that loads one series row with all its linked events, each event loaded as
 * EventsWithSession.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * The many-to-many link goes through the SeriesEvent junction table, matching seriesId to the
 * series key and eventId to the event key.
 */
@Keep
data class SeriesWithEvents(
        @Embedded val series: SeriesEntity,
        @Relation(
                parentColumn = SeriesEntity.KEY_ID,
                entityColumn = EventEntity.KEY_ID,
                entity = EventEntity::class,
                associateBy = Junction(
                        value = SeriesEvent::class,
                        parentColumn = "seriesId",
                        entityColumn = "eventId"
                )
        )
        val events: List<EventsWithSession>
)
