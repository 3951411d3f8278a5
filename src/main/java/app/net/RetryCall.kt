/*
 * Wraps a Retrofit call so that enqueue retries failures up to maxRetries times. Every other
 * method forwards to the wrapped call, so execute runs once with no retry.
 */
package app.net

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetryCall<R>(
    private val delegated: Call<R>,
    private val maxRetries: Int
) : Call<R> {

    override fun cancel() {
        delegated.cancel()
    }

    override fun request(): Request {
        return delegated.request()
    }

    override fun isExecuted(): Boolean {
        return delegated.isExecuted
    }

    override fun isCanceled(): Boolean {
        return delegated.isCanceled
    }

    override fun execute(): Response<R> {
        return delegated.execute()
    }

    override fun timeout(): Timeout {
        return delegated.timeout()
    }

    override fun clone(): Call<R> {
        // The copy keeps the same retry limit.
        return RetryCall(delegated.clone(), maxRetries)
    }

    override fun enqueue(callback: Callback<R>) {
        // The callback keeps the original delegate, checks whether it was cancelled, and enqueues
        // clones of it for each retry.
        delegated.enqueue(
            RetryCallback(delegated, callback, maxRetries)
        )
    }
}
