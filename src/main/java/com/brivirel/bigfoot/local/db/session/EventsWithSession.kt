/*
 * An event row with its session, joined by session_id to the session's id, without the series
 * lookup.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class EventsWithSession(
    @Embedded val event: EventEntity,
    @Relation(
        parentColumn = "session_id",
        entityColumn = "id"
    )
    val session: UserSessionEntity
)
