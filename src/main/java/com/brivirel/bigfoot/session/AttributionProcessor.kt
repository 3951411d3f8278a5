/*
 * Stores the raw data of each event routed here as the session's attribution property.
 * EventSideEffectHandler sends ATTRIBUTION events to this processor.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.rawData
import org.json.JSONException

internal class AttributionProcessor(private val sessionStorage: SessionStorage) :
    SideEffectProcessor {

    companion object {
        private const val KEY_ATTRIBUTION = "attribution"
    }

    @Throws(JSONException::class)
    override fun process(event: BigFootEvent) {
        val payload: MutableMap<String, String> = mutableMapOf(
            KEY_ATTRIBUTION to event.rawData()
        )
        // A later attribution event overwrites this value. Any exception raised here is caught and
        // logged by EventSideEffectHandler.process.
        sessionStorage.setProperty(payload)
    }
}
