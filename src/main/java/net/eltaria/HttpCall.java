/*
 * Defines a per-exchange HTTP contract over OkHttp types. It covers preparing, handling a Request,
 * creating a request body Sink of a given length, finishing the request, reading a header
 * Response.Builder, opening the response body Source, cancelling, and reaching the RealConnection.
 */
package net.eltaria;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpCall {
    public void prepare();

    public void enqueue(Request request);

    public Response.Builder readResponseHeaders(boolean expectContinue);

    public void cancel();

    public RealConnection getStreamAllocation();

    public long contentLength(Response d0);

    public Sink createRequestBody(Request request, long contentLength);

    public void finishRequest();

    public Source openResponseBody(Response response);
}
