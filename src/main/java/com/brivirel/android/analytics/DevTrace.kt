/*
 * Forwards attribute and metric calls straight to a Firebase Performance Trace that
 * DevAnalyticsManager.startTrace has already started.
 */
package com.brivirel.android.analytics

import com.google.firebase.perf.metrics.Trace

class DevTrace(private val trace: Trace) {

    fun getAttribute(name: String): String? {
        return trace.getAttribute(name)
    }

    fun incrementMetric(name: String, l: Long) {
        trace.incrementMetric(name, l)
    }

    /**
     * Stops the trace only while canLog still holds, so disabling logging after the start leaves
     * it unstopped.
     */
    fun logTrace() {
        if (DevAnalyticsManager.canLog()) {
            trace.stop()
        }
    }

    fun putAttribute(name: String, value: String) {
        trace.putAttribute(name, value)
    }

    fun putMetric(name: String, l: Long) {
        trace.putMetric(name, l)
    }
}
