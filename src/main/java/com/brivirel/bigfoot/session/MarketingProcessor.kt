/*
 * Stores the raw data of an external marketing action in the session context under
 * "launch_options", only when the event is marked as the session source.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.marketing.ExternalActionMarketingEvent
import com.brivirel.bigfoot.model.events.rawData
import org.json.JSONException

internal class MarketingProcessor(
    private val sessionStorage: SessionStorage
) : SideEffectProcessor {

    private companion object {
        const val KEY_LAUNCH_OPTIONS = "launch_options"
    }

    /**
     * A JSONException from building the raw data is declared, not caught, so it reaches the
     * caller.
     */
    @Throws(JSONException::class)
    override fun process(event: BigFootEvent) {
        if (event is ExternalActionMarketingEvent && event.isSessionSource) {
            sessionStorage.setContext(mapOf(KEY_LAUNCH_OPTIONS to event.rawData()))
        }
    }
}
