package app.network.perf;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.metrics.NetworkMetricBuilder;

/**
 * Records the response into the metric, then hands the response to the wrapped handler.
 */
public class TimedResponseHandler implements ResponseHandler<Object> {
    public final ResponseHandler<?> delegate;
    public final NetworkMetricBuilder metricBuilder;
    public final Timer timer;

    public TimedResponseHandler(ResponseHandler<?> delegate, Timer timer, NetworkMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override // org.apache.http.client.ResponseHandler
    public Object handleResponse(HttpResponse response) throws IOException {
        metricBuilder.setTimeToResponseCompletedMicros(timer.c());
        metricBuilder.setStatusCode(response.getStatusLine().getStatusCode());
        Long contentLength = HttpHeaderUtils.getContentLength(response);
        // Size and content type are set only when the response reports them; otherwise they stay
        // unset.
        if (contentLength != null) {
            metricBuilder.setResponsePayloadBytes(contentLength.longValue());
        }
        String contentType = HttpHeaderUtils.getContentType(response);
        if (contentType != null) {
            metricBuilder.setContentType(contentType);
        }
        // Completing first keeps the delegate's own work out of the timing, and a delegate that
        // throws still leaves a completed metric.
        metricBuilder.complete();
        return delegate.handleResponse(response);
    }
}
