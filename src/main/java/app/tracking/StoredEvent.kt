package app.tracking

import logging.Event

/** An event to be sent to the tracking backend, with the time it was logged ([createdAt], ms). */
class StoredEvent(
    val createdAt: Long,
    val event: Event,
)
