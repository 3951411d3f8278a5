/*
 * Records event names in a private preferences file so later checks can see whether an event was
 * already tracked. A name added twice is stored once.
 */
package app.tracking

import android.content.Context

/**
 * Keeps the names of already tracked events in shared preferences.
 */
class EventTracker(context: Context) {

    enum class PreferenceKey(private val key: String) {
        TrackedEvents("trackedEvents")
        ;

        fun getKey() = key
    }

    private val preferences = context.getSharedPreferences("event_tracking_preferences", Context.MODE_PRIVATE)

    fun trackEvent(eventName: String) {
        // Copying into a new set keeps the set returned by preferences unmodified; apply then
        // saves it without blocking.
        val trackedEvents = getTrackedEvents().toMutableSet()
        trackedEvents.add(eventName)
        saveTrackedEvents(trackedEvents)
    }

    fun getTrackedEvents(): Set<String> {
        // Returns an empty set before anything is saved.
        return preferences.getStringSet(PreferenceKey.TrackedEvents.getKey(), emptySet()) ?: emptySet()
    }

    private fun saveTrackedEvents(events: Set<String>) {
        preferences.edit().putStringSet(PreferenceKey.TrackedEvents.getKey(), events).apply()
    }

    fun isEventTracked(eventName: String): Boolean {
        return getTrackedEvents().contains(eventName)
    }

    companion object
}
