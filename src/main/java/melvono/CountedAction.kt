package melvono

/** A row of the counted_actions table: how often the action [eventIdentifier] was taken. */
data class CountedAction(
    val uid: Long,
    val eventIdentifier: String,
    val count: Int,
)
