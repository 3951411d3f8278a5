/*
 * One key/value row of app_events_data, tied to its parent app_events row by eventId; the
 * constants name the table and its columns.
 */
package com.brivirel.android.event.db;

/**
 * Raw app event data.
 */
public class AppEventData {

    public static final String TABLE = "app_events_data";

    public static final String EVENT_ID = "event_id";

    public static final String KEY_COLUMN = "key";

    public static final String VALUE_COLUMN = "value";

    /**
     * Holds the parent's hashed id, which is the same value as AppEventInfo.id.
     */
    public String eventId;

    public String key;

    public String value;

    public AppEventData(String eventId, String key, String value) {
        this.eventId = eventId;
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "AppEventData{" +
                "event_id=" + eventId +
                ", key=" + key +
                ", value=" + value +
                '}';
    }

}
