/*
 * Logs a user action on a screen as an event.
 */
package app.events

import app.toolbar.TrackableAction
import app.toolbar.TrackableScreen
import logging.Event

/** The user took [action] (e.g. "skip", "monthly") on [screen]. */
class ScreenEvent(
    val screen: TrackableScreen,
    val action: TrackableAction,
) : Event {
    /**
     * Named after the action, so each action becomes its own event.
     */
    override val eventName: String
        get() = action.trackableName
}

/** The name the paywall activity logs an action on a screen under. */
typealias UserInteractionEvent = ScreenEvent
