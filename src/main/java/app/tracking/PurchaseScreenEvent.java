package app.tracking;

import app.toolbar.TrackableAction;

public enum PurchaseScreenEvent {
    /**
     * The only screen category (the paywall fragments' secondaryParams); it holds the code "pv".
     */
    PURCHASE_VIEW(new TrackableAction("pv"));

    private final TrackableAction trackable;

    private PurchaseScreenEvent(final TrackableAction trackable) {
        this.trackable = trackable;
    }

    public final TrackableAction getTrackable() {
        return this.trackable;
    }
}
