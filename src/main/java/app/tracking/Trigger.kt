package app.tracking

/** What the keyboard asks the paywall to be opened with: one of the paywall sources. */
typealias Trigger = PaywallSource
