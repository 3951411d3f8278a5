/*
 * Analytics event logged as correction_applied, carrying the toolbar source that applied the
 * correction.
 */
package app.correction

import app.toolbar.Analytics
import logging.Event

/** A grammar correction was applied, from [source] (the keyboard's toolbar). */
class CorrectionAppliedEvent(val source: Analytics.Source) : Event {
    override val eventName: String
        get() = "correction_applied"
}
