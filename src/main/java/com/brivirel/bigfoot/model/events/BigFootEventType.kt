/*
 * Kinds of BigFootEvent. Every value except CUSTOM gives uniqueName the bf_ prefix and makes
 * thirdPartyParams flatten JSON values.
 */
package com.brivirel.bigfoot.model.events

enum class BigFootEventType {
    CUSTOM,
    SESSION,
    CHANGE_CONTEXT,
    CHANGE_PROPERTY,
    EXPERIMENT,
    ATTRIBUTION,
    OFFER_SCREEN,
    REACTIVATION_SCREEN,
    PURCHASE,
    BILLING,
    INTERNET_CONNECTION,
    GDPR_CONSENT,
    ADS,
    PERMISSION,
    MARKETING,
    AUTH,
    ONBOARDING,
    EMAIL,
    SCREEN
}
