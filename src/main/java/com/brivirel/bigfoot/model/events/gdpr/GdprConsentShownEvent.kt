package com.brivirel.bigfoot.model.events.gdpr

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType

/**
 * Event logged on showing GDPR Consent to the user.
 */
class GdprConsentShownEvent : BigFootEvent(NAME_CONSENT_SHOWN) {

    /**
     * Shares GDPR_CONSENT with GdprConsentChangedEvent; the name "shown" is what distinguishes
     * them.
     */
    override val type = BigFootEventType.GDPR_CONSENT

    private companion object {

        private const val NAME_CONSENT_SHOWN = "shown"
    }
}
