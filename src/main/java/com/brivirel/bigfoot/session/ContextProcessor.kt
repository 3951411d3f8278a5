/*
 * Converts an event's data to a map and writes it to the session context. The handler uses it for
 * both SESSION and CHANGE_CONTEXT events.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.toMap
import org.json.JSONException

internal class ContextProcessor(private val sessionStorage: SessionStorage) : SideEffectProcessor {

    @Throws(JSONException::class)
    override fun process(event: BigFootEvent) {
        sessionStorage.setContext(event.data.toMap())
    }
}
