// Stand-in for firebase-perf (com.google.firebase.perf, not served by Maven Central): only the members this
// project calls. Traces and network metrics are kept in memory; nothing is sent anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** Collection is on, the library's default; the traces it collects stay in memory. */
    public boolean isPerformanceCollectionEnabled() {
        return true;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
