package app.tracking;

import app.toolbar.TrackableFeature;

/**
 * Each prompt kind maps to a three-letter screen type (the paywall fragments' tertiaryParams);
 * editing a string changes the code without touching callers.
 */
public enum PromptTrackingEvent {
    ONBOARDING(new TrackableFeature("pop")),
    IN_APP_PURCHASE(new TrackableFeature("iap")),
    WINBACK(new TrackableFeature("win")),
    REMINDER(new TrackableFeature("rmd"));


    private final TrackableFeature trackable;

    private PromptTrackingEvent(final TrackableFeature trackable) {
        this.trackable = trackable;
    }

    public final TrackableFeature getTrackable() {
        return this.trackable;
    }
}
