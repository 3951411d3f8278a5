/*
 * Sends HTTP exceptions and I/O exceptions to separate optional callbacks; any other exception is
 * ignored.
 */
package app.android

import java.io.IOException

import retrofit2.HttpException

fun Exception.handleError(onHttpError: (() -> Unit)?, onIoError: (() -> Unit)?) {
    when (this) {
        is HttpException -> onHttpError?.invoke()
        is IOException -> onIoError?.invoke()
    }
}
