/*
 * A join table linking events to series, holding each pair once and indexed on both columns.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Index

@Keep
@Entity(primaryKeys = ["eventId", "seriesId"],
        indices = [Index(value = ["eventId"]),Index(value = ["seriesId"])])
class SeriesEvent(
    val eventId: String,
    val seriesId: String
)
