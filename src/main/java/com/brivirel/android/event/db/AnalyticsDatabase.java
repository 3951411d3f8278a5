/*
 * Room database file holding the app_events and app_events_data tables, reached through one DAO.
 */
package com.brivirel.android.event.db;

import androidx.room.RoomDatabase;

/**
 * Service tables: app_events, app_events_data
 */
abstract class AnalyticsDatabase extends RoomDatabase {

    public static final String NAME = "analytics_sdk.db";

    public abstract AppEventDao appEventDao();

}
