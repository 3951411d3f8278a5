/*
 * An event named first_launch whose only payload is the optional trigger type it was built with.
 */
package analytics

import analyticsevents.TrackedEvent
import app.toolbar.KeyboardTrigger

/**
 * The first launch of the app or, with [KeyboardTrigger.TriggerType.KEYBOARD], of the keyboard:
 * tracked, and sent once as a milestone of that app.
 */
class TriggerEvent(override val triggerType: KeyboardTrigger.TriggerType?) : TrackedEvent, KeyboardTrigger {
    override val eventName: String
        get() = "first_launch"
}
