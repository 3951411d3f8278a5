// Stand-in for firebase-perf (com.google.firebase.perf, not served by Maven Central): only the members this
// project calls. Traces and network metrics are kept in memory; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.HashMap;
import java.util.Map;

/** A named span of time with string attributes and long metrics. */
public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private Timer startTimer;
    private long durationMicros = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** Starts the trace; a second start is ignored. */
    public synchronized void start() {
        if (startTimer == null) {
            startTimer = new Timer();
        }
    }

    /** Stops a started trace, fixing its duration; a trace not started or already stopped is left as it is. */
    public synchronized void stop() {
        if (startTimer != null && durationMicros < 0) {
            durationMicros = startTimer.getDurationMicros();
        }
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0L : current) + incrementBy);
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    @Override
    public synchronized String toString() {
        return "Trace{" + name + ", start " + (startTimer == null ? "-" : startTimer.getMicros() + " us")
                + ", duration " + (durationMicros < 0 ? "-" : durationMicros + " us")
                + ", attributes " + attributes + ", metrics " + metrics + "}";
    }
}
