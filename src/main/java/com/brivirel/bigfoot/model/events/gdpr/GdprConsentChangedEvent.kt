package com.brivirel.bigfoot.model.events.gdpr

import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.bigfoot.model.events.BigFootEventType
import com.brivirel.bigfoot.util.lowerCased

/**
 * Any event with this type means that user changed GDPR consent.
 *
 * @param status                    the current status of GDPR consent
 */
@Suppress("unused")
class GdprConsentChangedEvent(val status: GdprConsentStatus) : BigFootEvent(NAME_CONSENT_CHANGED) {

    /**
     * Shares GDPR_CONSENT with GdprConsentShownEvent, so only the name separates the two.
     */
    override val type = BigFootEventType.GDPR_CONSENT

    init {
        // The status goes under the consent key.
        status.lowerCased().putTo(KEY_CONSENT)
    }

    private companion object {

        private const val NAME_CONSENT_CHANGED = "changed"

        private const val KEY_CONSENT = "consent"
    }
}
