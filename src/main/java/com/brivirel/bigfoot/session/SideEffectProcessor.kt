/*
 * Contract for handlers that apply one event's side effects; process may throw JSONException.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.model.events.BigFootEvent
import org.json.JSONException

internal interface SideEffectProcessor {

    @Throws(JSONException::class)
    fun process(event: BigFootEvent)
}
