package com.brivirel.bigfoot.model.events.marketing

/**
 * Any event with this type means that user made an action on marketing entity.
 *
 * @property actionType             the type of action
 * @param marketingContext          Key-value pairs which describes marketing entity and user's interaction with it
 * @param system                    Marketing system which made this action
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class ActionMarketingEvent(
    val actionType: String,
    marketingContext: Map<String, String> = mapOf(),
    system: MarketingSystem
) : MarketingEvent(system, marketingContext, NAME_ACTION) {

    /**
     * This runs after MarketingEvent's init, so type is put after system and marketing_context.
     */
    init {
        actionType.putTo(KEY_TYPE)
    }

    private companion object {

        /**
         * Every marketing event shares the MARKETING type; "action" separates this one from spot
         * and external_action events.
         */
        private const val NAME_ACTION = "action"

        private const val KEY_TYPE = "type"
    }
}
