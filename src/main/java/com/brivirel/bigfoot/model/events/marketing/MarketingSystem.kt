package com.brivirel.bigfoot.model.events.marketing

/**
 * The enum of marketing systems you can use for a marketing event.
 *
 * @property name                   the name of marketing system. Every enum variant provides its name.
 */
sealed class MarketingSystem(val name: String) {

    /**
     * AppMessages4, marketing system for app.
     */
    object AppMessages4 : MarketingSystem("am4")

    /**
     * Custom marketing system outside of [AppMessages4].
     */
    class Custom(system: String = "custom") : MarketingSystem(system)
}
