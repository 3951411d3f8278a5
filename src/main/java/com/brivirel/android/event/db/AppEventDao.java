/*
 * Room DAO for stored app events, whose abstract queries and upserts AppEventDao_Impl implements.
 * insert(AppEvent) converts the event, merges it with any stored summary row that has the same
 * hashed id, and then upserts the summary row and its key/value rows. The getInfoAndData methods
 * read summary rows and attach to each one its data rows.
 */
package com.brivirel.android.event.db;

import android.util.Log;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.brivirel.android.security.Sha1;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.List;

abstract class AppEventDao {

    public static final String LOG_TAG = "StateManager";

    public abstract List<AppEventInfo> getInfo();

    public abstract AppEventInfo getInfo(String eventId);

    public abstract List<AppEventData> getData();

    public abstract List<AppEventData> getData(String eventId);

    /**
     * Returns column 0 of the first result row as a long, or 0 when the query yields no rows.
     */
    public abstract long executeRawQuery(SupportSQLiteQuery query);

    public abstract void insert(AppEventInfo info);

    public abstract void insert(List<AppEventData> data);

    public void insert(AppEvent event) {
        final AppEventInfo eventInfo = AppEventTypeConverter.toDb(event);
        // Looks up the id hashed from the unique name, so repeat events merge: created keeps the
        // earlier time and count grows by one.
        final AppEventInfo prevInfo = getInfo(eventInfo.id);
        if (prevInfo != null) {
            eventInfo.merge(prevInfo);
        }
        insert(eventInfo);
        insert(eventInfo.getData());
        Log.d(LOG_TAG, "inserted event : " + eventInfo);
    }

    public List<AppEventInfo> getInfoAndData() {
        List<AppEventInfo> res = getInfo();
        for (AppEventInfo info : res) {
            info.setData(getData(info.id));
        }
        return res;
    }

    public AppEventInfo getInfoAndData(String uniqueAppEventName) {
        // Hashes the name the same way AppEventTypeConverter does, so a lookup finds the rows
        // written by insert(AppEvent).
        final String eventId = Sha1.optHash(uniqueAppEventName);
        AppEventInfo info = getInfo(eventId);
        if (info != null) {
            info.setData(getData(eventId));
        }
        return info;
    }

}
