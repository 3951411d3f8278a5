/*
 * Builds an ads-typed event named "ilrd". Its init stores the payload, the mediation and the
 * optional custom parameters under fixed keys through the base event's putNullableString.
 */
package com.brivirel.bigfoot.model.events.ad

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.rawData

class AdIlrdEvent(
    val payload: String,
    val mediation: String,
    val customParams: Map<String, String>? = null,
) : BigFootEvent(ILRD_NAME) {

    override val type = BigFootEventType.ADS

    init {
        putNullableString(KEY_PAYLOAD, payload)
        putNullableString(KEY_MEDIATION, mediation)
        // A null customParams map skips rawData and passes null as the custom value.
        putNullableString(KEY_CUSTOM, customParams?.rawData())
    }

    companion object {
        private const val ILRD_NAME = "ilrd"
        private const val KEY_PAYLOAD = "payload"
        private const val KEY_MEDIATION = "mediation"
        private const val KEY_CUSTOM = "custom"
    }
}
