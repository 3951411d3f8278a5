/*
 * Wraps an Apache HttpClient ResponseHandler so that details of each response go into a metric
 * builder supplied by the caller. These are the completion time, the status code and, when they
 * can be read, the payload size and content type. The builder is built before the wrapped handler
 * receives the response.
 */
package app.network.perf;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public class TimedResponseHandler implements ResponseHandler<Object> {
    public final ResponseHandler<?> delegate;
    public final NetworkRequestMetricBuilder metricBuilder;
    public final Timer timer;

    public TimedResponseHandler(ResponseHandler<?> delegate, Timer timer, NetworkRequestMetricBuilder metricBuilder) {
        this.delegate = delegate;
        this.timer = timer;
        this.metricBuilder = metricBuilder;
    }

    @Override // org.apache.http.client.ResponseHandler
    public Object handleResponse(HttpResponse response) throws IOException {
        metricBuilder.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        metricBuilder.setHttpResponseCode(response.getStatusLine().getStatusCode());
        Long contentLength = NetworkRequestMetricBuilderUtil.getApacheHttpMessageContentLength(response);
        if (contentLength != null) {
            metricBuilder.setResponsePayloadBytes(contentLength.longValue());
        }
        String contentType = NetworkRequestMetricBuilderUtil.getApacheHttpResponseContentType(response);
        if (contentType != null) {
            metricBuilder.setResponseContentType(contentType);
        }
        // build runs before delegation. The recorded time therefore excludes the delegate's
        // handling of the response, and the metric is already built even if the delegate throws.
        metricBuilder.build();
        return delegate.handleResponse(response);
    }
}
