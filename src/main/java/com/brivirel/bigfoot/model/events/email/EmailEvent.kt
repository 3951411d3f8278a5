/*
 * Base for the email events. Construction records the screen id and, when it has entries, the
 * custom map as parameters, before any subclass init adds its own.
 */
package com.brivirel.bigfoot.model.events.email

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.rawData

/**
 * The base class for all events regarding email.
 *
 * @see [EmailProvidedEvent]
 * @see [EmailRequestShownEvent]
 * @see [EmailSubscriptionChangedEvent]
 */
open class EmailEvent internal constructor(
    name: String,
    val screenId: String? = null,
    val custom: Map<String, String> = mapOf()
) : BigFootEvent(name) {

    override val type = BigFootEventType.EMAIL

    init {
        defineParameters()
    }

    private fun defineParameters() {
        screenId.putTo(KEY_SCREEN_ID)

        // An empty custom map adds no custom parameter at all, rather than an empty one.
        if (custom.isNotEmpty()) {
            custom.rawData().putTo(KEY_CUSTOM)
        }
    }

    internal companion object {

        private const val KEY_SCREEN_ID = "screen_id"
        private const val KEY_CUSTOM = "custom"
    }
}
