package app.net

/**
 * Marks a Retrofit call that RetryCallAdapterFactory retries up to [max] times on failure.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Retry(val max: Int)
