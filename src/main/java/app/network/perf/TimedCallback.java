/*
 * Wraps an OkHttp Callback so each finished call also records a Firebase Performance network
 * metric before the wrapped callback runs. The constructor creates a fresh metric builder from the
 * transport. On failure, the request's URL and method, the given start time and the timer's
 * elapsed time are recorded and logged as an error. On success, the response and the same two
 * timings go to FirebasePerfOkHttpClient.sendNetworkMetric.
 */
package app.network.perf;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class TimedCallback implements Callback {
    public final Callback delegate;
    public final NetworkRequestMetricBuilder metricBuilder;
    public final long startTimeMicros;
    public final Timer timer;

    public TimedCallback(Callback delegate, TransportManager transport, Timer timer, long startTimeMicros) {
        this.delegate = delegate;
        this.metricBuilder = NetworkRequestMetricBuilder.builder(transport);
        this.startTimeMicros = startTimeMicros;
        this.timer = timer;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        Request request = call.request();
        // Each request detail is set only when present, so a request lacking a URL or method still
        // logs its timings.
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                this.metricBuilder.setUrl(url.url().toString());
            }
            String method = request.method();
            if (method != null) {
                this.metricBuilder.setHttpMethod(method);
            }
        }
        this.metricBuilder.setRequestStartTimeMicros(this.startTimeMicros);
        // The duration is read before delegate.onFailure runs, so the delegate's own work is not
        // counted; onResponse reads it the same way before delegating.
        this.metricBuilder.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
        NetworkRequestMetricBuilderUtil.logError(this.metricBuilder);
        this.delegate.onFailure(call, exception);
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        FirebasePerfOkHttpClient.sendNetworkMetric(response, this.metricBuilder, this.startTimeMicros, this.timer.getDurationMicros());
        this.delegate.onResponse(call, response);
    }
}
