/*
 * Only type aliases: each name is the very type it points to. Values therefore move between the
 * names without conversion, and a change to a target class changes all of its aliases.
 */
package app.toolbar

// The tracking model under the other names its callers use: each names one of the classes above.

/** A screen (e.g. "pop10224"): the enum app.tracking.TrackableEvent and the paywall fragments. */
typealias TrackableEventName = TrackableScreen
/**
 * Interchangeable with TrackableEventName, as both are TrackableScreen.
 */
typealias PrimaryTrackingParams = TrackableScreen

/** The screen's type (e.g. "pop", "iap"): the paywall fragments declare it a TrackableFeature. */
typealias TrackableScreenType = TrackableFeature
typealias TertiaryTrackingParams = TrackableFeature

/** The screen's category (e.g. "pv", the purchase view): the paywall fragments declare it a TrackableAction. */
typealias TrackableScreenCategory = TrackableAction
typealias SecondaryTrackingParams = TrackableAction

/** A trigger (e.g. "onboarding"): app.tracking.PaywallSource and the paywall inventory request. */
typealias TrackableSourceName = TrackableTrigger
typealias TrackableNameH = TrackableTrigger

/** Any trackable read back from JSON, of which only the name is known. */
typealias TrackableNameC = TrackableEvent
