/*
 * Turns an AppEvent into an AppEventInfo for storage. The id is Sha1.optHash of the event's unique
 * name, and every Bundle entry becomes an AppEventData row keyed by that id, with its value stored
 * as toString text or null.
 */
package com.brivirel.android.event.db;

import android.os.Bundle;

import com.brivirel.android.security.Sha1;
import com.brivirel.bigfoot.model.events.AppEvent;

import java.util.ArrayList;
import java.util.List;

class AppEventTypeConverter {

    public static AppEventInfo toDb(AppEvent appEvent) {
        final String key = Sha1.optHash(appEvent.getUniqueName());
        return new AppEventInfo(key).setData(
                toDb(key, appEvent.data)
        );
    }

    private static List<AppEventData> toDb(String key, Bundle bundle) {
        final List<AppEventData> dataList = new ArrayList<>();
        for (String bundleKey : bundle.keySet()) {
            final Object data = bundle.get(bundleKey);
            // A null bundle value stays null; any other value loses its type, so Integer 5 is
            // stored as the text 5.
            String value = null;
            if (data != null) {
                value = data.toString();
            }
            dataList.add(new AppEventData(key, bundleKey, value));
        }
        return dataList;
    }
}
