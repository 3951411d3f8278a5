/*
 * Resends a failed call by enqueueing clones with this same callback, so one counter covers every
 * attempt. Responses, HTTP errors included, go straight to the wrapped callback.
 */
package app.net

import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

class RetryCallback<R>(
    private val call: Call<R>,
    private val callback: Callback<R>,
    private val maxRetries: Int
) : Callback<R> {

    private val attemptCount = AtomicInteger(0)

    override fun onFailure(call: Call<R>, t: Throwable) {
        Logger.v("Call failed with message:  ${t.message}")
        Logger.d(t)
        // With maxRetries 2, failures 1 and 2 retry, and failure 3 reports a TimeoutException, so
        // the request is sent at most three times.
        val currentAttemptCount = attemptCount.incrementAndGet()
        when {
            // A cancelled call is not sent again; its failure goes up as it is.
            this.call.isCanceled -> callback.onFailure(call, t)
            // Lets just make sure we should retry
            currentAttemptCount <= maxRetries -> retry()
            // Retries are used up here, so the last throwable is replaced by a TimeoutException.
            maxRetries > 0 -> {
                Logger.v("No retries left sending timeout up.")
                callback.onFailure(call, TimeoutException("No retries left after $maxRetries attempts."))
            }
            else -> callback.onFailure(call, t)
        }
    }

    override fun onResponse(call: Call<R>, response: Response<R>) {
        callback.onResponse(call, response)
    }

    private fun retry() {
        Logger.i("Retry attempt ${attemptCount.get()} / $maxRetries. Retrying...")
        // An executed call cannot be enqueued again, so each retry clones the original call.
        call.clone().enqueue(this)
    }
}
