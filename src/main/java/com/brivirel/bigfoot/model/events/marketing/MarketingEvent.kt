package com.brivirel.bigfoot.model.events.marketing

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.prepareMarketingContext
import com.brivirel.bigfoot.util.raw

/**
 * Base class for all marketing events.
 *
 * @property system            Marketing system which made this action
 * @property marketingContext  Key-value pairs which describes marketing entity and user's interaction with it
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
open class MarketingEvent internal constructor(
    val system: MarketingSystem,
    val marketingContext: Map<String, String> = mapOf(),
    name: String
) : BigFootEvent(name) {

    override val type = BigFootEventType.MARKETING

    /**
     * Kotlin runs this before any subclass init, so system and marketing_context are put before
     * subclass keys.
     */
    init {
        defineParameters()
    }

    private fun defineParameters() {
        // For example AppMessages4 stores "am4"; Custom() stores "custom" unless given another
        // string.
        system.name.putTo(KEY_SYSTEM)
        // marketing_context is put even when the map is empty, unlike EmailEvent, which skips an
        // empty custom map.
        marketingContext.prepareMarketingContext().raw().putTo(KEY_MARKETING_CONTEXT)
    }

    internal companion object {

        private const val KEY_SYSTEM = "system"
        private const val KEY_MARKETING_CONTEXT = "marketing_context"
    }
}
