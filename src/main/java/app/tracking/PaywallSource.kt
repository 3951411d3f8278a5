/*
 * Lists where a paywall was opened from, each constant carrying the lowercase string that is
 * tracked for it. Several strings differ from their constant names, such as FORTYEIGHTHOURS to
 * "48hours" and USAGE_LIMIT to "limit". Renaming a constant leaves tracked data unchanged, while
 * editing a string changes it.
 */
package app.tracking

import app.toolbar.TrackableSourceName

enum class PaywallSource(val trackable: TrackableSourceName) {
    ONBOARDING(TrackableSourceName("onboarding")),
    SECOND_PHASE(TrackableSourceName("secondphase")),
    FORTYEIGHTHOURS(TrackableSourceName("48hours")),

    MOOD(TrackableSourceName("mood")),
    SYNONYMS(TrackableSourceName("synonyms")),
    WORDING(TrackableSourceName("wording")),
    STYLE(TrackableSourceName("style")),
    TRANSLATION(TrackableSourceName("translation")),

    VOICE_MODE(TrackableSourceName("voicemode")),
    VERB_CONJUGATION(TrackableSourceName("verbconjugation")),
    OFFLINE(TrackableSourceName("offline")),
    WEB(TrackableSourceName("web")),
    LENS(TrackableSourceName("lens")),

    DISMISSED_PURCHASE_VIEW_X_TIMES(TrackableSourceName("3times")),
    MANAGE_SUBSCRIPTIONS(TrackableSourceName("managesub")),
    YEARLY_URL(TrackableSourceName("yearlyurl")),
    URL(TrackableSourceName("url")),
    ADS(TrackableSourceName("ads")),
    DIALECT_PICKER(TrackableSourceName("dialectpicker")),
    SETTINGS(TrackableSourceName("settings")),
    SUBSCRIPTION_EXPIRED(TrackableSourceName("subscriptionexpired")),
    SUBSCRIPTION_PAUSED(TrackableSourceName("subscriptionpaused")),
    USAGE_LIMIT(TrackableSourceName("limit"));

    /**
     * Empty, so other code can declare extension functions callable on PaywallSource itself.
     */
    companion object
}
