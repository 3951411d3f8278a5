/*
 * The name is read from the wrapped event on every access.
 */
package analyticsevents

import logging.Event

/** An event reported under the name of the [event] it wraps. */
class WrappedEvent(val event: Event) : Event {
    override val eventName: String
        get() = event.eventName
}
