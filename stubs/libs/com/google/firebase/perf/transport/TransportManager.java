// Stand-in for firebase-perf (com.google.firebase.perf, not served by Maven Central): only the members this
// project calls. Traces and network metrics are kept in memory; nothing is sent anywhere.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

/** Where finished metrics go: this stand-in has no backend, so it drops them. */
public class TransportManager {

    private static final TransportManager INSTANCE = new TransportManager();

    public static TransportManager getInstance() {
        return INSTANCE;
    }

    public void log(NetworkRequestMetricBuilder metric) {
        // no backend: the metric goes nowhere
    }
}
