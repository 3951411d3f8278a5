package analyticsevents

import logging.Event

/** An action whose occurrences are counted, per event name, in the counted_actions table. */
interface CountableEvent : Event
