/*
 * Pairs each subscription-screen action with the fixed TrackableAction code it is reported under;
 * getTrackable returns the same instance for a given constant on every call.
 */
package app.tracking;

import app.toolbar.TrackableAction;

public enum SubscriptionTrackingEvent {
    SKIP(new TrackableAction("skip")),
    MONTHLY_TRIAL(new TrackableAction("trial")),
    MONTHLY(new TrackableAction("monthly")),
    YEARLY(new TrackableAction("yearly")),
    /**
     * The yearly trial reports yearlytrial, while the monthly trial reports only trial.
     */
    YEARLY_TRIAL(new TrackableAction("yearlytrial")),
    SYSTEM_BACK(new TrackableAction("systemback")),
    MANAGE_SUBSCRIPTION(new TrackableAction("magsubs")),
    RESTORE(new TrackableAction("restore"));

    private final TrackableAction trackable;

    private SubscriptionTrackingEvent(final TrackableAction trackable) {
        this.trackable = trackable;
    }

    public final TrackableAction getTrackable() {
        return this.trackable;
    }
}
