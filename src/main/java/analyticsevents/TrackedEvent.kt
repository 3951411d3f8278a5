package analyticsevents

import logging.Event

/**
 * An event that is both stored for the tracking backend (by its name alone) and sent once as a
 * milestone.
 */
interface TrackedEvent : Event
