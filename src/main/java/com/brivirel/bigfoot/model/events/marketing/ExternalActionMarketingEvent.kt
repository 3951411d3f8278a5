package com.brivirel.bigfoot.model.events.marketing

/**
 * Any event with this type means that user made an action on marketing entity outside the app.
 * @property source                 The source of action.
 * @param marketingContext          Key-value pairs which describes marketing entity and user's interaction with it.
 * @param system                    Marketing system which made this action.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class ExternalActionMarketingEvent(
    val source: SessionSource,
    marketingContext: Map<String, String> = mapOf(),
    system: MarketingSystem,
    val isSessionSource: Boolean = true
) : MarketingEvent(system, marketingContext, NAME_EXTERNAL_ACTION) {

    init {
        // Only the source name is stored: "push", "local", or the free-form string of Custom,
        // which defaults to "custom".
        source.name.putTo(NAME_SOURCE)
    }

    private companion object {

        private const val NAME_EXTERNAL_ACTION = "external_action"
        /**
         * This value is the parameter key "source", not an event name.
         */
        private const val NAME_SOURCE = "source"
    }
}
