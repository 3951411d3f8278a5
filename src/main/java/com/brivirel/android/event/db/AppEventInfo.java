/*
 * Summary row of app_events: the hashed event id, the first and last times it was seen in whole
 * seconds, and an occurrence count. It also carries an in-memory list of its data rows, which is
 * not a column. A new instance starts at count 1 with created and updated both set to the current
 * second; merge folds in a stored row when the same event is recorded again.
 */
package com.brivirel.android.event.db;

import java.util.List;

/**
 * Processed app events information.
 */
public class AppEventInfo {

    public static final String TABLE = "app_events";

    public static final String EVENT_ID = "event_id";

    public static final String COUNT_COLUMN = "count";

    public static final String CREATED = "created";

    public static final String UPDATED = "updated";

    public String id;

    public long createdTimestampS;

    public long updatedTimestampS;

    public long count;

    /**
     * Not a column of app_events; it is filled by setData from app_events_data rows or from the
     * converter, and stays null until then.
     */
    private List<AppEventData> eventData;

    public AppEventInfo(String id) {
        // Integer division gives epoch seconds, for example 12345678 ms becomes 12345 s.
        this(id, System.currentTimeMillis() / 1000, 0, 1);
        // updated starts equal to created, so a new row has a matching first and last time.
        this.updatedTimestampS = createdTimestampS;
    }

    private AppEventInfo(String id, long created, long updated, long count) {
        this.id = id;
        this.createdTimestampS = created;
        this.updatedTimestampS = updated;
        this.count = count;
    }

    public AppEventInfo setData(List<AppEventData> data) {
        this.eventData = data;
        return this;
    }

    public List<AppEventData> getData() {
        return eventData;
    }

    /**
     * Example: this row (count 1, created 500) merged with a stored row (count 4, created 200)
     * ends with created 200, count 5 and updated set to the current second.
     */
    public void merge(AppEventInfo other) {
        createdTimestampS = Math.min(this.createdTimestampS, other.createdTimestampS);
        updatedTimestampS = System.currentTimeMillis() / 1000;
        count = Math.max(this.count, other.count) + 1;
    }

    /**
     * Matches only the four app_events column names; null or any other string returns false.
     */
    public static boolean containsField(String field) {
        if (field == null) return false;
        switch (field) {
            case UPDATED:
            case COUNT_COLUMN:
            case CREATED:
            case EVENT_ID: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public String toString() {
        return "AppEventInfo{" +
                "event_id=" + id +
                ", created=" + createdTimestampS +
                ", updated=" + updatedTimestampS +
                ", count=" + count +
                ", eventData=" + eventData +
                '}';
    }
}
