package logging

/**
 * An analytics event: what [Logger.logEvent] (also [Logger.track] and [Logger.log] with an event)
 * hands to every planted [Logger.Tree]. The trees tell the kinds apart by their classes.
 */
interface Event {

    /** The name the event is reported under, e.g. "account_created". */
    val eventName: String

    /** An extra name/value pair sent along with an event. */
    data class Property(val name: String, val value: String)
}
