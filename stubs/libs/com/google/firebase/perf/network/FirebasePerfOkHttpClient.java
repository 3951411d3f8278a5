// Stand-in for firebase-perf (com.google.firebase.perf, not served by Maven Central): only the members this
// project calls. Traces and network metrics are kept in memory; nothing is sent anywhere.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    /**
     * Fills the metric from a finished OkHttp exchange (URL, method, payload sizes, content type,
     * status and timing) and sends it. Public here: the project calls it from its own package.
     */
    public static void sendNetworkMetric(Response response, NetworkRequestMetricBuilder builder,
                                         long startTimeMicros, long responseCompletedTimeMicros) throws IOException {
        Request request = response.request();
        builder.setUrl(request.url().toString());
        builder.setHttpMethod(request.method());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            long length = requestBody.contentLength();
            if (length >= 0) {
                builder.setRequestPayloadBytes(length);
            }
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            long length = responseBody.contentLength();
            if (length >= 0) {
                builder.setResponsePayloadBytes(length);
            }
            MediaType type = responseBody.contentType();
            if (type != null) {
                builder.setResponseContentType(type.toString());
            }
        }
        builder.setHttpResponseCode(response.code());
        builder.setRequestStartTimeMicros(startTimeMicros);
        builder.setTimeToResponseCompletedMicros(responseCompletedTimeMicros);
        builder.build();
    }
}
