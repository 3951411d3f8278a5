/*
 * Carries a verified purchase, with its screen, trigger and paywall configuration, as a logging
 * event.
 */
package app.events

import app.toolbar.TrackableScreen
import app.toolbar.TrackableScreenType
import app.toolbar.TrackableTrigger
import com.cynolor.foundationkit.tracking.PurchaseViewConfig
import logging.Event
import subscription2.TrackableProduct

/**
 * A verified purchase of [product], made on [screen] (of [type]) opened by [trigger]. It goes to the
 * tracking backend, once as the "trial" milestone, and to the analytics SDKs.
 */
class Purchase2(
    val screen: TrackableScreen,
    val product: TrackableProduct,
    val type: TrackableScreenType,
    val trigger: TrackableTrigger?,
    val purchaseViewConfig: PurchaseViewConfig?,
    val others: List<Event.Property> = emptyList(),
) : Event {
    /**
     * The name is fixed. others, empty by default, carries any extra properties the caller adds.
     */
    override val eventName: String
        get() = "purchase"
}
