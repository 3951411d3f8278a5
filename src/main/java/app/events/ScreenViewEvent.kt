/*
 * Logs that a screen was shown, together with what opened it and any paywall configuration.
 */
package app.events

import app.toolbar.TrackableScreen
import app.toolbar.TrackableScreenCategory
import app.toolbar.TrackableScreenType
import app.toolbar.TrackableTrigger
import com.cynolor.foundationkit.tracking.PurchaseViewConfig
import logging.Event

/**
 * [screen] (of [screenType]) was shown, opened by [trigger]; [trackable] is the screen's category,
 * which names the event (e.g. "pv", a purchase view). [purchaseViewConfig] is the paywall's
 * configuration from the inventory, if any.
 */
class ScreenViewEvent(
    val screen: TrackableScreen,
    val screenType: TrackableScreenType,
    val trackable: TrackableScreenCategory,
    val trigger: TrackableTrigger? = null,
    val purchaseViewConfig: PurchaseViewConfig? = null,
) : Event {
    /**
     * The name comes from the screen category, so all screens of one category share an event name.
     * trigger and purchaseViewConfig default to null.
     */
    override val eventName: String
        get() = trackable.trackableName
}
