package net.eltaria;

import dk.b0_2;
import dk.d0_2;

import app.net2.x_2;
import app.net2.z_2;

/**
 * One HTTP exchange: preparing, sending the request, reading headers, opening the body, and
 * cancelling.
 */
public interface HttpCall {
    public void prepare();

    public void enqueue(b0_2 request);

    public d0_2.a_2 readResponseHeaders(boolean expectContinue);

    public void cancel();

    public ik.f_2 getStreamAllocation();

    public long contentLength(d0_2 d0);

    public x_2 createRequestBody(b0_2 request, long contentLength);

    public void finishRequest();

    public z_2 openResponseBody(d0_2 response);
}
