/*
 * Offer-screen event named after its OfferFlow, whose init copies flow details into the data.
 * Shown adds the screen id and the prepared, serialized marketing context, Closed adds only the
 * screen id, and any other flow adds nothing.
 */
package com.brivirel.bigfoot.model.events

import com.brivirel.bigfoot.util.prepareMarketingContext
import com.brivirel.bigfoot.util.rawData

open class BaseOfferEvent
constructor(val flow: OfferFlow) : BigFootEvent(flow.name) {

    init {
        if (flow is OfferFlow.Shown) {
            put(KEY_SCREEN_ID, flow.screenId)
            put(KEY_MARKETING_CONTEXT, flow.marketingContext.prepareMarketingContext().rawData())
        } else if (flow is OfferFlow.Closed) {
            put(KEY_SCREEN_ID, flow.screenId)
        }
    }

    companion object {
        const val KEY_SCREEN_ID = "screen_id"
        const val KEY_MARKETING_CONTEXT = "marketing_context"
    }

    private fun put(key: String, value: String) {
        putNullableString(key, value)
    }
}
