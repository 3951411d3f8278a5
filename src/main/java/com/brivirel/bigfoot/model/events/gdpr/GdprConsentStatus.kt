package com.brivirel.bigfoot.model.events.gdpr

/**
 * State of the user's GDPR consent, recorded through lowerCased().
 */
enum class GdprConsentStatus {

    /**
     * User gave consent.
     */
    GRANTED,

    /**
     * User declined consent.
     */
    DENIED,

    /**
     * No decision is known.
     */
    UNDEFINED
}
