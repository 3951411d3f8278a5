/*
 * Wraps Firebase Performance traces behind canLog, which needs both the internal isEnabled switch
 * and the SDK's own collection flag. logEvent records a trace that starts, takes the event's
 * attributes and stops at once, while startTrace returns a running one.
 */
package com.brivirel.android.analytics

import com.google.firebase.perf.FirebasePerformance

object DevAnalyticsManager {

    internal var isEnabled: Boolean = false

    fun canLog(): Boolean {
        return isEnabled && FirebasePerformance.getInstance().isPerformanceCollectionEnabled
    }

    fun logEvent(event: DevEvent) {
        if (canLog()) {
            val trace = FirebasePerformance.getInstance().newTrace(event.name).apply { start() }
            event.attributes?.forEach {
                trace.putAttribute(it.key, it.value)
            }
            trace.stop()
        }
    }

    fun startTrace(name: String): DevTrace? {
        // Returns null when logging is off, so callers must use safe calls on the result.
        return if (canLog()) {
            DevTrace(
                FirebasePerformance
                    .getInstance()
                    .newTrace(name)
                    .apply { start() }
            )
        } else null
    }
}
