// Stand-in for firebase-perf (com.google.firebase.perf, not served by Maven Central): only the members this
// project calls. Traces and network metrics are kept in memory; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

/** Collects the facts of one network request; build() hands them to the transport once. */
public final class NetworkRequestMetricBuilder {

    private final TransportManager transportManager;
    private String url;
    private String httpMethod;
    private int httpResponseCode = -1;
    private long requestPayloadBytes = -1;
    private long responsePayloadBytes = -1;
    private String responseContentType;
    private long requestStartTimeMicros = -1;
    private long timeToResponseCompletedMicros = -1;
    private boolean clientError;
    private boolean sent;

    private NetworkRequestMetricBuilder(TransportManager transportManager) {
        this.transportManager = transportManager;
    }

    public static NetworkRequestMetricBuilder builder(TransportManager transportManager) {
        return new NetworkRequestMetricBuilder(transportManager);
    }

    /** Keeps the URL without its query and fragment. */
    public NetworkRequestMetricBuilder setUrl(String url) {
        if (url != null) {
            int cut = url.length();
            int query = url.indexOf('?');
            int fragment = url.indexOf('#');
            if (query >= 0) cut = query;
            if (fragment >= 0 && fragment < cut) cut = fragment;
            this.url = url.substring(0, cut);
        }
        return this;
    }

    public NetworkRequestMetricBuilder setHttpMethod(String method) {
        if (method != null) {
            this.httpMethod = method.toUpperCase(java.util.Locale.ROOT);
        }
        return this;
    }

    public NetworkRequestMetricBuilder setHttpResponseCode(int code) {
        this.httpResponseCode = code;
        return this;
    }

    public NetworkRequestMetricBuilder setRequestPayloadBytes(long bytes) {
        this.requestPayloadBytes = bytes;
        return this;
    }

    public NetworkRequestMetricBuilder setResponsePayloadBytes(long bytes) {
        this.responsePayloadBytes = bytes;
        return this;
    }

    public NetworkRequestMetricBuilder setResponseContentType(String contentType) {
        this.responseContentType = contentType;
        return this;
    }

    public NetworkRequestMetricBuilder setRequestStartTimeMicros(long time) {
        this.requestStartTimeMicros = time;
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long time) {
        this.timeToResponseCompletedMicros = time;
        return this;
    }

    public boolean hasHttpResponseCode() {
        return httpResponseCode != -1;
    }

    /** Marks the request as failed on the client side (no response). */
    public NetworkRequestMetricBuilder setNetworkClientErrorReason() {
        this.clientError = true;
        return this;
    }

    /** Hands the metric to the transport; only the first call sends it. */
    public void build() {
        if (!sent) {
            sent = true;
            transportManager.log(this);
        }
    }

    @Override
    public String toString() {
        return "NetworkRequestMetric{" + httpMethod + " " + url + " -> " + httpResponseCode
                + (clientError ? " (client error)" : "") + ", request " + requestPayloadBytes
                + " B, response " + responsePayloadBytes + " B " + responseContentType
                + ", start " + requestStartTimeMicros + " us, completed after "
                + timeToResponseCompletedMicros + " us}";
    }
}
