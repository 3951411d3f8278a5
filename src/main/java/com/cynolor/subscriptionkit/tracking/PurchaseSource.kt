/*
 * Groups the data that tracking records about where a purchase view was opened: screen, screen
 * type, optional trigger and view config.
 */
package com.cynolor.subscriptionkit.tracking

import app.toolbar.TrackableScreen
import app.toolbar.TrackableScreenType
import app.toolbar.TrackableTrigger
import com.cynolor.foundationkit.tracking.PurchaseViewConfig
import logging.Event

/**
 * Extra event properties default to an empty list, so callers can omit them.
 */
data class PurchaseSource(
        val screen: TrackableScreen,
        val screenType: TrackableScreenType,
        val trigger: TrackableTrigger?,
        val purchaseViewConfig: PurchaseViewConfig?,
        val others: List<Event.Property> = emptyList()
)
