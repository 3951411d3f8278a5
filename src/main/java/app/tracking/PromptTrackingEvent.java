package app.tracking;

import app.toolbar.TrackableTrigger;

/**
 * Each trigger maps to a three-letter code; editing a string changes the code without touching
 * callers.
 */
public enum PromptTrackingEvent {
    ONBOARDING(new TrackableTrigger("pop")),
    IN_APP_PURCHASE(new TrackableTrigger("iap")),
    WINBACK(new TrackableTrigger("win")),
    REMINDER(new TrackableTrigger("rmd"));


    private final TrackableTrigger trackable;

    private PromptTrackingEvent(final TrackableTrigger trackable) {
        this.trackable = trackable;
    }

    public final TrackableTrigger getTrackable() {
        return this.trackable;
    }
}
