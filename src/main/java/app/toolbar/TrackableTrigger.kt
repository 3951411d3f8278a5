package app.toolbar

/**
 * What opened a screen (e.g. "onboarding", "settings"); sent as "position". Two triggers with the
 * same name are equal, so a trigger read back from storage or an intent matches the app's own.
 */
data class TrackableTrigger(override val trackableName: String) : Trackable
