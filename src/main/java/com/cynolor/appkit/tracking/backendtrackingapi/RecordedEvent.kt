package com.cynolor.appkit.tracking.backendtrackingapi

/**
 * A row of the recorded_event table: an event waiting to be sent to the tracking backend, with the
 * time it was logged (ms) and its JSON as EventJsonAdapter writes it.
 */
data class RecordedEvent(
    val uid: Long,
    val timeStamp: Long,
    val eventJson: String?,
)
