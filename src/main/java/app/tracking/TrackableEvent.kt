/*
 * Maps each trackable event to the string sent for it, wrapped in a TrackableEventName. Most
 * constants repeat their string in upper case, but some carry a descriptive name instead, such as
 * PRO_CONVERSION_CONJUGATION for "iap10016" and AD_ALERT for "iap10017". Searching code for a
 * tracked string must therefore check the strings, not the names. No two constants share a string,
 * and renaming a constant leaves what is tracked unchanged.
 */
package app.tracking

import app.toolbar.TrackableEventName

enum class TrackableEvent(val trackable: TrackableEventName) {
    POP10191(TrackableEventName("pop10191")),
    IAP10191(TrackableEventName("iap10191")),
    POP10224(TrackableEventName("pop10224")),
    IAP10224(TrackableEventName("iap10224")),
    POP10213(TrackableEventName("pop10213")),
    POP10153(TrackableEventName("pop10153")),
    IAP10153(TrackableEventName("iap10153")),
    POP10029(TrackableEventName("pop10029")),
    PRO_CONVERSION_CONJUGATION(TrackableEventName("iap10016")),
    SETTINGS_DIRECT_OPTION(TrackableEventName("iap10006")),
    DOWNLOAD_LANGUAGE_CONFIRMATION(TrackableEventName("iap10007")),
    YEARLY_OFFER_MANAGE_SUBSCRIPTIONS(TrackableEventName("win10002")),
    YEARLY_OFFER_SKIPPED_3_TIMES(TrackableEventName("win10003")),
    YEARLY_OFFER_URL(TrackableEventName("win10004")),
    WIN10005(TrackableEventName("win10005")),
    WIN10006(TrackableEventName("win10006")),
    /**
     * From here to IAP10212, each number appears in three constants with pop, rmd and iap
     * prefixes, e.g. 10049 in POP10049, RMD10049 and IAP10049.
     */
    POP10049(TrackableEventName("pop10049")),
    RMD10049(TrackableEventName("rmd10049")),
    IAP10049(TrackableEventName("iap10049")),
    POP10066(TrackableEventName("pop10066")),
    RMD10066(TrackableEventName("rmd10066")),
    IAP10066(TrackableEventName("iap10066")),
    POP10115(TrackableEventName("pop10115")),
    RMD10115(TrackableEventName("rmd10115")),
    IAP10115(TrackableEventName("iap10115")),
    POP10116(TrackableEventName("pop10116")),
    RMD10116(TrackableEventName("rmd10116")),
    IAP10116(TrackableEventName("iap10116")),
    POP10136(TrackableEventName("pop10136")),
    RMD10136(TrackableEventName("rmd10136")),
    IAP10136(TrackableEventName("iap10136")),
    POP10143(TrackableEventName("pop10143")),
    RMD10143(TrackableEventName("rmd10143")),
    IAP10143(TrackableEventName("iap10143")),
    POP10152(TrackableEventName("pop10152")),
    RMD10152(TrackableEventName("rmd10152")),
    IAP10152(TrackableEventName("iap10152")),
    POP10161(TrackableEventName("pop10161")),
    RMD10161(TrackableEventName("rmd10161")),
    IAP10161(TrackableEventName("iap10161")),
    POP10212(TrackableEventName("pop10212")),
    RMD10212(TrackableEventName("rmd10212")),
    IAP10212(TrackableEventName("iap10212")),
    /**
     * POP_DUMMY is the only string here that is not a prefix followed by digits.
     */
    POP_DUMMY(TrackableEventName("pop_dummy")),


    /**
     * These three keep the same triple pattern for 10050 under descriptive names; 10054 and 10055
     * below have only pop and rmd entries.
     */
    VIEW_ALL_PLANS_ONBOARDING(TrackableEventName("pop10050")),
    VIEW_ALL_PLANS_REMINDER(TrackableEventName("rmd10050")),
    VIEW_ALL_PLANS_IAP(TrackableEventName("iap10050")),
    POP10054(TrackableEventName("pop10054")),
    RMD10054(TrackableEventName("rmd10054")),

    POP10055(TrackableEventName("pop10055")),
    RMD10055(TrackableEventName("rmd10055")),

    POP10007(TrackableEventName("pop10007")),
    RMD10003(TrackableEventName("rmd10003")),
    RMD10005(TrackableEventName("rmd10005")),

    POP10013(TrackableEventName("pop10013")),
    PRO_CONVERSION_ORIGINAL(TrackableEventName("iap10013")),

    YEARLY_OFFER_ONBOARDING(TrackableEventName("win10001")),
    AD_ALERT(TrackableEventName("iap10017"));

    /**
     * Empty, so extension functions can be attached to TrackableEvent itself.
     */
    companion object
}
