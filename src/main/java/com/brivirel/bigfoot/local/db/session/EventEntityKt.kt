/*
 * Holds the string code for each event type and parses a code back into its EventType. Each
 * constant is the code its enum entry carries, so toEventType undoes EventType.type.
 */
@file:JvmName("EventEntityKt")

package com.brivirel.bigfoot.local.db.session

const val TYPE_CUSTOM = "custom"

const val TYPE_SESSION = "session"

const val TYPE_CHANGE_CONTEXT = "change_context"

const val TYPE_CHANGE_PROPERTY = "change_property"

const val TYPE_EXPERIMENT = "experiment"

const val TYPE_ATTRIBUTION = "attribution"

const val TYPE_OFFER_SCREEN = "offer_screen"

const val TYPE_REACTIVATION_SCREEN = "reactivation_screen"

const val TYPE_PURCHASE = "purchase"

const val TYPE_BILLING = "billing"

const val TYPE_ADS = "ads"

const val TYPE_INTERNET_CONNECTION = "internet_connection"

const val TYPE_GDPR_CONSENT = "gdpr_consent"

const val TYPE_PERMISSION = "permission"

const val TYPE_AUTH = "auth"

/**
 * The same text as TYPE_SERIES_ONBOARDING, but the two parsers are separate, so "onboarding" gives
 * EventType.ONBOARDING here and SeriesEntityType.ONBOARDING in toSeriesType.
 */
const val TYPE_ONBOARDING = "onboarding"

const val TYPE_SCREEN = "screen"

const val TYPE_EMAIL = "email"

const val TYPE_MARKETING = "marketing"

/**
 * Matching is exact and case-sensitive, and any unmatched string falls back to CUSTOM, so "ads"
 * gives ADS while "Ads" gives CUSTOM. A new type needs a constant, an enum entry and an arm here,
 * or its code parses as CUSTOM.
 */
fun String.toEventType(): EventType {
    return when (this) {
        TYPE_ADS -> EventType.ADS
        TYPE_ATTRIBUTION -> EventType.ATTRIBUTION
        TYPE_BILLING -> EventType.BILLING
        TYPE_CHANGE_CONTEXT -> EventType.CHANGE_CONTEXT
        TYPE_CHANGE_PROPERTY -> EventType.CHANGE_PROPERTY
        TYPE_CUSTOM -> EventType.CUSTOM
        TYPE_EXPERIMENT -> EventType.EXPERIMENT
        TYPE_GDPR_CONSENT -> EventType.GDPR_CONSENT
        TYPE_INTERNET_CONNECTION -> EventType.INTERNET_CONNECTION
        TYPE_OFFER_SCREEN -> EventType.OFFER_SCREEN
        TYPE_PERMISSION -> EventType.PERMISSION
        TYPE_PURCHASE -> EventType.PURCHASE
        TYPE_REACTIVATION_SCREEN -> EventType.REACTIVATION_SCREEN
        TYPE_SESSION -> EventType.SESSION
        TYPE_AUTH -> EventType.AUTH
        TYPE_ONBOARDING -> EventType.ONBOARDING
        TYPE_SCREEN -> EventType.SCREEN
        TYPE_EMAIL -> EventType.EMAIL
        TYPE_MARKETING -> EventType.MARKETING
        else -> EventType.CUSTOM
    }
}
