/*
 * Wraps each call in a RetryCall before handing it to the next adapter, but only when the retry
 * limit is above zero.
 */
package app.net

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class RetryCallAdapter<R, T>(
    private val delegated: CallAdapter<R, T>,
    private val maxRetries: Int
) : CallAdapter<R, T> {

    override fun responseType(): Type {
        return delegated.responseType()
    }

    override fun adapt(call: Call<R>): T {
        return delegated.adapt(if(maxRetries > 0) RetryCall(call, maxRetries) else call)
    }
}
