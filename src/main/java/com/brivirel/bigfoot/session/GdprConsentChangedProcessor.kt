/*
 * Writes the lower-cased status of each GDPR consent change event to the "gdpr_consent" session
 * property; any other event type is ignored.
 */
package com.brivirel.bigfoot.session

import com.brivirel.bigfoot.local.SessionStorage
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentChangedEvent
import com.brivirel.bigfoot.util.lowerCased

internal class GdprConsentChangedProcessor(
    private val sessionStorage: SessionStorage
) : SideEffectProcessor {

    private companion object {
        const val KEY_GDPR_CONSENT = "gdpr_consent"
    }

    override fun process(event: BigFootEvent) {
        if (event is GdprConsentChangedEvent) {
            sessionStorage.setProperty(mapOf(KEY_GDPR_CONSENT to event.status.lowerCased()))
        }
    }
}
