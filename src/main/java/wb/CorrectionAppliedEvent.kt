/*
 * The name is the same for every source, so all corrections share one counted row.
 */
package wb

import analyticsevents.CountableEvent
import app.toolbar.Analytics

/** A correction was applied from [source]; each one is counted. */
class CorrectionAppliedEvent(val source: Analytics.Source) : CountableEvent {
    override val eventName: String
        get() = "correction_applied"
}
