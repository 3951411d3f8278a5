package app.tracking;

import app.toolbar.TrackableScreen;

public enum PurchaseScreenEvent {
    /**
     * The only screen constant; its TrackableScreen holds the code "pv".
     */
    PURCHASE_VIEW(new TrackableScreen("pv"));

    private final TrackableScreen trackable;

    private PurchaseScreenEvent(final TrackableScreen trackable) {
        this.trackable = trackable;
    }

    public final TrackableScreen getTrackable() {
        return this.trackable;
    }
}
