/*
 * Lists the kinds of event an EventEntity can carry, each paired with its string code from the
 * constants parsed by toEventType.
 */
package com.brivirel.bigfoot.local.db.session

import androidx.annotation.Keep

@Keep
enum class EventType(val type: String) {

    /**
     * CUSTOM is also what toEventType returns for unrecognised codes, so "custom" and any unknown
     * input parse to the same entry.
     */
    CUSTOM(TYPE_CUSTOM),

    SESSION(TYPE_SESSION),

    CHANGE_CONTEXT(TYPE_CHANGE_CONTEXT),

    CHANGE_PROPERTY(TYPE_CHANGE_PROPERTY),

    EXPERIMENT(TYPE_EXPERIMENT),

    ATTRIBUTION(TYPE_ATTRIBUTION),

    OFFER_SCREEN(TYPE_OFFER_SCREEN),

    REACTIVATION_SCREEN(TYPE_REACTIVATION_SCREEN),

    PURCHASE(TYPE_PURCHASE),

    BILLING(TYPE_BILLING),

    ADS(TYPE_ADS),

    INTERNET_CONNECTION(TYPE_INTERNET_CONNECTION),

    GDPR_CONSENT(TYPE_GDPR_CONSENT),

    PERMISSION(TYPE_PERMISSION),

    MARKETING(TYPE_MARKETING),

    AUTH(TYPE_AUTH),

    ONBOARDING(TYPE_ONBOARDING),

    SCREEN(TYPE_SCREEN),

    EMAIL(TYPE_EMAIL)
}
