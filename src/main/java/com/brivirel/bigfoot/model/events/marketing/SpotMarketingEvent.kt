package com.brivirel.bigfoot.model.events.marketing

/**
 * Any event with this type means that user made an action on marketing entity.
 *
 * @property spot                   the identifier of marketing spot
 * @property params                 the parameters describing the place where marketing spot is shown
 * @param system                    the marketing system which made this action
 */
@Suppress("unused")
class SpotMarketingEvent(
    val spot: String,
    val params: Map<String, String> = mapOf(),
    system: MarketingSystem
) : MarketingEvent(system, mutableMapOf("spot" to spot).apply { putAll(params) }, NAME_SPOT) {

    private companion object {

        /**
         * The spot id is copied into the marketing context under "spot"; putAll runs afterwards,
         * so a "spot" key in params replaces it.
         */
        private const val NAME_SPOT = "spot"
    }
}
