/*
 * Builds an ads-typed event whose name is the lowerCased eventType. Its init stores the ad format,
 * network and mediation, plus the optional marketing context and custom maps, under fixed keys in
 * the base event.
 */
package com.brivirel.bigfoot.model.events.ad

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.lowerCased
import com.brivirel.bigfoot.util.prepareMarketingContext
import com.brivirel.bigfoot.util.rawData

class AdsEvent(
    val adType: AdType,
    val eventType: AdEventType,
    val network: String,
    val mediation: String,
    val marketingContext: Map<String, String>? = null,
    val customParams: Map<String, String>? = null,
) : BigFootEvent(eventType.lowerCased()) {
    override val type = BigFootEventType.ADS

    companion object {

        private const val KEY_TYPE = "type"
        private const val KEY_NETWORK = "network"
        private const val KEY_MEDIATION = "mediation"
        private const val KEY_MARKETING_CONTEXT = "marketing_context"
        private const val KEY_CUSTOM = "custom"
    }

    init {
        putNullableString(KEY_TYPE, adType.lowerCased())
        putNullableString(KEY_NETWORK, network)
        putNullableString(KEY_MEDIATION, mediation)
        // The marketing context goes through prepareMarketingContext and then rawData. A null map
        // short-circuits both calls, so null is stored.
        putNullableString(
            KEY_MARKETING_CONTEXT,
            marketingContext?.prepareMarketingContext()?.rawData(),
        )
        putNullableString(KEY_CUSTOM, customParams?.rawData())
    }
}
