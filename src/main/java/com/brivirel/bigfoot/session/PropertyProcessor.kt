/*
 * Copies the data of every event, whatever its type, straight into session properties in one
 * setProperty call.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.util.toMap

internal class PropertyProcessor(
    private val sessionStorage: SessionStorage
) : SideEffectProcessor {

    override fun process(event: BigFootEvent) {
        sessionStorage.setProperty(event.data.toMap())
    }
}
