// Stand-in for firebase-perf (com.google.firebase.perf, not served by Maven Central): only the members this
// project calls. Traces and network metrics are kept in memory; nothing is sent anywhere.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

/** Marks a start moment: its wall-clock time and a monotonic clock reading. */
public class Timer {

    private final long wallClockMicros;
    private final long startNanos;

    public Timer() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    /** The wall-clock time of the start, in microseconds since the epoch. */
    public long getMicros() {
        return wallClockMicros;
    }

    /** Microseconds elapsed since the start. */
    public long getDurationMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
