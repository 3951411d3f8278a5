/*
 * Reads the Retry annotation on each service method and puts a retry adapter in front of whichever
 * adapter Retrofit would otherwise choose.
 */
package app.net

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class RetryCallAdapterFactory : CallAdapter.Factory() {
    companion object {
        fun create() = RetryCallAdapterFactory()
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A method without Retry gets 0, so its calls pass through unwrapped.
        val maxRetries = findRetryAnnotation(annotations)?.max ?: 0
        // Asks Retrofit for the next factory after this one, so this factory never picks itself.
        val callAdapter = retrofit.nextCallAdapter(this, returnType, annotations)
        @Suppress("UNCHECKED_CAST")
        return RetryCallAdapter(callAdapter as CallAdapter<Any, Any>, maxRetries)
    }

    private fun findRetryAnnotation(annotations: Array<out Annotation>) =
        annotations.find { it is Retry } as? Retry
}
